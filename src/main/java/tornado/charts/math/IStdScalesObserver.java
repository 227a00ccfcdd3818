/*
 * Callback invoked through onScaleListChanged when the scale list changes.
 */
package tornado.charts.math;

public interface IStdScalesObserver { public abstract void onScaleListChanged(); };
