package tornado.charts.math;

import java.io.IOException;
import java.io.InputStream;

import tornado.utils.DataRequestor.BinaryReader;

/**
 * The description of the current scope.
 */
public class CScopeDescription {
    public final GPOINT Center;
    public double Rotation;
    public double ScaleDenom;

    /**
     * Default constructor.
     */
    public CScopeDescription() {
        this.Center = new GPOINT();
        this.Rotation = 0;
        this.ScaleDenom = 10000;
        this.Center.setLat100Sec(0);
        this.Center.setLon100Sec(0);
    }

    public CScopeDescription(CScopeDescription scope_description) {
        this.Center = new GPOINT();
        assign(scope_description);
    }

    /**
     * Copies the state of the given scope description to this
     * @param scope_description - scope description to copy
     */
    public final void assign(CScopeDescription scope_description) {
        this.Rotation = scope_description.Rotation;
        this.ScaleDenom = scope_description.ScaleDenom;
        this.Center.setLat100Sec(scope_description.Center.getLat100Sec());
        this.Center.setLon100Sec(scope_description.Center.getLon100Sec());
    }

    /**
     * Return true if this and other object have same state
     * @param scope description
     * @return true if this and other object have same state
     */
    public boolean sameAs(CScopeDescription scope_description) {
        return (this.Rotation == scope_description.Rotation) &&
                (this.ScaleDenom == scope_description.ScaleDenom) &&
                (this.Center.getLat100Sec() == scope_description.Center.getLat100Sec()) &&
                (this.Center.getLon100Sec() == scope_description.Center.getLon100Sec());
    }

    public void read(InputStream istream)
            throws IOException {
        Center.setLat100Sec(BinaryReader.readDouble(istream));
        Center.setLon100Sec(BinaryReader.readDouble(istream));
        ScaleDenom = BinaryReader.readDouble(istream);
        Rotation = BinaryReader.readDouble(istream);
        Rotation = 0;
    }
}
