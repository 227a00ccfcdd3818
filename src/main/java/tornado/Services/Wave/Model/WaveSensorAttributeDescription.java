/*
 * Read-only description of one sensor attribute: a numeric id, name, alias, value type and common
 * data source, all set in the constructor.
 */
package tornado.Services.Wave.Model;

public class WaveSensorAttributeDescription {

    private int id;
    private String name;
    private String alias;
    private Class type;
    private CommonDataSource cds;

    public WaveSensorAttributeDescription(int id, String name, String alias, Class type, CommonDataSource cds) {
        this.id = id;
        this.name = name;
        this.alias = alias;
        this.type = type;
        this.cds = cds;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }

    public Class getType() {
        return type;
    }

    public CommonDataSource getCds() {
        return cds;
    }


    @Override
    public String toString() {
        return getName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WaveSensorAttributeDescription that = (WaveSensorAttributeDescription) o;

        if (id != that.id) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
