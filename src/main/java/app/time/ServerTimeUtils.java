/*
 * Estimates current server time in seconds from one saved sync point: the server time and the
 * device uptime at the moment of the sync. Both are cached in static fields and persisted, so
 * getServerTime reloads them lazily after a restart. Before any sync it falls back to the device
 * clock. It also builds OkHttp clients with one timeout for connect, read and write.
 */
package app.time;

import okhttp3.OkHttpClient;

import android.content.SharedPreferences;
import android.os.SystemClock;

import com.rentania.utils.AppContext;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class ServerTimeUtils {
    private static long serverTime;
    private static long systemUptime;

    private static SharedPreferences getPreferences() {
        return AppContext.getInstance().getAppContext().getSharedPreferences("server_utils_preferences", 0);
    }

    public static Calendar getServerCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getServerTimeMillis());
        return calendar;
    }

    public static long getServerTime() {
        // Device wall-clock seconds, returned unchanged when no sync was ever saved.
        long time = System.currentTimeMillis() / 1000;
        long delta = 0;
        if (serverTime <= 0) {
            init();
        }
        // advance the last synced server time by the uptime passed since the sync
        if (serverTime > 0) {
            long uptime = SystemClock.elapsedRealtime() / 1000;
            long passed = uptime - systemUptime;
            // elapsedRealtime restarts at boot, so a negative gap means a reboot since the sync;
            // the anchor moves to now and the stored server time is returned without advance.
            // Example: synced at server 1000 with uptime 500, uptime 620 now gives 1120.
            if (passed < 0) {
                systemUptime = uptime;
                getPreferences().edit().putLong("system_uptime", systemUptime).apply();
            } else {
                delta = passed;
            }
            time = serverTime + delta;
        }
        return time;
    }

    public static long getServerTimeMillis() {
        return getServerTime() * 1000;
    }

    public static OkHttpClient.Builder getTimeoutBuilder() {
        return getTimeoutBuilder(30000);
    }

    public static void init() {
        serverTime = getPreferences().getLong("server_time", 0);
        systemUptime = getPreferences().getLong("system_uptime", 0);
    }

    /**
     * Reads the stored value, not the static field, so it holds even before init runs.
     */
    public static boolean isServerTimeSynced() {
        return getPreferences().getLong("server_time", 0) > 0;
    }

    public static void saveServerTime(long serverTime) {
        ServerTimeUtils.serverTime = serverTime;
        systemUptime = SystemClock.elapsedRealtime() / 1000;
        // apply writes asynchronously, but the static fields are updated at once for this process.
        getPreferences().edit().putLong("system_uptime", systemUptime).putLong("server_time", ServerTimeUtils.serverTime).apply();
    }

    /**
     * The timeout is in milliseconds; the no-argument overload uses 30000.
     */
    public static OkHttpClient.Builder getTimeoutBuilder(long timeoute) {
        OkHttpClient.Builder result = new OkHttpClient.Builder();
        TimeUnit tu = TimeUnit.MILLISECONDS;
        return result.connectTimeout(timeoute, tu).readTimeout(timeoute, tu).writeTimeout(timeoute, tu);
    }
}
