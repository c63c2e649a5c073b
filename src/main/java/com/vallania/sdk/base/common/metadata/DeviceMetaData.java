/*
 * Collects device descriptors for the SDK. The constructor reads build fields and stored
 * preference values once, then starts background work for initialisation, advertising ids and the
 * user agent. Storage figures and a dynamic snapshot (battery, power save, dark mode,
 * do-not-disturb, input languages, RAM, brightness, volume, VPN or proxy, carrier codes) are
 * computed lazily and cached in volatile fields. Main-thread callers get a cached or empty value
 * while a background task refreshes it, whereas other threads compute the value synchronously. The
 * user agent is seeded from preferences, fetched in the background, and may be overwritten from a
 * WebView or by updateUserAgent, with those writes persisted back to preferences.
 */
package com.vallania.sdk.base.common.metadata;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.webkit.WebView;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.prefs.PrefKeys;
import com.vallania.sdk.base.common.prefs.PrefsKey;
import com.vallania.sdk.base.common.prefs.PreferenceWriter;
import com.vallania.sdk.base.common.util.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DeviceMetaData {

    /**
     * Zero (total, free) pair returned when storage cannot be read, or when a main-thread call
     * finds no cached value yet.
     */
    public static final Pair<Long, Long> EMPTY_MEMORY = new Pair<>(0L, 0L);

    /**
     * Shared default snapshot handed to main-thread callers when no snapshot has been cached yet.
     */
    public static final ConsentState EMPTY_SNAPSHOT = new ConsentState();

    /**
     * A snapshot younger than this many elapsedRealtime milliseconds is reused; e.g. one stamped
     * at 10000 is still fresh at 14999 and is rebuilt at 15000.
     */
    private static final long SNAPSHOT_TTL_MS = 5_000;

    public volatile boolean loaded;

    /**
     * Cached (total, free) data-directory space in MiB; null until filled, after which
     * getMemoryPair returns it unchanged.
     */
    public volatile Pair<Long, Long> memoryCache;

    /**
     * Last built snapshot; off the main thread it is replaced only while snapshotLock is held.
     */
    public volatile  ConsentState snapshotCache;

    /**
     * Serialises off-main-thread rebuilds, so threads that wait on a stale cache reuse the
     * snapshot the first one built.
     */
    public final Object snapshotLock = new Object();

    /**
     * Set by compareAndSet before a main-thread call submits a refresh, so repeated main-thread
     * calls do not queue duplicate tasks; this class clears it only when submission fails.
     */
    public final AtomicBoolean refreshing = new AtomicBoolean(false);

    public final Context context;
    public int cpuCount;
    /**
     * These mirror preference values read in the constructor; volatile so that writes from other
     * threads are visible without locking.
     */
    public volatile String cachedIdentifier = "";
    public volatile boolean cachedFlag = false;
    public volatile String cachedProxyId = "";
    public volatile int cachedIntFlag;
    /**
     * Empty until a stored or fetched value arrives; startUserAgentFetch does nothing once this is
     * non-empty.
     */
    public volatile String userAgent = "";
 
    public String display;

    public String cpuManufacturerUnused;
    public int deviceType;
    public String brand;
    public String model;
    public String hardware;
    public String osVersion;

    public DeviceMetaData(Context context) {
        this.context = context;
        // All steps share one try, so an exception in any read skips every later step, including
        // the task submissions, and is only logged.
        try {
            osVersion = Build.VERSION.RELEASE;
            cpuManufacturerUnused = Build.MANUFACTURER;
            model = Build.MODEL;
            String product = Build.PRODUCT;
            brand = Build.BRAND;
            display = Build.DISPLAY;
            String hw = Build.HARDWARE;
            // Falls back to the device name when the hardware string is empty.
            hardware = TextUtils.isEmpty(hw) ? Build.DEVICE : hw;
            
            deviceType= NetworkUtils.getDeviceType(context);
            cpuCount = Runtime.getRuntime().availableProcessors();

            {
                String id = (String) PrefKeys.IDENTIFIER_KEY.get();
                cachedIdentifier = id;
            }

            {
                PrefsKey k = PrefKeys.FLAG_KEY;
                // A missing stored value gives false instead of failing on unboxing null.
                cachedFlag = k.get() != null && (Boolean) k.get();
            }

            {
                String pid = (String) PrefKeys.PROXY_ID_KEY.get();
                cachedProxyId = pid;
            }

            {
                Integer v = (Integer) PrefKeys.INT_FLAG_KEY.get();
                // A missing stored value becomes 0.
                cachedIntFlag = (v != null) ? v.intValue() : 0;
            }

            // Initialisation work runs on the executor with this instance; the constructor does
            // not wait for it.
            TaskExecutor.submit(new DeviceMetaDataInitTask(this) , "ZMDeviceMetaData-initData");

            obtainAdvertisingIds();

            // Runs after the preference fields are cached and returns at once only if userAgent is
            // already non-empty.
            startUserAgentFetch(context);

        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    VideoErrorFormatter.format("    >> [ZMDeviceMetaData]  initData Failed: ", e));
        }
    }

    /**
     * Stores and persists the given user agent without checking for empty input, unlike
     * captureWebViewUserAgent.
     */
    public final void updateUserAgent(String ua) {
        try {
            this.userAgent = ua;
            PreferenceWriter.write(PrefKeys.USER_AGENT_KEY, this.userAgent);
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    ExceptionFormatter.format("    >> [ZMDeviceMetaData]  updateUa Failed: ", e));
        }
    }

    /**
     * Free data-directory space in MiB, or 0 while a main-thread call is still waiting for the
     * background refresh.
     */
    public final long getAvailableMemory() {
        return (Long) getMemoryPair().second;
    }

    /**
     * Returns (total, free) data-directory space in MiB; off the main thread the disk is read
     * synchronously and cached, and any exception yields EMPTY_MEMORY.
     */
    public final Pair getMemoryPair() {
        try {
            Pair cached = memoryCache;
            if (cached != null) return cached;
            // On the main thread, refresh in the background and report zeros for now.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                TaskExecutor.submit(
                        new DeviceMetaDataRefreshTask(this),
                        "ZMDeviceMetaData-updateDeviceMemoryInfo");
                return EMPTY_MEMORY;
            }
            // Threads racing here may each read the disk, and the last write is kept.
            Pair fresh = getStorageSpace();
            memoryCache = fresh;
            return fresh;
        } catch (Exception e) {
            return EMPTY_MEMORY;
        }
    }

    /**
     * Total data-directory space in MiB, or 0 under the same conditions as getAvailableMemory.
     */
    public final long getTotalMemory() {
        return (Long) getMemoryPair().first;
    }

    /**
     * Returns a snapshot no older than SNAPSHOT_TTL_MS where possible. The fast path reads the
     * volatile cache without locking, and off the main thread a stale cache is rebuilt under
     * snapshotLock.
     */
    public final ConsentState getDynamicSnapshot() {
        long now = SystemClock.elapsedRealtime();
        ConsentState cached = snapshotCache;
        if (cached != null && now - cached.timestamp < SNAPSHOT_TTL_MS) {
            return cached;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // The main thread never blocks: refresh in the background and return the last or an empty snapshot.
            if (refreshing.compareAndSet(false, true)) {
                boolean submitted = TaskExecutor.submit(
                        new MetaDataRefreshTask(this),
                        "ZMDeviceMetaData-refreshDynamicSnapshot");
                if (!submitted) {
                    // Submission failed; release the flag so a later caller can retry.
                    refreshing.set(false);
                }
            }
            // A stale cached snapshot is still preferred over the empty one.
            return (cached != null) ? cached : EMPTY_SNAPSHOT;
        }
        // Another thread may have rebuilt the snapshot while this one waited for the lock, so the
        // age is tested again with a fresh clock reading.
        synchronized (snapshotLock) {
            long now2 = SystemClock.elapsedRealtime();
            cached = snapshotCache;
            if (cached != null && now2 - cached.timestamp < SNAPSHOT_TTL_MS) return cached;
            ConsentState fresh = buildSnapshot();
            // The timestamp is taken after the build, so the TTL counts from completion rather
            // than from the request.
            fresh.timestamp = SystemClock.elapsedRealtime();
            snapshotCache = fresh;
            return fresh;
        }
    }

    /**
     * Fills a new snapshot one probe at a time; each probe has its own try, so a failing service
     * leaves only its own fields at their defaults. A null context returns an all-default
     * snapshot.
     */
    public final ConsentState buildSnapshot() {
        ConsentState s = new ConsentState();
        Context ctx = this.context;
        if (ctx == null) return s;

        try {
            // Registering a null receiver for the sticky battery broadcast returns its last intent
            // without subscribing to later ones.
            Intent batt = ctx.registerReceiver(null,
                    new android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED));
            if (batt != null) {
                int level = batt.getIntExtra(android.os.BatteryManager.EXTRA_LEVEL, -1);
                int scale = batt.getIntExtra(android.os.BatteryManager.EXTRA_SCALE, -1);
                if (scale > 0 && level >= 0) {
                    // Percentage truncated toward zero, e.g. level 37 of scale 50 gives 74;
                    // missing extras leave the default.
                    s.batteryLevel = (int) ((float) level / scale * 100.0f);
                }
                int status = batt.getIntExtra(android.os.BatteryManager.EXTRA_STATUS, -1);
                // A full battery also counts as charging.
                s.charging = (status == android.os.BatteryManager.BATTERY_STATUS_CHARGING
                     || status == android.os.BatteryManager.BATTERY_STATUS_FULL);
            }
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("buildSnapshot battery err: ", t));
        }

        try {
            android.os.PowerManager pm = (android.os.PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
            if (pm != null) s.powerSaveMode = pm.isPowerSaveMode();
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("buildSnapshot powerSave err: ", t));
        }

        try {
            // Uses the system configuration rather than the app's, keeping only the night-mode
            // bits.
            int uiMode = Resources.getSystem().getConfiguration().uiMode
                    & android.content.res.Configuration.UI_MODE_NIGHT_MASK;
            s.darkMode = (uiMode == android.content.res.Configuration.UI_MODE_NIGHT_YES);
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("buildSnapshot darkMode err: ", t));
        }

        try {
            android.app.NotificationManager nm = (android.app.NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            boolean dnd = false;
            if (nm != null) {
                int filter = nm.getCurrentInterruptionFilter();
                // Any filter other than ALL or UNKNOWN, such as priority, alarms or none, counts
                // as do-not-disturb.
                dnd = (filter != android.app.NotificationManager.INTERRUPTION_FILTER_ALL
                    && filter != android.app.NotificationManager.INTERRUPTION_FILTER_UNKNOWN);
            }
            s.doNotDisturb = dnd;
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("buildSnapshot dnd err: ", t));
        }

        try {
            s.inputLanguages = getInputLanguages(ctx);
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("buildSnapshot inputLanguage err: ", t));
        }

        try {
            android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
            android.app.ActivityManager am = (android.app.ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                am.getMemoryInfo(mi);
                s.totalRam = mi.totalMem;
                s.availableRam = mi.availMem;
            }
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("buildSnapshot ram err: ", t));
        }

        try {
            int sysBrightness = android.provider.Settings.System.getInt(
                    ctx.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, -1);
            // Scaled to 0..1 by dividing by 255, e.g. 128 gives about 0.502; a missing setting or
            // an error gives -1.
            s.screenBrightness = (sysBrightness < 0) ? -1.0f : (sysBrightness / 255.0f);
        } catch (Throwable t) {
            s.screenBrightness = -1.0f;
        }

        try {
            android.media.AudioManager am = (android.media.AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                int max = am.getStreamMaxVolume(android.media.AudioManager.STREAM_MUSIC);
                int cur = am.getStreamVolume(android.media.AudioManager.STREAM_MUSIC);
                // Fraction of the music stream's maximum, e.g. 6 of 15 gives 0.4; a non-positive
                // maximum or an error gives -1.
                s.mediaVolume = (max <= 0) ? -1.0f : (cur / (float) max);
            }
        } catch (Throwable t) {
            s.mediaVolume = -1.0f;
        }

        try {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                android.net.NetworkCapabilities caps =
                        cm.getNetworkCapabilities(cm.getActiveNetwork());
                // Only the active network is checked; with no active network the capabilities are
                // null and the result is false.
                s.vpn = caps != null
                        && caps.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN);
            }
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("buildSnapshot vpn err: ", t));
        }

        try {
            s.httpProxy = NetworkUtils.isProxyConfigured();
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("buildSnapshot proxy err: ", t));
        }

        // VPN takes precedence over an HTTP proxy; with neither, the type stays null.
        s.tunnelType = s.vpn ? "vpn" : (s.httpProxy ? "http_proxy" : null);

        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // Joins the numeric operator code and the operator name with no separator.
                s.carrier = tm.getNetworkOperator() + tm.getNetworkOperatorName();
                // SIM codes are read only when the SIM is ready; otherwise simMccMnc keeps its
                // default.
                if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                    String sim = tm.getSimOperator();
                    // Splits after the first three characters, e.g. 12345 becomes 123-45; an empty
                    // value or one shorter than three characters gives an empty string.
                    s.simMccMnc = (TextUtils.isEmpty(sim) || sim.length() < 3)
                            ? ""
                            : (sim.substring(0, 3) + "-" + sim.substring(3));
                }
                String net = tm.getNetworkOperator();
                s.networkMccMnc = (TextUtils.isEmpty(net) || net.length() < 3)
                        ? ""
                        : (net.substring(0, 3) + "-" + net.substring(3));
            }
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("buildSnapshot carrier err: ", t));
        }
        return s;
    }

    /**
     * Returns language tags for the enabled subtypes of the current keyboard, without duplicates
     * and in user-history order when that can be read. The default input method named in secure
     * settings is chosen, or the first enabled method when none matches. Returns an empty list
     * when no usable method, subtype or tag is found.
     */
    public static List getInputLanguages(Context ctx) {
        InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) return Collections.emptyList();
        List<InputMethodInfo> methods = imm.getEnabledInputMethodList();
        if (methods == null || methods.isEmpty()) return Collections.emptyList();

        String enabledImeId = readSecureString(ctx, Settings.Secure.DEFAULT_INPUT_METHOD);
        InputMethodInfo active = null;
        for (int i = 0; i < methods.size(); i++) {
            InputMethodInfo candidate = methods.get(i);
            if (candidate != null && candidate.getId() != null
                    && candidate.getId().equals(enabledImeId)) {
                active = candidate;
                break;
            }
        }
        if (active == null) active = methods.get(0);
        if (active == null) return Collections.emptyList();

        // Explicitly enabled subtypes are tried first; if there are none, implicitly enabled ones
        // are accepted.
        List<InputMethodSubtype> subtypes = imm.getEnabledInputMethodSubtypeList(active, false);
        if (subtypes == null || subtypes.isEmpty()) {
            subtypes = imm.getEnabledInputMethodSubtypeList(active, true);
        }
        if (subtypes == null || subtypes.isEmpty()) return Collections.emptyList();

        // Ordering is best effort; on failure the unordered list is kept.
        try {
            subtypes = orderSubtypesByUserHistory(ctx, active.getId(), subtypes);
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, ExceptionFormatter.format("orderSubtypesByUserHistory err: ", t));
        }

        // The insertion-ordered set keeps the first position of each tag and drops repeats.
        LinkedHashSet<String> order = new LinkedHashSet<>();
        for (int i = 0; i < subtypes.size(); i++) {
            InputMethodSubtype subtype = subtypes.get(i);
            if (subtype == null) continue;
            String mode = subtype.getMode();
            // Subtypes whose mode is set to anything other than keyboard are skipped; an empty
            // mode is kept.
            if (!TextUtils.isEmpty(mode) && !"keyboard".equalsIgnoreCase(mode)) continue;
            String tag = "";
            // Locale.Builder throws on an ill-formed language or region, and any such error drops
            // this subtype's tag.
            try {
                tag = subtype.getLanguageTag();
                // An empty language tag falls back to parsing the legacy locale string.
                if (TextUtils.isEmpty(tag)) {
                    String locale = subtype.getLocale();
                    if (!TextUtils.isEmpty(locale)) {
                        // Normalises legacy forms, e.g. en-US and en_US_#Latn both reduce to en
                        // and US, giving the tag en-US.
                        String normalized = locale.replace('-', '_');
                        int suffix = normalized.indexOf("_#");
                        if (suffix >= 0) normalized = normalized.substring(0, suffix);
                        String[] parts = normalized.split("_");
                        if (parts.length != 0 && !TextUtils.isEmpty(parts[0])) {
                            Locale.Builder b = new Locale.Builder();
                            b.setLanguage(parts[0]);
                            if (parts.length >= 2 && !TextUtils.isEmpty(parts[1])) {
                                b.setRegion(parts[1]);
                            }
                            tag = b.build().toLanguageTag();
                            // A result of und, meaning no determinable language, is treated as
                            // empty.
                            if (TextUtils.isEmpty(tag) || "und".equals(tag)) tag = "";
                        } else {
                            tag = "";
                        }
                    }
                }
            } catch (Throwable t) {
                tag = "";
            }
            if (!TextUtils.isEmpty(tag)) order.add(tag);
        }
        if (order.isEmpty()) return Collections.emptyList();
        // The returned list is unmodifiable.
        return Collections.unmodifiableList(new ArrayList<>(order));
    }
 
    /**
     * Returns a secure setting, or null for a null context, an empty key or any read error. For
     * ENABLED_INPUT_METHODS it returns null without querying when the app targets an SDK above 33.
     */
    public static String readSecureString(Context ctx, String key) {
        if (ctx == null || TextUtils.isEmpty(key)) return null;
        if (Settings.Secure.ENABLED_INPUT_METHODS.equals(key)) {
            try {
                if (ctx.getApplicationInfo().targetSdkVersion > 33) return null;
            } catch (Throwable t) {
                return null;
            }
        }
        try {
            return Settings.Secure.getString(ctx.getContentResolver(), key);
        } catch (Throwable t) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "readSecureString " + key + " err: " + t);
            return null;
        }
    }
 
    /**
     * Reorders subtypes to follow the hash list stored in ENABLED_INPUT_METHODS for the entry
     * whose id equals packageName; entries are colon-separated, each an id followed by
     * semicolon-separated hashes. Matched subtypes come first in history order, then the unmatched
     * ones in their original order, with null entries dropped. The input is returned unchanged
     * when there is at most one subtype, no setting, or no hashes for that id.
     */
    public static List orderSubtypesByUserHistory(Context ctx, String packageName, List subtypes) {
        if (TextUtils.isEmpty(packageName) || subtypes.size() <= 1) return subtypes;
        String raw = readSecureString(ctx, Settings.Secure.ENABLED_INPUT_METHODS);
        if (TextUtils.isEmpty(raw) || TextUtils.isEmpty(packageName)) return subtypes;
        String[] imes = raw.split(":");
        List historyHashes = Collections.emptyList();
        for (int i = 0; i < imes.length; i++) {
            String entry = imes[i];
            if (TextUtils.isEmpty(entry)) continue;
            int sep = entry.indexOf(';');
            String id = (sep >= 0) ? entry.substring(0, sep) : entry;
            // An entry with a matching id but no hash part does not stop the scan; the first
            // matching entry that carries hashes is used.
            if (!packageName.equals(id)) continue;
            if (sep >= 0 && sep + 1 < entry.length()) {
                String[] hashes = entry.substring(sep + 1).split(";");
                ArrayList list = new ArrayList();
                for (int k = 0; k < hashes.length; k++) {
                    if (!TextUtils.isEmpty(hashes[k])) list.add(hashes[k]);
                }
                historyHashes = list;
                break;
            }
        }
        if (historyHashes.isEmpty()) return subtypes;
        ArrayList reordered = new ArrayList();
        // The used flags place each subtype once even when a hash repeats; e.g. history [b, a]
        // over subtypes [a, b, c] gives [b, a, c].
        boolean[] used = new boolean[subtypes.size()];
        for (int i = 0; i < historyHashes.size(); i++) {
            String expected = (String) historyHashes.get(i);
            for (int j = 0; j < subtypes.size(); j++) {
                if (used[j]) continue;
                InputMethodSubtype st = (InputMethodSubtype) subtypes.get(j);
                if (st == null) continue;
                // History entries are compared with the decimal string of each subtype's hashCode.
                if (expected.equals(String.valueOf(st.hashCode()))) {
                    reordered.add(st);
                    used[j] = true;
                    break;
                }
            }
        }
        for (int k = 0; k < subtypes.size(); k++) {
            if (!used[k]) {
                InputMethodSubtype st = (InputMethodSubtype) subtypes.get(k);
                if (st != null) reordered.add(st);
            }
        }
        return reordered;
    }

    /**
     * Returns 0 when the resources cannot be read.
     */
    public final int getDensityDpi() {
        try {
            return context.getResources().getDisplayMetrics().densityDpi;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Starts an asynchronous lookup of two ids on the AdvertisingIdProvider executor; both
     * callbacks are bound to this instance. If the lookup cannot start, each callback receives an
     * empty id at once on the calling thread.
     */
    public final void obtainAdvertisingIds() {
        Context context = this.context;
        AnalyticsTextProvider advertisingIdCallback = new AnalyticsTextProvider(this);
        BraneDorRouter secondaryIdCallback = new BraneDorRouter(this);
        ThreadPoolExecutor pool = AdvertisingIdProvider.THREAD_POOL;
        // Both callbacks receive an empty id when the lookup cannot be started.
        if (context == null) {
            advertisingIdCallback.onResult("");
            secondaryIdCallback.onResult("");
            return;
        }
        // Falls back to the given context when there is no application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            AdvertisingIdProvider.EXECUTOR.execute(
                    new AdvertisingIdTask(appContext, advertisingIdCallback, secondaryIdCallback));
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    ExceptionFormatter.format("[AdvertisingIdProvider] obtainIdsAsync submit failed: ", e));
            advertisingIdCallback.onResult("");
            secondaryIdCallback.onResult("");
        }
    }

    /**
     * Data-partition total and free bytes converted to MiB by integer division, e.g. 5,000,000
     * bytes gives 4; unlike getMemoryPair this reads the disk on every call.
     */
    public static Pair getStorageSpace() {
        try {
            File dataDir = Environment.getDataDirectory();
            long total = dataDir.getTotalSpace() / (1024 * 1024);
            long free  = dataDir.getFreeSpace()  / (1024 * 1024);
            return new Pair<>(total, free);
        } catch (Exception e) {
            return new Pair<>(0L, 0L);
        }
    }
    /**
     * Language of the first configured locale of the SDK context, falling back to the default
     * locale's language when that is null or blank; any exception yields an empty string.
     */
    public static String getSystemLanguage() {
        try {
            Context ctx = SdkContextHolder.get().getContext();

            String language1 = Locale.getDefault().getLanguage().trim();
            Locale locale = ctx.getResources().getConfiguration().getLocales().get(0);
            if (locale == null || locale.getLanguage().trim().isEmpty()) {
                return language1;
            } else {
                return locale.getLanguage().trim();
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Seeds userAgent from preferences, then starts a background fetch whose result goes to
     * UserAgentCallback; the fetch starts even when a stored value was found. If the task cannot
     * be submitted, the callback receives an empty string on this thread.
     */
    public final void startUserAgentFetch(Context context) {
        if (!TextUtils.isEmpty(userAgent)) return;
        String cached = (String) PrefKeys.USER_AGENT_KEY.get();
        if (!TextUtils.isEmpty(cached)) {
            userAgent = cached;
        }
        if (context == null) return;
        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "    >> [ZMDeviceMetaData123]  start obtain ua in background");
        UserAgentCallback callback = new UserAgentCallback(this, context);
        boolean submitted = TaskExecutor.submit(new ArrowPosition(context, callback), "obtainUserAgent");
        if (!submitted) callback.onResult("");
    }

    /**
     * Does nothing off the main thread, since WebView settings must be read on the UI thread; only
     * non-empty values that differ from the current one are stored and persisted.
     */
    public final void captureWebViewUserAgent(WebView webView) {
        if (Looper.myLooper() != Looper.getMainLooper()) return;
        try {
            String ua = webView.getSettings().getUserAgentString();
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    "    bu>> [ZMDeviceMetaData]  getUserAgentForWebView, uAt = " + ua);
            if (!TextUtils.isEmpty(ua) && !ua.equals(this.userAgent)) {
                this.userAgent = ua;
                PreferenceWriter.write(PrefKeys.USER_AGENT_KEY, this.userAgent);
            }
        } catch (Throwable throwable) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    ExceptionFormatter.format(
                            "    >> [ZMDeviceMetaData]  getUserAgentForWebView Failed: ",
                            throwable));
        }
    }

}
