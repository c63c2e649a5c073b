package com.rentania.mpuzzle.android.activities;

/**
 * Counts started activities. The app also counts as running for 2000 ms after the last stop.
 */
public class ActivityTracker {
	private static int runningCount;
	private static long lastStopTime;

	public static boolean isAppRunning() {
		if (runningCount > 0) {
			return true;
		}

		// treat as app is running if last stop was less than two seconds ago
		long dt = System.currentTimeMillis() - lastStopTime;
		return dt < 2000; // ms
	}

	public static void startActivity() {
		++runningCount;
	}

	public static void stopActivity() {
		--runningCount;
		lastStopTime = System.currentTimeMillis();
	}
}
