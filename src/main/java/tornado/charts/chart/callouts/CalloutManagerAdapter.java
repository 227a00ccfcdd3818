/*
 * No-op implementation of the callout observer, so subclasses override only the events they need.
 */
package tornado.charts.chart.callouts;

public class CalloutManagerAdapter implements ICalloutManagerObserver {
    @Override
    public void calloutShowed(ICallout callout) {
    }

    @Override
    public void calloutHid(ICallout callout) {
    }
}
