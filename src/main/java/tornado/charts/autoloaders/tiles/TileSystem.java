package tornado.charts.autoloaders.tiles;

class TileSystem {
    private static final double EarthRadius = 6378137;
    private static final double MinLatitude = -85.05112878;
    private static final double MinLongitude = -180;
    private static final double MaxLatitude = 85.05112878;
    private static final double MaxLongitude = 180;

/// <summary>
/// Determines the map width and height (in pixels) at a specified level
/// of detail.
/// </summary>
/// <param name="levelOfDetail">Level of detail.</param>
/// <returns>The map width and height in pixels.</returns>
    public static int getMapSize(int levelOfDetail) {
        return 256 << levelOfDetail;
    }

/// <summary>
/// Determines the ground resolution (in meters per pixel) at a specified
/// latitude and level of detail.
/// </summary>
/// <param name="latitude">Latitude (in degrees) at which to measure the
/// ground resolution.</param>
/// <param name="levelOfDetail">Level of detail.</param>
/// <returns>The ground resolution, in meters per pixel.</returns>
    public static double groundResolution(double latitude, int levelOfDetail) {
        latitude = clip(latitude, MinLatitude, MaxLatitude);
        return Math.cos(latitude * Math.PI / 180) * 2 * Math.PI * EarthRadius / getMapSize(levelOfDetail);
    }

/// <summary>
/// Clips a number to the specified minimum and maximum values.
/// </summary>
/// <param name="n">The number to clip.</param>
/// <param name="minValue">Minimum allowable value.</param>
/// <param name="maxValue">Maximum allowable value.</param>
/// <returns>The clipped value.</returns>
    private static double clip(double n, double minValue, double maxValue) {
        return Math.min(Math.max(n, minValue), maxValue);
    }

/// <summary>
/// Determines the map scale at a specified latitude, level of detail,
/// and screen resolution.
/// </summary>
/// <param name="latitude">Latitude (in degrees) at which to measure the
/// map scale.</param>
/// <param name="levelOfDetail">Level of detail.</param>
/// <param name="screenDpi">Resolution of the screen, in dots per inch.</param>
/// <returns>The map scale, expressed as the denominator N of the ratio 1 : N.</returns>
    public static double getMapScale(double latitude, int levelOfDetail, int screenDpi) {
        return groundResolution(latitude, levelOfDetail) * screenDpi / 0.0254;
    }

    public static int getTileSize() {
        return 256;
    }

/// <summary>
/// Converts a point from latitude/longitude WGS-84 coordinates (in degrees)
/// into pixel XY coordinates at a specified level of detail.
/// </summary>
/// <param name="latitude">Latitude of the point, in degrees.</param>
/// <param name="longitude">Longitude of the point, in degrees.</param>
/// <param name="levelOfDetail">Level of detail.</param>
/// <returns>The pixel XY coordinates.</returns>
    public static Xy latLongToPixelXY(double latitude, double longitude, int levelOfDetail) {
        double pixelX;
        double pixelY;

        latitude = clip(latitude, MinLatitude, MaxLatitude);
        longitude = clip(longitude, MinLongitude, MaxLongitude);

        double x = (longitude + 180) / 360;
        double sinLatitude = Math.sin(latitude * Math.PI / 180);
        double y = 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);

        int mapSize = getMapSize(levelOfDetail);
        pixelX = clip(x * mapSize + 0.5, 0, mapSize - 1);
        pixelY = clip(y * mapSize + 0.5, 0, mapSize - 1);

        return new Xy((int) pixelX, (int) pixelY);
    }

    /// <summary>
    /// Converts a pixel from pixel XY coordinates at a specified level of detail
    /// into latitude/longitude WGS-84 coordinates (in degrees).
    /// </summary>
    /// <param name="pixelX">X coordinate of the point, in pixels.</param>
    /// <param name="pixelY">Y coordinates of the point, in pixels.</param>
    /// <param name="levelOfDetail">Level of detail.</param>
    /// <returns>The latitude and longitude in degrees.</returns>
    public static LatLong pixelXYToLatLong(int pixelX, int pixelY, int levelOfDetail) {
        double mapSize = getMapSize(levelOfDetail);
        double x = (clip(pixelX, 0, mapSize - 1) / mapSize) - 0.5;
        double y = 0.5 - (clip(pixelY, 0, mapSize - 1) / mapSize);

        double latitude = 90 - 360 * Math.atan(Math.exp(-y * 2 * Math.PI)) / Math.PI;
        double longitude = 360 * x;

        return new LatLong(latitude, longitude);
    }

    public static Xy pixelXYToTileXY(int pixelX, int pixelY) {
        int tileX = (int) Math.floor(pixelX / 256.0);
        int tileY = (int) Math.floor(pixelY / 256.0);

        return new Xy(tileX, tileY);
    }

    public static Xy tileXYToPixelXY(int tileX, int tileY) {
        int pixelX = tileX * 256;
        int pixelY = tileY * 256;

        return new Xy(pixelX, pixelY);
    }

    public static String tileXYToQuadKey(int tileX, int tileY, int levelOfDetail) {
        StringBuilder quadKey = new StringBuilder();
        for (int i = levelOfDetail; i > 0; i--) {
            char digit = '0';
            int mask = 1 << (i - 1);
            if ((tileX & mask) != 0)
                digit++;
            if ((tileY & mask) != 0) {
                digit++;
                digit++;
            }
            quadKey.append(digit);
        }
        return quadKey.toString();
    }

    public static XyWithLevelOfDetail quadKeyToTileXY(String quadKey) {
        int tileX = 0;
        int tileY = 0;
        int levelOfDetail = quadKey.length();
        for (int i = levelOfDetail; i > 0; i--) {
            int mask = 1 << (i - 1);
            switch (quadKey.charAt(levelOfDetail - i)) {
                case '0':

                    break;

                case '1':
                    tileX |= mask;
                    break;

                case '2':
                    tileY |= mask;
                    break;

                case '3':
                    tileX |= mask;
                    tileY |= mask;
                    break;

                default:
                    throw new RuntimeException("Invalid QuadKey digit sequence.");
            }
        }
        return new XyWithLevelOfDetail(tileX, tileY, levelOfDetail);
    }

    public static int getMaxTileXY(int zoomLevel) {
        return getMapSize(zoomLevel) / getTileSize();
    }
}
