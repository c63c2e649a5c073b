/*
 * Measures frame pacing over roughly three seconds of Choreographer callbacks. start resets the
 * counters and posts this object, and each doFrame adds the gap since the previous frame to a
 * running total and reports it to the listener. Once that total reaches 3000 ms, it reports the
 * frame counts and unregisters. The counters are shared fields, so call start before measuring;
 * stop ends a measurement early.
 */
package com.rentania.utils;

import android.view.Choreographer;

import java.util.concurrent.TimeUnit;

public class FrameRateMeter implements Choreographer.FrameCallback {

    private Choreographer choreographer;
    private boolean running;

    private long lastFrameTime;
    private long totalDuration;
    private int frameCount;
    private int slowFrameCount;
    private int fastFrameCount;

    private FrameRateMeter.FrameListener listener;

    public interface FrameListener {
        void onNextFrame(long durationMillis);

        void onMeasureFinish(int frameCount, int slowFrameCount, int fastFrameCount);
    }

    public FrameRateMeter() {
        choreographer = Choreographer.getInstance();
    }

    private void recordFrame(long durationMillis) {
        frameCount++;
        // Frames of 30 ms or more count as slow and frames of 20 ms or less as fast, so a 25 ms
        // frame only raises frameCount.
        if (durationMillis >= 30) {
            slowFrameCount++;
        } else if (durationMillis <= 20) {
            fastFrameCount++;
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // The check runs before the current frame is added, so the frame that pushes the total
        // past 3000 ms is still recorded and the finish report comes one callback later.
        if (totalDuration >= 3000) {
            if (listener != null) {
                listener.onMeasureFinish(frameCount, slowFrameCount, fastFrameCount);
            }
            stop();
            return;
        }

        long frameTimeMillis = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
        // Zero marks the first callback after start; there is no earlier time to subtract, so that
        // frame only sets the baseline.
        if (lastFrameTime > 0) {
            long duration = frameTimeMillis - lastFrameTime;
            totalDuration += duration;
            recordFrame(duration);
            if (listener != null) {
                listener.onNextFrame(duration);
            }
        }

        lastFrameTime = frameTimeMillis;
        // Re-posting is needed because a posted Choreographer callback fires only once.
        choreographer.postFrameCallback(this);
    }

    public void setOnFrameListener(FrameListener l) {
        this.listener = l;
    }

    public void start() {
        // A second start while running is ignored, so the counts are not reset in the middle of a
        // measurement.
        if (running) {
            return;
        }
        totalDuration = 0;
        frameCount = 0;
        slowFrameCount = 0;
        fastFrameCount = 0;
        lastFrameTime = 0;
        running = true;
        choreographer.postFrameCallback(this);
    }

    public void stop() {
        running = false;
        choreographer.removeFrameCallback(this);
    }
}
