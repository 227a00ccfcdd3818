package tornado.charts.math;

import java.util.Vector;

/**
 * A Vector of GPOINT elements.
 */
public class CGPVector extends Vector<GPOINT> {

    public CGPVector(int nSize) {
        super(nSize);
    }

    /**
	 * Constructors
	 */
	public CGPVector() {
		super();
	}
}
