/*
 * Package-private editing operations on a zone: naming, id, activation, appending points, loading
 * from an input stream that may fail with IOException, and getting its point vector.
 */
package tornado.Zones;

import java.io.IOException;
import java.io.InputStream;

import tornado.charts.editor.CEdPointIO;
import tornado.charts.editor.CEdVectorIO;

interface IZoneEditable {
    void setName(String name);
    void setId(int id);
    void add(CEdPointIO pos);
    void initialize(InputStream is) throws IOException;
    void setActive(boolean active);
    CEdVectorIO get();
}
