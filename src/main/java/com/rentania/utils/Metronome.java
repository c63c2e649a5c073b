/*
 * Measures frame pacing on the calling thread's Choreographer for about three seconds. start
 * resets the counters and posts this object as a frame callback. Each doFrame reposts it, times
 * the gap since the previous frame and counts that gap as critical, normal or neither. Once the
 * summed gaps reach the interval, the next frame reports the totals to the listener and stops.
 */
package com.rentania.utils;

import android.os.Build;
import android.view.Choreographer;

import androidx.annotation.RequiresApi;

import java.util.concurrent.TimeUnit;

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
public class Metronome implements Choreographer.FrameCallback {

    private static final int MEASURE_INTERVAL_MS = 3000;
    private static final int CRITICAL_FRAME_MIN_TIME_MS = 30;
    private static final int NORMAL_FRAME_MAX_TIME_MS = 20;

    public interface OnFrameListener {
        void onNextFrame(long frameDurationMs);
        void onMeasureFinish(int framesCount, int criticalFramesCount, int normalFramesCount);
    }

    private Choreographer mChoreographer;

    private OnFrameListener mOnFrameListener;

    private boolean mIsRunning;
    private long mFrameStartTime;
    /**
     * This is the sum of the measured frame gaps in milliseconds, compared against
     * MEASURE_INTERVAL_MS.
     */
    private long mDurationMs;
    private int mFramesCount;
    private int mCriticalFramesCount;
    private int mNormalFramesCount;

    public Metronome() {
        // Choreographer instances are per thread, so this must be built on a thread with a Looper,
        // and frames arrive on that thread.
        mChoreographer = Choreographer.getInstance();
    }

    public void setOnFrameListener(OnFrameListener listener) {
        mOnFrameListener = listener;
    }

    public void start() {
        // A second start while running is ignored, so a measurement in progress is not reset.
        if (mIsRunning)
            return;

        mDurationMs = 0;
        //total frames count
        mFramesCount = 0;
        //count frames with delay >= 30 ms
        mCriticalFramesCount = 0;
        //count frames with delay <= 20 ms
        mNormalFramesCount = 0;
        //frame start time in mills
        mFrameStartTime = 0;
        mIsRunning = true;

        mChoreographer.postFrameCallback(this);
    }

    public void stop() {
        mIsRunning = false;
        mChoreographer.removeFrameCallback(this);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The limit is checked before timing, so the frame that finds it reached is not counted.
        if (mDurationMs >= MEASURE_INTERVAL_MS) {
            if (mOnFrameListener != null)
                mOnFrameListener.onMeasureFinish(mFramesCount, mCriticalFramesCount, mNormalFramesCount);
            stop();
            return;
        }

        long timeMs = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
        // The first frame only records its start time and is never counted. For example, gaps of
        // 16, 16 and 33 ms give 3 frames, 2 of them normal and 1 critical.
        if (mFrameStartTime > 0) {
            long frameDurationMs = timeMs - mFrameStartTime;
            mDurationMs += frameDurationMs;
            updateFramesCount(frameDurationMs);
            if (mOnFrameListener != null)
                mOnFrameListener.onNextFrame(frameDurationMs);
        }
        mFrameStartTime = timeMs;
        mChoreographer.postFrameCallback(this);
    }

    private void updateFramesCount(long frameDuration) {
        mFramesCount++;
        // Gaps between 21 and 29 ms count only toward the total.
        if (frameDuration >= CRITICAL_FRAME_MIN_TIME_MS)
            mCriticalFramesCount++;
        else if (frameDuration <= NORMAL_FRAME_MAX_TIME_MS)
            mNormalFramesCount++;
    }
}
