/*
 * Samples frame rates through FpsSampler and keeps a vote count in GameSettings on whether the
 * device runs at high FPS. The constructor sets the needCheckFps flag and wires the sampler
 * listener. start samples only while GameSettings reports that a check is needed. Each onSample
 * result adds one high or low vote and clears that flag, and isHighFps compares the two stored
 * counts.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.logging.Logger;

public class PerformanceMonitor {

    private static final int LOW_FPS_THRESHOLD = 15;
    private static final int FRAME_DROPS_THRESHOLD = 15;

    private FpsSampler fpsSampler;

    /**
     * total must be positive or this divides by zero. The integer percentage means 2 low frames
     * out of 15 gives 13, which is under 15, so the result is true.
     */
    private boolean isLowFpsRatio(int low, int total) {
        return (low * 100 / total) < LOW_FPS_THRESHOLD;
    }

    /**
     * Share of frames that were not drops. Example: 90 drops out of 100 gives 10 percent, below
     * 15, so the result is false and onSample counts a high vote.
     */
    private boolean isFrameDropRatio(int drops, int total) {
        return ((total - drops) * 100 / total) >= FRAME_DROPS_THRESHOLD;
    }

    public PerformanceMonitor() {
        startMonitoring();
    }

    private void startMonitoring() {
        if (!isSupported()) {
            Logger.d("PerformanceExplorerLog global result -> is_high_fps: " + isHighFps());
            return;
        }

        GameSettings.getInstance().setNeedCheckFps(true);

        fpsSampler = new FpsSampler();
        fpsSampler.setListener(new FpsSampler.Listener() {
            @Override
            public void onSample(int total, int low, int frameDrops) {
                boolean isHighFps;
                // The test depends on the current verdict: a device already judged high checks the
                // low-frame share, and any other device checks the drop share.
                if (isHighFps()) {
                    isHighFps = isLowFpsRatio(low, total);
                } else {
                    isHighFps = !isFrameDropRatio(frameDrops, total);
                }
                if (isHighFps) {
                    GameSettings.getInstance().increaseHighFpsCounter();
                } else {
                    GameSettings.getInstance().increaseLowFpsCounter();
                }
                // Clearing the flag makes later start calls skip sampling.
                GameSettings.getInstance().setNeedCheckFps(false);
                Logger.d("PerformanceExplorerLog local result -> is_high_fps: " + isHighFps + ", critical: " + (low * 100 / total) + "%");
                Logger.d("PerformanceExplorerLog global result -> is_high_fps: " + isHighFps());
            }

            @Override
            public void onFrameTime(long frameTime) {
                Logger.d("PerformanceExplorerLog frame_time, ms: " + frameTime);
            }
        });
    }

    public static boolean isHighFps() {
        if (!isSupported()) return false;

        int high = GameSettings.getInstance().getHighFpsCounter();
        int low = GameSettings.getInstance().getLowFpsCounter();
        // No votes yet counts as high, and otherwise a tie counts as low. Example: 3 high and 3
        // low gives false.
        return (high == 0 && low == 0) || (high > low);
    }

    private static boolean isSupported() {
        return true;
    }

    /**
     * Relies on the constructor having created fpsSampler.
     */
    public void start() {
        if (!isSupported()) return;
        if (GameSettings.getInstance().needCheckFps()) {
            fpsSampler.start();
        }
    }

    public void stop() {
        if (!isSupported()) return;
        fpsSampler.stop();
    }

}
