package com.rentania.mpuzzle.android.activities;

public class ActivityLifecycle {

    private static final int DELAY = 2000;

    private static int sCount = 0;
    private static long sStopTime = 0;

    public static void stopActivity() {
        // Calls must pair with startActivity, or the count drops below zero.
        sCount--;
        sStopTime = System.currentTimeMillis();
    }

    public static void startActivity() {
        sCount++;
    }

    // Running while any activity is started, or within DELAY ms of the last stop
    public static boolean isAppRunning() {
        if(sCount > 0) {
            return true;
        }
        // With no stop yet recorded, sStopTime is 0, so delta is huge and the result is false.
        long delta = System.currentTimeMillis() - sStopTime;
        return !(delta >= DELAY);
    }
}
