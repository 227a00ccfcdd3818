/*
 * Callbacks for the start and end of table, plot and trip summary loading, plus error messages.
 */
package tornado.Services.Wave.Model;

public interface IWaveManagerObserver {

    void tableDataLoadingStarted();

    void tableDataLoadingCompleted();

    void plotDataLoadingStarted();

    void plotDataLoadingCompleted();

    void tripSummaryLoadingStarted();

    void tripSummaryLoadingCompleted();

    void exceptionOccured(String message);

}
