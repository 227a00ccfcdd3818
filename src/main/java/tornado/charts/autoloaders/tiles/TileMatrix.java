/*
 * Builds the grid of map tiles that covers a pixel window of the requested size centred on a
 * latitude and longitude at one zoom level. The constructor stores its inputs and then runs
 * initialize, which fills every field the getters read. The window is worked out in global pixel
 * coordinates, then turned into a range of tile indices. The X indices wrap around the world,
 * while the Y range is clipped to the map. The size is then rounded out to whole tiles, and the
 * centre is recorded relative to the top-left tile's corner.
 */
package tornado.charts.autoloaders.tiles;

import java.util.ArrayList;

import tornado.charts.math.SPOINT;

public class TileMatrix {

    private double centerLat;
    private double centerLon;

    private int adjustedWidth;
    private int adjustedHeight;

    private int zoomLevel;
    private int requestedWidth;
    private int requestedHeight;

    private SPOINT centerPoint;


    public int getWidth() {
        return adjustedWidth;
    }

    public int getHeight() {
        return adjustedHeight;
    }

    public double getCenterLat() {
        return centerLat;
    }

    public double getCenterLon() {
        return centerLon;
    }

    private ArrayList<ArrayList<Tile>> tiles;

    public ArrayList<ArrayList<Tile>> getTiles() {
        return tiles;
    }

    public int getTileSize() {
        return TileSystem.getTileSize();
    }

    public int getTilesCount() {
        int rows = tiles.size();
        int cols = tiles.get(0).size();
        return rows * cols;
    }

    public SPOINT getCenterPoint() {
        return centerPoint;
    }

    public TileMatrix(double centerLat, double centerLon, int zoomLevel, int requestedWidth, int requestedHeight) {
        tiles = new ArrayList<ArrayList<Tile>>();

        this.centerLat = centerLat;
        this.centerLon = centerLon;

        this.zoomLevel = zoomLevel;
        this.requestedWidth = requestedWidth;
        this.requestedHeight = requestedHeight;

        initialize();

    }

    private void initialize() {
        Xy centerPixelXy = TileSystem.latLongToPixelXY(centerLat, centerLon, zoomLevel);

        // The half sizes round up, so the span is even. A width of 5 gives left = x-3 and right =
        // x+2, which is 6 pixels. A width of 4 gives exactly 4 pixels.
        int left = centerPixelXy.x - (int) Math.ceil(requestedWidth / 2.0);
        int right = centerPixelXy.x + (int) Math.ceil(requestedWidth / 2.0) - 1;
        int top = centerPixelXy.y - (int) Math.ceil(requestedHeight / 2.0);
        // Only the vertical bounds are clipped to the map. Horizontal overflow is kept and wrapped
        // into valid tile indices below.
        if (top < 0) top = 0;
        int bottom = centerPixelXy.y + (int) Math.ceil(requestedHeight / 2.0) - 1;
        if (bottom >= TileSystem.getMapSize(zoomLevel)) bottom = TileSystem.getMapSize(zoomLevel) - 1;

        Xy topLeft = TileSystem.pixelXYToTileXY(left, top);
        Xy bottomRight = TileSystem.pixelXYToTileXY(right, bottom);

        for (int x = topLeft.x; x <= bottomRight.x; x++) {
            ArrayList<Tile> tilesRow = new ArrayList<Tile>();
            for (int y = topLeft.y; y <= bottomRight.y; y++) {

                // wrap the tile X index around the antimeridian
                int wrappedX = x;
                // At zoom 1 there are 2 tiles across, so x = -1 wraps to 1 and x = 2 wraps to 0.
                while (wrappedX < 0)
                    wrappedX += TileSystem.getMaxTileXY(zoomLevel);
                while (wrappedX >= TileSystem.getMaxTileXY(zoomLevel))
                    wrappedX -= TileSystem.getMaxTileXY(zoomLevel);

                tilesRow.add(new Tile(wrappedX, y, zoomLevel));
            }
            tiles.add(tilesRow);
        }

        // the outer list holds the columns, each inner list a column's tiles
        adjustedWidth = tiles.size() * TileSystem.getTileSize();
        // Every column holds the same Y range, so the first column's length gives the height.
        adjustedHeight = tiles.get(0).size() * TileSystem.getTileSize();

        Xy topLeftPixelXy = TileSystem.tileXYToPixelXY(topLeft.x, topLeft.y);
        // The unwrapped topLeft.x is used here, so the offset stays within the stitched grid even
        // when the window crosses the antimeridian.
        centerPoint = new SPOINT(centerPixelXy.x - topLeftPixelXy.x, centerPixelXy.y - topLeftPixelXy.y);
    }


}
