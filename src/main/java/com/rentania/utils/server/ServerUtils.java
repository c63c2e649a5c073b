/*
 * Runs HTTP requests with fixed timeouts and keeps an estimate of server time in seconds.
 * saveServerTime records a server timestamp together with the device uptime and wall clock at that
 * moment, both in static fields and in shared preferences. getServerTime adds the uptime passed
 * since then to the saved server time, so changes to the device clock do not shift it. In a new
 * process, init reloads the saved values. Before a sync exists, the device's own time is returned.
 */
package com.rentania.utils.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.rentania.logging.Logger;
import com.rentania.utils.ResUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class ServerUtils {
	/**
	 * Connection timeout of 15 s and socket read timeout of 10 s, in milliseconds.
	 */
	private static final int TIMEOUT_COONNECTION = 15000;
	private static final int TIMEOUT_SOCKET = 10000;

	private static final String SERVER_UTILS_PREFERENCES = "server_utils_preferences";
	private static final String SYSTEM_UPTIME_KEY = "system_uptime";
	private static final String SERVER_TIME_KEY = "server_time";
	private static final String SYNC_DEVICE_TIME_KEY = "sync_device_time";
	
	private static long mServerTime;
	private static long mSystemUptime;

	/**
	 * A new client with these timeouts is built for every call; the response entity is left for
	 * the caller to read.
	 */
	public static HttpResponse getHttpResponse(HttpUriRequest httpUri)
			throws IOException, ClientProtocolException {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, TIMEOUT_COONNECTION);
		HttpConnectionParams.setSoTimeout(httpParameters, TIMEOUT_SOCKET);
		
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		HttpResponse result = null;

		Logger.d("exec url = %s", httpUri.getURI());
		result = httpClient.execute(httpUri);
		
		return result;
	}

	public static String getHttpResponseAsString(HttpUriRequest httpUri)
			throws IOException, ClientProtocolException {
		return EntityUtils.toString(getHttpResponse(httpUri).getEntity());
	}

	/**
	 * Restores the last saved sync. With none saved, mServerTime is 0 and getServerTime falls back
	 * to device time. If the device rebooted since the sync, the saved uptime baseline belongs to
	 * the earlier boot, so the saved server time is carried forward by the device clock instead.
	 */
	public static void init() {
		mServerTime = getPreferences().getLong(SERVER_TIME_KEY, 0);
		mSystemUptime = getPreferences().getLong(SYSTEM_UPTIME_KEY, 0);
		long syncDeviceTime = getPreferences().getLong(SYNC_DEVICE_TIME_KEY, 0);
		long realtimeSec = SystemClock.elapsedRealtime() / 1000;
		long deviceSinceSync = System.currentTimeMillis() / 1000 - syncDeviceTime;
		// A boot after the sync shows as uptime no larger than the wall-clock seconds since the
		// sync. Example: sync at device time 1000 with uptime 500; after a reboot the device time
		// is 1300 and the uptime 100. Then 100 <= 300, so server time advances by 300 and the
		// baseline becomes 100. Without a reboot the uptime would be 800, which is above 300, so
		// the stored baseline stays.
		if (mServerTime > 0 && realtimeSec <= deviceSinceSync) {
			// With no saved wall-clock time there is nothing to carry the value forward from, so
			// server time is cleared and device time is used.
			mServerTime = syncDeviceTime > 0 ? mServerTime + deviceSinceSync : 0;
			mSystemUptime = realtimeSec;
		}
	}

	/**
	 * Example: server time 5000 saved at uptime 200, uptime now 260, result 5060.
	 */
	public static long getServerTime() {
		long currentTimeSec = System.currentTimeMillis() / 1000;
		if(mServerTime > 0) {
			long realtimeSec = SystemClock.elapsedRealtime() / 1000;
			long serverDifference = realtimeSec - mSystemUptime;
			// Uptime below the baseline means a reboot. The baseline restarts from now and is
			// stored, so a restarted process keeps counting from it.
			if (serverDifference < 0) {
				mSystemUptime = realtimeSec;
				getPreferences().edit().putLong(SYSTEM_UPTIME_KEY, mSystemUptime).apply();
				serverDifference = 0;
			}
			
			return mServerTime + serverDifference;
		} else {
			return currentTimeSec;
		}
	}
	
	/**
	 * Expects seconds, since it is combined with uptime and wall clock counted in seconds. apply
	 * writes the preferences in the background.
	 */
	public static void saveServerTime(long serverTime) {
		mServerTime = serverTime;
		mSystemUptime = SystemClock.elapsedRealtime() / 1000;
		getPreferences().edit()
			.putLong(SYSTEM_UPTIME_KEY, mSystemUptime)
			.putLong(SERVER_TIME_KEY, mServerTime)
			.putLong(SYNC_DEVICE_TIME_KEY, System.currentTimeMillis() / 1000)
			.apply();
	}
	
    /**
     * Reads the preferences through the application context held by the ResUtils singleton.
     */
    private static SharedPreferences getPreferences() {
        return ResUtils.getInstance().getAppContext().getSharedPreferences(SERVER_UTILS_PREFERENCES, Context.MODE_PRIVATE);
    }

}
