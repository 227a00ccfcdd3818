/*
 * Lifecycle contract for objects that can be started, stopped and destroyed.
 */
package tornado.ui.managers;

public interface IManageable {
	void start();
	void stop();
	void destroy();
}
