/*
 * A callback with a single method that takes no arguments and returns nothing.
 */
package tornado.utils.timers;

public interface ITimerListener {

    void OnTimer();

}
