/*
 * Downloads an ad configuration JSON from one of several config hosts on a single-thread
 * scheduler, parses it into per-format network lists, and forwards load, show and status calls to
 * those lists. The constructor starts ConfigLoaderRunnable at once and then hourly; each run
 * writes an IAB consent record, then fetches and parses the server config. On failure it rotates
 * to the next host and schedules a one-shot retry, and once every host has failed it falls back to
 * the copy cached in SharedPreferences. The loaded flag is cleared at the start of each run and
 * set only after a successful load, when the listener may be told. The ad methods dereference the
 * lists directly, so they need a completed parse and no full shutdown since.
 */
package com.xi.adhandler;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.xi.ad.utils.AdUtils;
import com.xi.ad.utils.gdpr.GdprConsentSettings;
import com.xi.ad.utils.gdpr.VendorConsent;
import com.xi.adhandler.adnetwork.AdNetwork;
import com.xi.adhandler.obj.AdConfigExtra;
import com.xi.adhandler.util.XILog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This Class manages initialization and parsing of Ad Handler configuration file.
 *
 */
final class AdManager {

    private static final String TAG = "AdManager";

    /**
     * Hosts tried in order, picked by sActiveServerIdx unless a non-blank explicit host is set.
     */
    private static final String[] SERVER_LIST = {
        "opt.adserver.example",
        "opt1.adserver.example",
        "opt2.adserver.example"
    };

    /**
     * Placeholders are filled in order: host, app short name, platform, app version, library
     * version.
     */
    private static final String CONFIG_URL = "https://%s/sdk/?app=%s&platform=%s&version=%s&lib=%s";
    /**
     * Period of the fixed-rate reload; the first run has zero delay.
     */
    private static final long CONFIG_UPDATE_INTERVAL = 3600; //one hour in seconds

    /**
     * The three static fields are shared by every AdManager instance in the process.
     */
    private static String sExplicitHost = null;
    private static int sActiveServerIdx = 0;
    /**
     * switchServer raises this to 20 once all hosts have been tried, and nothing in this class
     * lowers it again.
     */
    private static int sServerSwitchInterval = 1; //in Seconds

    /**
     * Null means no usable config; the runnable checks it after fetchServerConfig to decide
     * between retry and success.
     */
    private AdConfigExtra mAdConfigExtra = null;
    /**
     * These lists are replaced on each successful parse and stay null before the first one and
     * after shutdown(false).
     */
    private AdNetworkList mBannerNetworkList = null;
    private AdNetworkList mInterNetworkList = null;
    private AdNetworkList mRewardedNetworkList = null;
    private AdNetworkList mCustomNetworkList = null;

    /**
     * One thread runs both the hourly task and the retry, so two loads never run at the same time.
     */
    private ScheduledExecutorService mConfigLoaderScheduler = null;
    /**
     * At most one retry is pending, because each run cancels the previous one before it may
     * schedule another.
     */
    private ScheduledFuture<?> mConfigRetryFuture = null;

    /**
     * Atomic because the scheduler thread writes it while callers on other threads read it.
     */
    private AtomicBoolean mIsConfigLoaded = new AtomicBoolean(false);

    /**
     * Set to null after the first notification, so the listener is called at most once.
     */
    private ConfigLoaderListener mLoaderListener = null;

    /**
     * Weak references let the activity and manager be collected while the scheduler still holds
     * this task; run then returns early.
     */
    private static class ConfigLoaderRunnable implements Runnable {
        private WeakReference<Activity> activityRef;
        private WeakReference<AdManager> adManagerRef;

        public ConfigLoaderRunnable(Activity activity, AdManager adManager) {
            activityRef = new WeakReference<>(activity);
            adManagerRef = new WeakReference<>(adManager);
        }

        @Override
        public void run() {
            XILog.i(TAG, "ConfigLoaderRunnable THREADING START");
            AdManager adManager = adManagerRef.get();
            if (adManager==null) {
                XILog.w(TAG, "AdManager Ref Expired");
                return;
            }

            Activity activity = activityRef.get();
            if (activity==null) {
                XILog.w(TAG, "Activity Ref Expired");
                return;
            }

            // cancel(false) does not interrupt, so when this run is the retry itself it carries
            // on; it only stops a pending retry from repeating the hourly run.
            if (adManager.mConfigRetryFuture != null) {
                adManager.mConfigRetryFuture.cancel(false);
                adManager.mConfigRetryFuture = null;
            }
            // Clearing first makes isConfigLoaded report false while the lists may be rebuilt.
            adManager.setConfigLoaded(false);
            adManager.fetchAndSaveIABConfig(activity);
            adManager.fetchServerConfig(activity);
            // fetchServerConfig nulls the extra when it switches hosts or when the cached copy
            // fails to parse; if every host fails and no cache exists, an extra from an earlier
            // successful run is kept and counts as success.
            if (adManager.mAdConfigExtra == null) {
                XILog.ww(TAG, "Failed to Load Config");
                XILog.w(TAG, "Failed to Load Config - reschedule in "+sServerSwitchInterval+" sec");
                // This one-shot retry is cancelled if the hourly fixed-rate run starts first. The delay is
                // 1 s while servers remain to try and 20 s after the list has wrapped once.
                adManager.mConfigRetryFuture = adManager.mConfigLoaderScheduler.schedule(this, sServerSwitchInterval, TimeUnit.SECONDS);
            } else {
                XILog.ii(TAG, "Server Config Loaded");
                XILog.i(TAG, "Rotation is: " + (adManager.mAdConfigExtra.rotation ? "ON" : "OFF"), true);
                adManager.setConfigLoaded(true);
                // Sent on every successful run, including the hourly reloads.
                AdHandler.sendAppEvent(9, null);
                if (adManager.mLoaderListener != null) {
                    // The listener is kept until a config with at least one banner network
                    // arrives, so a later hourly run can still notify it.
                    if (!adManager.mBannerNetworkList.isEmpty()) {
                        adManager.mLoaderListener.onConfigLoaded();
                        adManager.mLoaderListener = null;
                    } else {
                        XILog.w(TAG, "No Banner Networks - Banner will be loaded on next Config Update");
                    }
                }
            }
            XILog.i(TAG, "ConfigLoaderRunnable THREADING END");
        }
    }

    /**
     * A null or blank explicit host falls back to rotation; switchServer still advances the index
     * while the explicit host is used.
     */
    private static String getActiveServer() {
        if (sExplicitHost != null && !sExplicitHost.trim().isEmpty()) {
            return sExplicitHost;
        } else {
            return SERVER_LIST[sActiveServerIdx];
        }
    }

    /**
     * Returns true while another host remains. With three hosts: index 0 to 1 true, 1 to 2 true, 2
     * to 3 wraps to 0, sets the interval to 20 and returns false, which triggers the cache
     * fallback.
     */
    private static boolean switchServer() {
        if (sActiveServerIdx < SERVER_LIST.length) {
            sActiveServerIdx++;
            if (sActiveServerIdx == SERVER_LIST.length) {
                sServerSwitchInterval = 20;
                sActiveServerIdx = 0;
                return false;
            }
        }
        return true;
    }

    /**
     * The URL is built on each fetch, so the new host is used from the next run or retry.
     */
    public static void setConfigServerHost(String host) {
        sExplicitHost = host;
    }

    /**
     * Config loading runs on the scheduler thread, so the constructor returns before any config
     * exists.
     */
    public AdManager(Activity activity, ConfigLoaderListener loaderListener) {
        mConfigLoaderScheduler = Executors.newScheduledThreadPool(1);
        mLoaderListener = loaderListener;
        setConfigLoaded(false);

        XILog.i(TAG, "Schedule Config Update every ["+CONFIG_UPDATE_INTERVAL+"] sec");
        mConfigLoaderScheduler.scheduleAtFixedRate(new ConfigLoaderRunnable(activity, this), 0, CONFIG_UPDATE_INTERVAL, TimeUnit.SECONDS);
    }

    public boolean isConfigLoaded() {
        return mIsConfigLoaded.get();
    }

    private void setConfigLoaded(boolean loaded) {
        mIsConfigLoaded.set(loaded);
    }

    public interface ConfigLoaderListener {
        void onConfigLoaded();
    }

    public final AdConfigExtra getExtra() {
        return mAdConfigExtra;
    }

    private void parseBannerNetworksJson(JSONArray networks, Activity activity) {
        XILog.v(TAG, "Parsing Banner Networks");
        XILog.v(TAG, "Banner Networks Json: " + networks);
        mBannerNetworkList = new AdNetworkList(networks, activity, 1, mAdConfigExtra);
    }



    /**
     * The interstitial, rewarded and custom lists are all built from the same inetworks array,
     * differing only in the integer argument; placement ids are cleared before the three are
     * built.
     */
    private void parseInterstitialNetworksJson(JSONArray networks, Activity activity) {
        XILog.v(TAG, "Parsing Inter Networks");
        AdNetwork.clearPlacementIds();
        XILog.v(TAG, "Inter Networks Json: " + networks);
        mInterNetworkList = new AdNetworkList(networks, activity, 2, mAdConfigExtra);

        XILog.v(TAG, "Parsing Rewarded Video Networks");
        mRewardedNetworkList = new AdNetworkList(networks, activity, 4, mAdConfigExtra);

        XILog.v(TAG, "Parsing Custom Video Networks");
        mCustomNetworkList = new AdNetworkList(networks, activity, 8, mAdConfigExtra);
    }

    private void parseExtraJson(JSONObject extraJson) {
        mAdConfigExtra = new AdConfigExtra(extraJson);
        XILog.d(TAG, "Extra: " + mAdConfigExtra);
    }

    /**
     * Synchronized with the ad methods, so a caller never uses a list while a parse replaces it.
     * The extra is parsed first because every list constructor receives it. Any exception, such as
     * a missing key or bad JSON, returns false, but fields assigned before the failure keep their
     * new values.
     */
    private synchronized boolean parseConfiguration(String ret, Activity activity) {
        XILog.d(TAG, "parseConfiguration");
        if (ret != null) {
            try {
                JSONObject resp = new JSONObject(ret);
                parseExtraJson(resp.getJSONObject("extra"));
                AdHandler.printNetworkFilters();
                parseBannerNetworksJson(resp.getJSONArray("networks"), activity);
                parseInterstitialNetworksJson(resp.getJSONArray("inetworks"), activity);
            } catch (Exception ex) {
                XILog.e(TAG, "parseConfiguration Unexpected Exception", ex);
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * apply() writes asynchronously; the timestamp is stored beside the config but not read in
     * this class.
     */
    private void saveConfig(String configuration, SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("xim_config", configuration);
        editor.putLong("xim_timestamp", System.currentTimeMillis());
        editor.apply();
    }

    /**
     * A test config bypasses the network but, once parsed, is still saved to preferences as if it
     * came from the server.
     */
    public void fetchServerConfig(Activity activity) {
        XILog.v(TAG, "getServerConfig: " + this);
        String appShortName = AdHandler.getAppShortName();
        String platform = AdHandler.getPlatform();
        String appVersion = AdHandler.getAppVersion();
        SharedPreferences prefs = activity.getSharedPreferences(appShortName, Context.MODE_PRIVATE);

        String url = String.format(
                CONFIG_URL,
                getActiveServer(),
                appShortName,
                platform,
                appVersion,
                AdHandler.getVersion()
        );

        String userAgent = AdHandler.getUserAgent();
        String result = null;

        if (AdHandler.getTestConfig() != null) {
            XILog.e(TAG, "Using Test Config JSON", true);
        } else {
            XILog.i(TAG, "Server URL : " + url, true);
        }

        if (AdHandler.getTestConfig() != null) {
            result = AdHandler.getTestConfig();
        } else {
            result = AdUtils.fetchHttpUrl(url, userAgent, true);
        }

        // The null check runs first, so parseConfiguration never sees null here.
        if (result == null || !parseConfiguration(result, activity)) {
            XILog.w(TAG, "Failed to fetch config from server: [" + getActiveServer() + "]");
            if (switchServer()) {
                XILog.w(TAG, "Switching to server: [" + getActiveServer() + "]");
                // Nulling the extra makes the runnable schedule a retry, which will use the next
                // host.
                mAdConfigExtra = null;
            } else {
                XILog.w(TAG, "Server Config is not available - reading from cache");
                XILog.i(TAG, "Json from history", true);
                // The cached copy is the last server or test config that parsed, and it is read
                // only on the failure that wraps the host list: every third consecutive failure
                // with three hosts.
                result = prefs.getString("xim_config", null);
                if (result != null) {
                    if (!parseConfiguration(result, activity)) {
                        mAdConfigExtra = null;
                    }
                }
            }
        } else {
            XILog.i(TAG,"Json from server", true);
            saveConfig(result, prefs);
        }
        // result can be null here when the fetch failed and no cache existed.
        XILog.i(TAG, "Json:\n" + result);
        XILog.i(TAG, "initCompleted");
    }

    private void fetchAndSaveIABConfig(Activity activity) {
        // The method continues only when isJsonLoaded already reports true; otherwise nothing is
        // fetched or saved.
        if (!GdprConsentSettings.isJsonLoaded()) return;
        XILog.v(TAG, "fetchAndSaveIABConfig: " + this);
        String url = "https://vendorlist.consensu.org/vendorlist.json";
        String result = AdUtils.fetchHttpUrl(url, null, true);
        boolean useNonPersonalizedAds = false;
        List<Integer> allowedPurposes = new ArrayList<>();
        List<Integer> allowedVendors = new ArrayList<>();
        int allowedPurposesLength = 0;
        // Starts at 1, so the max vendor id is at least 1 even when the list is empty or failed to
        // load.
        int maxVendorID = 1;
        int vendorListVersion = 1;
        boolean shouldRestrictDataCollection = AdHandler.shouldRestrictDataCollection();
        if (result != null) {
            XILog.ii(TAG, "IAB Vendor list successfully loaded");
            XILog.v(TAG, "IAB json:\n" + result);
            GdprConsentSettings.setJsonLoaded();
            try {
                JSONObject resp = new JSONObject(result);
                vendorListVersion = resp.getInt("vendorListVersion");
                JSONArray purposes = resp.getJSONArray("purposes");
                allowedPurposesLength = purposes.length();
                // With restriction on, the purposes and vendors lists stay empty and default
                // consent stays false, but the purpose count, version and max id are still taken
                // from the list.
                if (!shouldRestrictDataCollection) {
                    for (int i = 0; i < purposes.length(); i++) {
                        JSONObject purpose = purposes.getJSONObject(i);
                        allowedPurposes.add(purpose.getInt("id"));
                    }
                    useNonPersonalizedAds = true;
                }
                JSONArray vendors = resp.getJSONArray("vendors");
                for (int i = 0; i < vendors.length(); i++) {
                    JSONObject vendor = vendors.getJSONObject(i);
                    int vendorId = vendor.getInt("id");
                    if (!shouldRestrictDataCollection) {
                        allowedVendors.add(vendorId);
                    }
                    // Example: vendor ids 3, 12, 7 give maxVendorID 12 and, unrestricted,
                    // allowedVendors [3, 12, 7].
                    if (maxVendorID < vendorId) maxVendorID = vendorId;
                }
            } catch (Exception ex) {
                XILog.w(TAG, "IAB Parse error: ", ex);
            }
        } else {
            XILog.ww(TAG, "IAB Vendor list load failed.");
        }

        // Built even when the download failed, with vendor list version 1, max vendor id 1, no
        // purposes, no vendors and default consent false.
        VendorConsent vendorConsent = new VendorConsent.Builder()
                .withVersion(1)
                .withConsentRecordCreatedOn(new Date())
                .withConsentRecordLastUpdatedOn(new Date())
                .withCmpID (0)
                .withCmpVersion(1)
                .withConsentScreenID(1)
                .withConsentLanguage("en")
                .withVendorListVersion(vendorListVersion)
                .withAllowedPurposes(allowedPurposes)
                .withMaxVendorId(maxVendorID)
                .withVendorEncodingType(0)
                .withDefaultConsent(useNonPersonalizedAds)
                .withBitField(allowedVendors)
                .build();
        GdprConsentSettings.saveIABConfig(activity, AdHandler.getSubjectToGdpr(), allowedPurposesLength, vendorConsent);
    }

    /**
     * Each ad method throws NullPointerException if its list is null, that is, before the first
     * successful parse or after shutdown(false).
     */
    public synchronized boolean loadBannerAd(Activity activity) {
        return mBannerNetworkList.loadAd(activity);
    }

    public synchronized boolean loadInterstitialAd(Activity activity) {
        return mInterNetworkList.loadAd(activity);
    }

    public synchronized boolean showInterstitialAd(Activity activity) {
        return mInterNetworkList.showAd(activity);
    }

    public synchronized boolean isInterstitialAdLoaded() {
        return mInterNetworkList.isAdLoaded();
    }

    public synchronized boolean loadRewardedVideoAd(Activity activity) {
        return mRewardedNetworkList.loadAd(activity);
    }

    public synchronized boolean showRewardedVideoAd(Activity activity) {
        return mRewardedNetworkList.showAd(activity);
    }

    public synchronized boolean isRewardedVideoAdLoaded() {
        return mRewardedNetworkList.isAdLoaded();
    }

    /**
     * The custom ad id is passed through unchanged; this class does not check it.
     */
    public synchronized void loadCustomAd(Activity activity, int id) {
        mCustomNetworkList.loadCustomAd(activity, id);
    }

    public synchronized void showCustomAd(Activity activity, int id) {
        mCustomNetworkList.showCustomAd(activity, id);
    }

    public synchronized boolean isCustomAdLoaded(int id) {
        return mCustomNetworkList.isCustomAdLoaded(id);
    }

    /**
     * With bannerOnly, the banner adapter is released but the list object is kept, so banners can
     * load again; the other lists are untouched.
     */
    private void releaseAdapters(boolean bannerOnly) {
        if (mBannerNetworkList != null) {
            mBannerNetworkList.releaseAdapter();
            if (!bannerOnly) {
                mBannerNetworkList = null;
            }
        }
        if (!bannerOnly) {
            if (mInterNetworkList != null) {
                mInterNetworkList.releaseAdapter();
                mInterNetworkList = null;
            }
            if (mRewardedNetworkList != null) {
                mRewardedNetworkList.releaseAdapter();
                mRewardedNetworkList = null;
            }
            if (mCustomNetworkList != null) {
                mCustomNetworkList.releaseAdapter();
                mCustomNetworkList = null;
            }
        }
    }

    /**
     * fromLifecycle true releases only the banner adapter and keeps the scheduler and lists. False
     * stops the scheduler with interruption, clears the flag and releases and nulls every list;
     * with the scheduler gone, this instance never reloads config again.
     */
    public synchronized void shutdown(boolean fromLifecycle) {
        if (!fromLifecycle) {
            mConfigLoaderScheduler.shutdownNow();
            mConfigLoaderScheduler = null;
            setConfigLoaded(false);
        }
        releaseAdapters(fromLifecycle);
    }

}
