/*
 * Immutable pair of a numeric code and a name, both set once by the constructor and only read
 * afterwards.
 */
package tornado.Services.Ports;

public class Region {
    private final int code;
    private final String name;

    public Region(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
