/*
 * Drives playback over the time range of an IPlaybackSource by stepping a current frame time by a
 * fixed interval and asking the source for each frame asynchronously. Every navigation path clamps
 * the requested time to the source's start and end, then requests that time under a new request
 * id. Only the response that carries the latest id becomes the current frame and is passed to
 * observers. start schedules a java.util.Timer whose ticks move forward one interval, but only
 * once the previous request has come back, and pause cancels that timer. Set the interval before
 * navigating, because frame numbers and steps divide by it or add it.
 */
package tornado.Common.Playback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tornado.utils.DataRequestor.AsyncCompletedEventArgs;
import tornado.utils.DataRequestor.IAsyncRequestListenerEx;
import tornado.utils.datetime.DateUtils;

public class PlaybackRunner<T1 extends IPlaybackFrame> implements IPlaybackRunner<T1> {

	/**
	 * Lower bound for the animation delay that setAnimationSpeed enforces.
	 */
	private static final int MIN_DELAY_MILLISECONDS = 100;

	// Источник данных для проигрывателя
	private final IPlaybackSource<T1> source;

	// Текущий кадр
	private T1 currentFrame;
	// Период отображения в миллисекундах
	private int intervalMilliseconds;
	/**
	 * Is non-null only while animation runs, and start relies on that to stay idempotent.
	 */
	private Timer timer = null;
	private boolean inProgress = false;
	// Период отображения между кадрами в миллисекундах
	private int delayMilliseconds = 1000;
	private List<IPlaybackRunnerObserver<T1>> observerList = new ArrayList<IPlaybackRunnerObserver<T1>>();
	// Дата и время текущего кадра
	private Calendar currentFrameTime = Calendar.getInstance();
	// Дата и время последнего запрошенного кадра
	private Calendar lastRequestedFrameTime = null;
	// Идентификатор последнего запроса кадра
	private Integer lastRequestId = Integer.MIN_VALUE;
	// Находимся ли мы в данный момент в режиме запроса кадра
	private boolean isRequestInProgress = false;

	public PlaybackRunner(IPlaybackSource<T1> source) {
		this.source = source;
	}

	@Override
	public int getInterval() {
		return this.intervalMilliseconds;
	}

	@Override
	public void setInterval(int millisecondsInterval) {
		this.intervalMilliseconds = millisecondsInterval;
	}

	@Override
	public int getAnimationSpeed() {
		return this.delayMilliseconds;
	}

	@Override
	public void setAnimationSpeed(int delayMilliseconds) {
		// Clamps the delay, so a request of 50 ms becomes 100 ms and a request of 250 ms stays 250
		// ms.
		this.delayMilliseconds = (delayMilliseconds < MIN_DELAY_MILLISECONDS) ? MIN_DELAY_MILLISECONDS
				: delayMilliseconds;
	}

	/**
	 * Stops any running animation first, so a manual jump is not overridden by the next timer
	 * tick.
	 */
	public void setCurrentDateTime(Calendar frameTime) {
		stopAnimationIfNecessary();
		setCurrentFrameTimeInternal(frameTime, false);
	}

	@Override
	public void nextFrame() {
		stopAnimationIfNecessary();
		// Works on a clone, because Calendar.add changes the object in place and the current frame
		// time must stay unchanged until the source responds.
		Calendar nextFrameDateTime = cloneCurrentDateTime();
		nextFrameDateTime.add(Calendar.MILLISECOND, intervalMilliseconds);
		setCurrentDateTime(nextFrameDateTime);
	}

	@Override
	public void previousFrame() {
		stopAnimationIfNecessary();
		Calendar previousFrameDateTime = cloneCurrentDateTime();
		previousFrameDateTime.add(Calendar.MILLISECOND, -intervalMilliseconds);
		setCurrentDateTime(previousFrameDateTime);
	}

	@Override
	public void lastFrame() {
		// Unlike nextFrame, this does not pause animation, and clamping keeps the end time as it
		// is.
		setCurrentFrameTimeInternal(source.getEndDateTime(), false);
	}

	@Override
	public void reloadCurrentFrame() {
		// Forcing the request fetches the same time again; during animation the call does nothing.
		if (!inProgress) {
			setCurrentFrameTimeInternal(currentFrameTime, true);
		}
	}

	@Override
	public void start() {
		if (timer != null)
			return;

		timer = createTimer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				onTimerTick();
			}
		};

		// The first tick fires after one delay, not right away.
		timer.schedule(task, delayMilliseconds, delayMilliseconds);
		setInProgress(true);
	}

	@Override
	public void pause() {
		if (timer != null) {
			timer.cancel();
			timer = null;
			setInProgress(false);
		}
	}

	@Override
	public boolean isLastFrame() {
		// Calendar.equals compares the instant together with calendar settings such as the time
		// zone, so an equal instant in a different zone does not count as the last frame.
		return currentFrameTime.equals(source.getEndDateTime());
	}

	@Override
	public boolean isFirstFrame() {
		return currentFrameTime.equals(source.getStartDateTime());
	}

	@Override
	public void setDateTime(Calendar dateTime) {
		// Forces a request even for the current time, and does not pause animation.
		setCurrentFrameTimeInternal(dateTime, true);
	}

	@Override
	public void setFrameNumber(int frameNumber) {
		Calendar dateTime = frameNumberToDate(frameNumber);
		setCurrentDateTime(dateTime);
	}

	@Override
	public void firstFrame() {
		setCurrentFrameTimeInternal(source.getStartDateTime(), false);
	}

	@Override
	public void stop() {
		pause();
		// Resets the time without making a request or notifying observers, so currentFrame still
		// holds the frame shown before the stop.
		currentFrameTime = source.getStartDateTime();
		lastRequestedFrameTime = null;
	}

	private Timer createTimer() {
		return new Timer();
	}

	@Override
	public boolean isInProgress() {
		return inProgress;
	}

	@Override
	public T1 getCurrentFrame() {
		return currentFrame;
	}

	@Override
	public void addObserver(IPlaybackRunnerObserver<T1> observer) {
		observerList.add(observer);
	}

	@Override
	public void removeObserver(IPlaybackRunnerObserver<T1> observer) {
		observerList.remove(observer);
	}

	@Override
	public int getCurrentFrameNumber() {
		return dateToFrameNumber(currentFrameTime);
	}

	@Override
	public int getFramesCount() {
		// Example: with start at 0 ms, end at 10000 ms and an interval of 1000 ms, frame 10 is the
		// last one and the count is 11.
		return dateToFrameNumber(source.getEndDateTime()) + 1;
	}

	private int dateToFrameNumber(Calendar dateTime) {
		// The difference is computed as a double so that floor rounds down. A delta of 2500 ms
		// with an interval of 1000 gives frame 2, and -500 gives frame -1.
		double delta = dateTime.getTime().getTime()
				- source.getStartDateTime().getTime().getTime();
		return (int) Math.floor(delta / intervalMilliseconds);
	}

	private Calendar frameNumberToDate(int frameNumber) {
		// Casting to long before multiplying keeps large frame numbers from overflowing int. Frame
		// 3 with an interval of 1000 ms is the start plus 3000 ms.
		long ms = (long) intervalMilliseconds * frameNumber
				+ source.getStartDateTime().getTime().getTime();
		Date date = new Date(ms);
		Calendar calendar = new GregorianCalendar();
		calendar.setTimeZone(DateUtils.DEFAULT_TIMEZONE);
		calendar.setTime(date);
		return calendar;
	}

	/**
	 * Runs on the Timer's background thread, not on the caller's thread.
	 */
	private void onTimerTick() {
		if (isLastFrame()) {
			pause();
		} else {
			Calendar newDateTime = cloneCurrentDateTime();
			newDateTime.add(Calendar.MILLISECOND, intervalMilliseconds);

			// Moves forward only when no request has been made or when the last response has
			// landed on the requested time. This keeps ticks from piling up requests while the
			// source is slow.
			if (lastRequestedFrameTime == null
					|| currentFrameTime.equals(lastRequestedFrameTime)) {
				setCurrentFrameTimeInternal(newDateTime, false);
			}
		}

	}

	private void stopAnimationIfNecessary() {
		if (inProgress) {
			pause();
		}
	}

	private void setCurrentFrameTimeInternal(Calendar requestedFrameTime,
			boolean force) {
		// The requested time is clamped into the source's range, so previousFrame at the start
		// simply requests the start again.
		if (requestedFrameTime.before(source.getStartDateTime())) {
			requestedFrameTime = source.getStartDateTime();
		} else if (requestedFrameTime.after(source.getEndDateTime())) {
			requestedFrameTime = source.getEndDateTime();
		}

		// A request for the time already shown is skipped unless force is set.
		if (!requestedFrameTime.equals(currentFrameTime) || force) {
			lastRequestedFrameTime = requestedFrameTime;
			// Each request gets a new id. If requests 5 and 6 are both in flight, the reply to 5
			// is dropped when it arrives after 6 was issued.
			lastRequestId++;

			IAsyncRequestListenerEx<T1> listener = new IAsyncRequestListenerEx<T1>() {
				@Override
				public void onAsyncRequestCompleted(
						AsyncCompletedEventArgs<T1> args) {
					if (((Integer) args.getUserState())
							.equals(lastRequestId)) {

						// Takes the time from the returned frame rather than the requested time,
						// so the source decides which instant is current.
						currentFrameTime = args.getResult().getTime();
						currentFrame = args.getResult();

						requestingStatusChanged(false);
						notifyFrameChanged(currentFrame);
					}
				}
			};

			// Raises the flag before the request, so that a source answering synchronously still
			// leaves the status false afterwards.
			requestingStatusChanged(true);
			source.requestFrame(lastRequestedFrameTime, lastRequestId, listener);
		}
	}

	private void requestingStatusChanged(boolean isInProgress) {
		// Observers hear only actual transitions, not repeated calls with the same value.
		if (isRequestInProgress != isInProgress) {
			isRequestInProgress = isInProgress;
			notifyRequestingStatusChanged(isInProgress);
		}
	}

	private Calendar cloneCurrentDateTime() {
		return (Calendar) currentFrameTime.clone();
	}

	private void setInProgress(boolean inProgress) {
		// As with the request flag, notifications fire only when the value really changes.
		if (this.inProgress != inProgress) {
			this.inProgress = inProgress;
			notifyAnimationStatusChanged(inProgress);
		}
	}

	private void notifyFrameChanged(T1 currentFrame) {
		for (IPlaybackRunnerObserver<T1> observer : observerList) {
			observer.frameChanged(currentFrame);
		}
	}

	private void notifyAnimationStatusChanged(boolean isInProgress) {
		for (IPlaybackRunnerObserver<T1> observer : observerList) {
			observer.animationStatusChanged(isInProgress);
		}
	}

	private void notifyRequestingStatusChanged(boolean isInProgress) {
		for (IPlaybackRunnerObserver<T1> observer : observerList) {
			observer.requestingStatusChanged(isInProgress);
		}
	}
}
