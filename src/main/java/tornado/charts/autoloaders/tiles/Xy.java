package tornado.charts.autoloaders.tiles;

/**
 * A pixel or tile position.
 */
class Xy {
    int x;
    int y;

    Xy(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
