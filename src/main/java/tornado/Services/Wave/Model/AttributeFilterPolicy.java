/*
 * Matches a sensor attribute description either by its common data source text or by its name,
 * with both compared case-insensitively. Each instance is built by one of the two static
 * factories, which set the mode and the single value that mode uses. Value-based equals and
 * hashCode let instances act as hash map keys, and the group classifier uses them that way.
 */
package tornado.Services.Wave.Model;

public class AttributeFilterPolicy {

    public static AttributeFilterPolicy byCds (CommonDataSource cds) {
        AttributeFilterPolicy selector = new AttributeFilterPolicy();
        selector.setFilterType(FilterType.byCds);
        selector.setCommonDataSource(cds);

        return selector;
    }

    public static AttributeFilterPolicy byName (String name) {
        AttributeFilterPolicy selector = new AttributeFilterPolicy();
        selector.setFilterType(FilterType.byName);
        selector.setName(name);

        return selector;
    }


    private enum FilterType {byCds, byName}


    private CommonDataSource commonDataSource;
    private String name;
    private FilterType filterType;

    private void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    private void setCommonDataSource(CommonDataSource commonDataSource) {
        this.commonDataSource = commonDataSource;
    }

    private void setName(String name) {
        this.name = name;
    }


    /**
     * Both sides are upper-cased and compareTo is tested for zero, so "gyro" matches
     * byName("GYRO"). A byCds policy compares the source texts, not the constants. An attribute
     * whose source is Unknown has null text, so it falls through to false.
     */
    public boolean filter(WaveSensorAttributeDescription attributeDescription) {
        if (filterType == FilterType.byCds && attributeDescription.getCds().getText() != null) {
            return attributeDescription.getCds().getText().toUpperCase().compareTo(commonDataSource.getText().toUpperCase()) == 0;
        }
        else if (filterType == FilterType.byName && attributeDescription.getName() != null) {
            return attributeDescription.getName().toUpperCase().compareTo(name.toUpperCase()) == 0;
        }
        else {
            return false;
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AttributeFilterPolicy that = (AttributeFilterPolicy) o;

        // A reference comparison is enough here because enum constants are singletons.
        if (commonDataSource != that.commonDataSource) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (filterType != that.filterType) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = filterType != null ? filterType.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (commonDataSource != null ? commonDataSource.hashCode() : 0);
        return result;
    }

}
