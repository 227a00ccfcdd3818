/*
 * Repeats runMethod on its own thread under a shared state: the thread starts at once, blocks
 * while WAIT, loops while RUN and exits on STOP.
 */
package tornado.utils.timers;

public abstract class StoppableThread extends Thread {
    public static final int STOP = 0;
    public static final int RUN = 1;
    public static final int WAIT = 2;

    private int state;

    public StoppableThread() {
        state = WAIT;
        start();
    }

    public synchronized void setState(int state) {
        this.state = state;
        if (state != WAIT) {
            notify();
        }
    }

    private synchronized int checkState() {
        while (state == WAIT) {
            try {
                wait();
            } catch (InterruptedException ie) { }
        }
        return state;
    }

    public void run() {
        // STOP is only checked between calls, so a running runMethod finishes first.
        while (checkState() != STOP) {
            runMethod();
        }
    }

    public abstract void runMethod();
}
