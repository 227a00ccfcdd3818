package tornado.utils.timers;

public class Timer extends StoppableThread
{
    private long period;
    private final ITimerListener listener;

    /**
     * Creates timer with specified period.
     * @param period - period in milliseconds
     * @param listener - listener which will be notified on timers kick
     */
    public Timer(long period, ITimerListener listener) {
        this.listener = listener;
        this.period = period;
    }
    /**
     * Creates timer with 5000 millisecond default period
     * @param listener - listener which will be notified on timers kick
     */
    public Timer(ITimerListener listener) {
        this.listener = listener;
        this.period = 5000;
    }

    public void setPeriod(long period) {
        this.period = period;
    }

    public void runMethod() {
        try {
            this.sleep(period);
            if (listener != null) {
                listener.OnTimer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void startTimer()
    {
        this.setState(StoppableThread.RUN);
    }

    public synchronized void stopTimer()
    {
        this.setState(StoppableThread.WAIT);
    }

    public void destroyTimer() {
        this.setState(StoppableThread.STOP);
    }
}
