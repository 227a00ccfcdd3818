/*
 * Adds a level-of-detail value to an Xy built from the same x and y.
 */
package tornado.charts.autoloaders.tiles;

class XyWithLevelOfDetail extends Xy {
    int levelOfDetail;

    XyWithLevelOfDetail(int x, int y, int levelOfDetail) {
        super(x, y);
        this.levelOfDetail = levelOfDetail;
    }
}
