/*
 * Destroys a Timer built with a null argument and expects its thread to finish within five
 * seconds.
 */
package tornado.utils.timers;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TimerTest {
	@Test
	public void aTimerDestroyedWhileWaitingEndsItsThread() throws Exception {
		final Timer timer = new Timer(null);

		timer.destroyTimer();
		timer.join(5000);
		assertFalse(timer.isAlive());
	}
}
