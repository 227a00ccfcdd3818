/*
 * Holds one map tile's x, y and zoom level. TileChartProvider later stores the tile's URL and
 * downloaded stream on it. Equality and hashing use only the three coordinates.
 */
package tornado.charts.autoloaders.tiles;

import java.io.InputStream;

public class Tile {
    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    InputStream inputStream;


    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    int x;

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    String url;
    int y;
    int zoomLevel;

    public Tile(int x, int y, int zoomLevel) {
        this.x = x;
        this.y = y;
        this.zoomLevel = zoomLevel;
    }

    /**
     * Two tiles with the same x, y and zoomLevel are equal even when their url or inputStream
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Tile tile = (Tile) o;

        if (x != tile.x) return false;
        if (y != tile.y) return false;
        if (zoomLevel != tile.zoomLevel) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = x;
        result = 31 * result + y;
        result = 31 * result + zoomLevel;
        return result;
    }
}
