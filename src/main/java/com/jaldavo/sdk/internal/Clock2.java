/*
 * Estimates server time in seconds without network calls. saveServerTime records a server
 * timestamp together with the device uptime at that moment, caching both in static fields and
 * persisting them to shared preferences. getServerTimeSeconds then advances the stored timestamp
 * by the uptime elapsed since. Until a positive server time exists, readers fall back to the
 * device clock.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import com.rentania.utils.AppContext;

import okhttp3.OkHttpClient;

public class Clock2{

	private static long serverTime;

	private static long systemUptime;

	private static SharedPreferences getPreferences() {
		return AppContext.getInstance().getAppContext().getSharedPreferences("server_utils_preferences", Context.MODE_PRIVATE);
	}

	public static Calendar getCalendar() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(getServerTimeMillis());
		return calendar;
	}

	public static long getServerTimeMillis() {
		// This is whole seconds times 1000, so the millisecond part is always zero.
		return getServerTimeSeconds() * 1000L;
	}

	// Last known server time advanced by the uptime elapsed since it was stored.
	public static long getServerTimeSeconds() {
		long elapsed = 0L;
		long result = System.currentTimeMillis() / 1000L;

		if (serverTime <= 0L) {
			loadFromPreferences();
		}

		if (serverTime > 0L) {
			long uptime = SystemClock.elapsedRealtime() / 1000L;
			elapsed = uptime - systemUptime;

			// elapsedRealtime restarts after a reboot, which makes elapsed negative. The baseline
			// is then reset to now and persisted, so time before the reboot is not added. Example:
			// a time of 1,000,000 saved at uptime 500 gives 1,000,300 at uptime 800, but 1,000,000
			// at uptime 20 after a reboot.
			if (elapsed < 0L) {
				systemUptime = uptime;
				getPreferences().edit().putLong("system_uptime", systemUptime).apply();
				elapsed = 0L;
			}

			result = serverTime + elapsed;
		}

		return result;
	}

	/**
	 * The same millisecond value is applied to the connect, read and write timeouts, and the
	 * builder is returned so the caller can add more settings.
	 */
	public static OkHttpClient.Builder createTimeouts(long timeout) {
		return new OkHttpClient.Builder().connectTimeout(
				timeout, TimeUnit.MILLISECONDS).readTimeout(
				timeout, TimeUnit.MILLISECONDS).writeTimeout(
				timeout, TimeUnit.MILLISECONDS);
	}

	public static void loadFromPreferences() {
		serverTime = getPreferences().getLong("server_time", 0L);
		systemUptime = getPreferences().getLong("system_uptime", 0L);
	}

	public static boolean hasServerTime() {
		// Reads the preferences directly instead of the cached static field.
		return getPreferences().getLong("server_time", 0L) > 0L;
	}

	/**
	 * time must be in seconds, because getServerTimeSeconds adds uptime seconds to it.
	 */
	public static void saveServerTime(long time) {
		serverTime = time;
		systemUptime = SystemClock.elapsedRealtime() / 1000L;
		getPreferences().edit().putLong("system_uptime", systemUptime).putLong("server_time", serverTime).apply();
	}

}
