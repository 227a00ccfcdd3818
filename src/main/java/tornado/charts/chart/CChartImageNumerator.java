/*
 * Counts chart images from zero and wraps back to zero on reaching 32000.
 */
package tornado.charts.chart;

public class CChartImageNumerator implements IChartImageNumerator {
    private int imageNum;
    public CChartImageNumerator() {
        imageNum = 0;
    }
    @Override
    public int getChartImageNumber() {
        return imageNum;
    }

    @Override
    public void updateChartImageNumber() {
        imageNum++;
        // This keeps the number within 0 to 31999.
        if(imageNum == 32000) {
            imageNum = 0;
        }
    }
}
