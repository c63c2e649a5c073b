/*
 * Measures frame times with a FrameRateMeter and, when a measurement ends, votes the device high
 * or low fps by raising one of two counters in GameSettings; isHighFps reads those counters to
 * give the overall verdict. The constructor arms a check by setting needCheckFps and attaching the
 * listener, startMetronome starts the meter only while that flag is set, and onMeasureFinish
 * clears it, so each armed check yields one vote. The rule used for a vote depends on the verdict
 * in force at that moment.
 */
package app.device;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.utils.FrameRateMeter;

/**
 * Measures the frame rate and keeps track of whether
 * the device is considered to run at a high fps.
 */
public class FpsMonitor {

    private FrameRateMeter fpsMeter;

    public FpsMonitor() {
        initFrameListener();
    }

    /**
     * True when fewer than 15% of frames are critical, by integer percent: 14 of 99 gives 1400/99
     * = 14, so true; 15 of 100 gives 15, so false.
     */
    static boolean checkHighFpsResult(FpsMonitor monitor, int critical, int totalFramesCount) {
        return monitor.isBelowCriticalRatio(critical, totalFramesCount);
    }

    static boolean checkLowFpsResult(FpsMonitor monitor, int critical, int totalFramesCount) {
        return monitor.isAboveCriticalRatio(critical, totalFramesCount);
    }

    private boolean isBelowCriticalRatio(int criticalFramesCount, int totalFramesCount) {
        return criticalFramesCount * 100 / totalFramesCount < 15;
    }

    /**
     * Counts every frame not reported as non-critical against the 15% limit: 100 frames with 80
     * non-critical give 20%, so true.
     */
    private boolean isAboveCriticalRatio(int nonCriticalFramesCount, int totalFramesCount) {
        return (totalFramesCount - nonCriticalFramesCount) * 100 / totalFramesCount >= 15;
    }

    private void initFrameListener() {
        if (isFpsCheckEnabled()) {
            GameSettings.getInstance().setNeedCheckFps(true);
            fpsMeter = new FrameRateMeter();
            fpsMeter.setOnFrameListener(new FrameRateMeter.FrameListener() {
                @Override
                public void onNextFrame(long frameTime) {
                    timber.log.Timber.d("PerformanceExplorerLog frame_time, ms: " + frameTime);
                }

                @Override
                public void onMeasureFinish(int totalFramesCount, int criticalFramesCount, int nonCriticalFramesCount) {

                    boolean isHighFps;
                    // A device currently judged high keeps its vote by the critical count, while
                    // one judged low votes high only if the frames outside the non-critical count
                    // stay under 15%.
                    if (isHighFps()) {
                        isHighFps = checkHighFpsResult(FpsMonitor.this, criticalFramesCount, totalFramesCount);
                    } else {
                        isHighFps = !checkLowFpsResult(FpsMonitor.this, nonCriticalFramesCount, totalFramesCount);
                    }

                    if (isHighFps) {
                        GameSettings.getInstance().increaseHighFpsCounter();
                    } else {
                        GameSettings.getInstance().increaseLowFpsCounter();
                    }

                    // Clearing the flag stops later startMetronome calls from measuring again
                    // until a new monitor sets it.
                    GameSettings.getInstance().setNeedCheckFps(false);

                    timber.log.Timber.d("PerformanceExplorerLog local result -> is_high_fps: " + isHighFps + ", critical: " + criticalFramesCount * 100 / totalFramesCount + "%");
                    timber.log.Timber.d("PerformanceExplorerLog global result -> is_high_fps: " + isHighFps());
                }
            });
        } else {
            timber.log.Timber.d("PerformanceExplorerLog global result -> is_high_fps: " + isHighFps());
        }
    }

    private static boolean isFpsCheckEnabled() {
        return true;
    }

    public static boolean isHighFps() {
        if (!isFpsCheckEnabled()) {
            return false;
        }

        final int high = GameSettings.getInstance().getHighFpsCounter();
        final int low = GameSettings.getInstance().getLowFpsCounter();

        // With no votes recorded the device is treated as high fps; a tie such as 3 to 3 falls
        // through and counts as low.
        if (high == 0 && low == 0) {
            return true;
        }

        return high > low;
    }

    public void startMetronome() {
        if (isFpsCheckEnabled() && GameSettings.getInstance().needCheckFps()) {
            fpsMeter.start();
        }
    }

    public void stopMetronome() {
        if (isFpsCheckEnabled()) {
            fpsMeter.stop();
        }
    }
}
