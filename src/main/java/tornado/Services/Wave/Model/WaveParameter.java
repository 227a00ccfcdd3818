/*
 * One sensor attribute's series: its description plus a map of values keyed by integer. The name,
 * type, source and id are all read through the description.
 */
package tornado.Services.Wave.Model;

import java.util.HashMap;

public class WaveParameter implements Comparable<WaveParameter> {


    public WaveParameter(WaveSensorAttributeDescription description, HashMap<Integer, Object> valuesMap) {
        this.valuesMap = valuesMap;
        this.description = description;
    }

    private WaveSensorAttributeDescription description;

    private HashMap<Integer, Object> valuesMap;

    public String getName() {
        return description.getName();
    }
    public Class getParameterClass() {
        return description.getType();
    }
    public HashMap<Integer, Object> getValuesMap() {
        return valuesMap;
    }
    public CommonDataSource getCds() {
        return description.getCds();
    }
    public int getId() {
        return description.getId();
    }

    @Override
    public String toString() {
        return description.getName();
    }

    @Override
    public int compareTo(WaveParameter o) {
        return getName() != null ? getName().compareTo(o.getName()) : 0;
    }


    public WaveSensorAttributeDescription getDescription() {
        return description;
    }
}
