/*
 * Immutable set of three flags that tell whether the chart, table and plot panels are shown. The
 * values are fixed at construction and there are no setters.
 */
package tornado.Services.Wave.Model;

public class WavePanelsVisibility {

    private boolean isChartPanelVisible;
    private boolean isTablePanelVisible;
    private boolean isPlotPanelVisible;

    public WavePanelsVisibility (boolean isChartPanelVisible, boolean isTablePanelVisible, boolean isPlotPanelVisible) {
        this.isChartPanelVisible = isChartPanelVisible;
        this.isTablePanelVisible = isTablePanelVisible;
        this.isPlotPanelVisible = isPlotPanelVisible;
    }

    public boolean isChartPanelVisible() {
        return isChartPanelVisible;
    }

    public boolean isTablePanelVisible() {
        return isTablePanelVisible;
    }

    public boolean isPlotPanelVisible() {
        return isPlotPanelVisible;
    }
}
