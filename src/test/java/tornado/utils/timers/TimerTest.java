package tornado.utils.timers;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class TimerTest {
	@Test
	public void aDestroyedTimerEndsItsThreadWhetherStartedOrNot() throws Exception {
		final Timer idle = new Timer(null), stopped = new Timer(10, null);
		stopped.startTimer();
		stopped.stopTimer();

		idle.destroyTimer();
		stopped.destroyTimer();
		idle.join(5000);
		stopped.join(5000);
		assertFalse(idle.isAlive());
		assertFalse(stopped.isAlive());
	}
}
