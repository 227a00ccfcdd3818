/*
 * Callbacks fired when a callout is shown or hidden, each receiving that callout.
 */
package tornado.charts.chart.callouts;

public interface ICalloutManagerObserver {
    void calloutShowed(ICallout callout);
    void calloutHid(ICallout callout);
}
