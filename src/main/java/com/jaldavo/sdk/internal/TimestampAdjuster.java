package com.jaldavo.sdk.internal;

import android.os.SystemClock;

import java.util.concurrent.TimeoutException;
import androidx.media3.common.util.Assertions;

/**
 * Converts 33-bit (wrapped) 90 kHz presentation timestamps and microsecond timestamps into
 * adjusted timestamps in microseconds, starting from a given first sample timestamp.
 */
public final class TimestampAdjuster {

  /** First sample timestamp value meaning that timestamps are not offset. */
  public static final long DO_NOT_OFFSET = Long.MAX_VALUE;

  /** Timestamp value meaning that no timestamp is set. */
  private static final long TIME_UNSET = -9223372036854775807L;

  /** Maximum PTS that can be encoded in 33 bits, plus one. */
  private static final long MAX_PTS_PLUS_ONE = 1L << 33;

  /**
   * Per-thread start timestamp, stored by waitUntilInitialized(true, ...). Read only in the
   * Long.MAX_VALUE - 1 mode.
   */
  private final ThreadLocal<Long> threadTimestamp = new ThreadLocal<>();

  /**
   * The first sample timestamp given to reset. DO_NOT_OFFSET and Long.MAX_VALUE - 1 act as mode
   * markers.
   */
  private long lastUnadjustedTimestamp;
  /**
   * Stays TIME_UNSET until the first adjustment computes it. It is 0 under DO_NOT_OFFSET.
   */
  private long timestampOffset;

  /**
   * Stored without the offset, so the unwrap methods compare values on the input timeline.
   */
  private long lastAdjustedTimestamp;

  /**
   * @param firstSampleTimestampUs The desired value of the first adjusted timestamp. Can be {@link
   *     #DO_NOT_OFFSET} to indicate that no offset is applied.
   */
  public TimestampAdjuster(long firstSampleTimestampUs) {
    reset(firstSampleTimestampUs);
  }

  /**
   * Converts a 90 kHz clock timestamp to microseconds.
   *
   * @param pts The value to convert.
   * @return The converted value.
   */
  public static long ticksToMicros(long pts) {
    // For example, 90000 ticks become 1,000,000 µs.
    return Build2.scale(pts, 1000000L, 90000L);
  }

  /**
   * Converts a time value in microseconds to a 90 kHz clock timestamp.
   *
   * @param timeUs The value to convert.
   * @return The converted value.
   */
  public static long microsToTicks(long timeUs) {
    return Build2.scale(timeUs, 90000L, 1000000L);
  }

  /**
   * Converts a time value in microseconds to 90 kHz clock wrapped timestamp.
   *
   * @param timeUs The value to convert.
   * @return The converted wrapped pts value.
   */
  public static long microsToWrappedTicks(long timeUs) {
    long pts = microsToTicks(timeUs);
    // Keeps the low 33-bit range. Java's % keeps the sign, so a negative input stays negative.
    return pts % MAX_PTS_PLUS_ONE;
  }

  /**
   * Adjusts a time value in microseconds, returning the corresponding adjusted value in
   * microseconds.
   *
   * @param timeUs The value to adjust in microseconds.
   * @return The adjusted value.
   */
  public synchronized long adjustTimestamp(long timeUs) {
    if (timeUs == TIME_UNSET) {
      return TIME_UNSET;
    }
    if (!isInitialized()) {
      // In the Long.MAX_VALUE - 1 mode, the start comes from this thread's stored value.
      // checkNotNull throws if the thread never stored one.
      long startOffsetUs =
          lastUnadjustedTimestamp == 9223372036854775806L
              ? Assertions.checkNotNull(threadTimestamp.get())
              : lastUnadjustedTimestamp;
      // The first input maps exactly to the start. For example, start 1,000,000 and first input
      // 250,000 give an offset of 750,000.
      timestampOffset = startOffsetUs - timeUs;
      // Notify threads waiting for adjuster to calculate timestamp offset to start up.
      notifyAll();
    }

    // Overwritten on every call, so unwrapping always tracks the most recent sample.
    lastAdjustedTimestamp = timeUs;
    return timeUs + timestampOffset;
  }

  /**
   * Adjusts a 33-bit PTS (presentation time stamp), unwrapped to the value closest to the last
   * adjusted timestamp, returning the corresponding adjusted value in microseconds.
   *
   * @param pts The value to adjust.
   * @return The adjusted value.
   */
  public synchronized long unwrapClosest(long pts) {
    if (pts == TIME_UNSET) {
      return TIME_UNSET;
    }
    if (lastAdjustedTimestamp != TIME_UNSET) {
      long lastAdjustedPts = microsToTicks(lastAdjustedTimestamp);
      // Adding half a period before dividing rounds to the nearest wrap count rather than
      // flooring.
      long closestWrapCount = (lastAdjustedPts + MAX_PTS_PLUS_ONE / 2) / MAX_PTS_PLUS_ONE;
      long ptsWrapLower = (closestWrapCount - 1) * MAX_PTS_PLUS_ONE + pts;
      long ptsWrapUpper = closestWrapCount * MAX_PTS_PLUS_ONE + pts;
      // Ties go to the upper candidate. For example, if the last PTS is just under 2^33 and pts is
      // 10, the result is 2^33 + 10.
      pts = Math.abs(ptsWrapLower - lastAdjustedPts) < Math.abs(ptsWrapUpper - lastAdjustedPts)
          ? ptsWrapLower : ptsWrapUpper;
    }
    return adjustTimestamp(ticksToMicros(pts));
  }

  /**
   * Adjusts a 33-bit PTS (presentation time stamp), unwrapped to the first value that is greater
   * than or equal to the last adjusted PTS, returning the corresponding adjusted value in
   * microseconds.
   */
  public synchronized long unwrapCeiling(long pts) {
    if (pts == TIME_UNSET) {
      return TIME_UNSET;
    }
    if (lastAdjustedTimestamp != TIME_UNSET) {
      long lastAdjustedPts = microsToTicks(lastAdjustedTimestamp);
      // Floors to the start of the wrap period that contains the last PTS.
      long unwrapLowerPts = lastAdjustedPts / MAX_PTS_PLUS_ONE * MAX_PTS_PLUS_ONE;
      long unwrapUpperPts = unwrapLowerPts + MAX_PTS_PLUS_ONE;
      long ptsWrapLower = unwrapLowerPts + pts;
      long ptsWrapUpper = unwrapUpperPts + pts;
      // Picks the first candidate not earlier than the last PTS, so output never moves backwards
      // across a wrap.
      pts = ptsWrapLower >= lastAdjustedPts ? ptsWrapLower : ptsWrapUpper;
    }
    return adjustTimestamp(ticksToMicros(pts));
  }

  /**
   * Returns the first sample timestamp in microseconds. If {@link #DO_NOT_OFFSET} or {@code
   * Long.MAX_VALUE - 1} was given as the first sample timestamp, returns {@code TIME_UNSET}.
   */
  public synchronized long getFirstSampleTimestamp() {
    // Both mode markers report TIME_UNSET rather than a real timestamp.
    return lastUnadjustedTimestamp == Long.MAX_VALUE
        || lastUnadjustedTimestamp == 9223372036854775806L
        ? TIME_UNSET
        : lastUnadjustedTimestamp;
  }

  /**
   * Returns the last adjusted timestamp, in microseconds. If no timestamps have been adjusted yet,
   * returns {@link #getFirstSampleTimestamp()}.
   */
  public synchronized long getLastAdjustedTimestamp() {
    // The offset is added here because the stored value excludes it.
    return lastAdjustedTimestamp != TIME_UNSET
        ? (lastAdjustedTimestamp + timestampOffset)
        : getFirstSampleTimestamp();
  }

  /**
   * Returns the offset added to timestamps by {@link #adjustTimestamp(long)}, in microseconds. If
   * {@link #DO_NOT_OFFSET} was given, returns 0. Before the offset has been determined, returns
   * {@code TIME_UNSET}.
   */
  public synchronized long getTimestampOffset() {
    return timestampOffset;
  }

  /** Returns whether the adjuster has been initialized. */
  public synchronized boolean isInitialized() {
    return timestampOffset != TIME_UNSET;
  }

  /** Resets the {@code TimestampAdjuster} so it can be reused. */
  public synchronized void reset(long firstSampleTimestampUs) {
    lastUnadjustedTimestamp = firstSampleTimestampUs;
    // Don't adjust the timestamp when DO_NOT_OFFSET is given.
    timestampOffset = firstSampleTimestampUs == DO_NOT_OFFSET ? 0 : TIME_UNSET;
    lastAdjustedTimestamp = TIME_UNSET;
  }

  /**
   * Blocks the calling thread until this adjuster's timestamp offset has been set. Requires the
   * adjuster to have been created or reset with {@code Long.MAX_VALUE - 1}.
   *
   * <p>If {@code threadIsUsingOffset} is true, {@code startTimePoint} is stored for the calling
   * thread and used as the first sample timestamp by its next call to {@link
   * #adjustTimestamp(long)}; the method then returns without blocking.
   *
   * <p>If {@code threadIsUsingOffset} is false and this adjuster hasn't yet been initialized, waits
   * until {@link #adjustTimestamp(long)} is first called.
   *
   * @param threadIsUsingOffset True if the calling thread is the thread expected to call {@link
   *     #adjustTimestamp(long)}, which will initialize the offset. False otherwise.
   * @param startTimePoint The first sample timestamp to use for the calling thread.
   * @param timeoutMs The amount of time to block, in milliseconds, or 0 to wait without limit.
   * @throws InterruptedException Thrown if thread is interrupted when blocking.
   * @throws TimeoutException Thrown if calling thread times out.
   */
  public synchronized void waitUntilInitialized(
      boolean threadIsUsingOffset, long startTimePoint, long timeoutMs)
      throws InterruptedException, TimeoutException {
    // Valid only when created or reset with Long.MAX_VALUE - 1. Otherwise it throws.
    Assertions.checkState(lastUnadjustedTimestamp == 9223372036854775806L);
    if (isInitialized()) {
      return;
    }
    if (threadIsUsingOffset) {
      // Does not block. This thread's next adjustTimestamp uses the value and wakes any waiters.
      threadTimestamp.set(startTimePoint);
    } else {
      // Another thread is expected to call adjustTimestamp(), which will initialize the offset.
      // Block until that happens.
      long elapsedMs = 0;
      long remainingMs = timeoutMs;
      // The loop re-checks after each wake-up to cover spurious wakeups. wait releases the lock so
      // adjustTimestamp can run.
      while (!isInitialized()) {
        if (timeoutMs == 0) {
          wait();
        } else {
          // Fails immediately for a negative timeout. Later rounds stay positive because the
          // deadline check throws first.
          Assertions.checkState(remainingMs > 0);
          long beforeWaitMs = SystemClock.elapsedRealtime();
          wait(remainingMs);
          // Accumulates real time across wake-ups. For example, with a 500 ms timeout and a wake
          // after 200 ms, 300 ms remain.
          elapsedMs += SystemClock.elapsedRealtime() - beforeWaitMs;
          // Re-checks initialization, so an offset set right at the deadline still counts as
          // success.
          if (elapsedMs >= timeoutMs && !isInitialized()) {
            String timeoutMessage = "TimestampAdjuster failed to initialize in " + timeoutMs + " milliseconds";
            throw new TimeoutException(timeoutMessage);
          }
          remainingMs = timeoutMs - elapsedMs;
        }
      }
    }
  }
}
