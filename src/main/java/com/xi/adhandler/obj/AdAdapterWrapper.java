package com.xi.adhandler.obj;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.xi.adhandler.util.XILog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AdAdapterWrapper is a base class for network specific adapter wrappers.
 * This wrapper will implement network specific logic for AdHandler.
 * Some of the logic may include but not limited to:
 * <ul><li>Initialize to SDKs as early as possible</li>
 * <li>Load Ads</li>
 * <li>Handle Ad events; onLoaded, onFailedToLoad, onDisplay, onDismiss, etc...
 * <li>Handle Reward Callbacks</li>
 * </ul>
 */
public abstract class AdAdapterWrapper {

    /**
     * This enum contains known options for the network Adapters. These
     * options give a controller to AdHandler library to loading
     * process. Some options may only work with only certain types of
     * networks (Fullscreen vs Banner).
     *
     * <ul>
     * <li>{@link AdapterOption#LOAD_NEXT_NETWORK}
     * <li>{@link AdapterOption#KEEP_BANNER_VIEW}
     * <li>{@link AdapterOption#DISABLE_NETWORK_ON_FAILURE}
     * <li>{@link AdapterOption#HANDLE_BANNER_CLICK}
     * <li>{@link AdapterOption#HANDLE_BANNER_IMPRESSION}
     * <li>{@link AdapterOption#LOAD_TIMEOUT_MS}
     * <li>{@link AdapterOption#DISABLE_PRELOAD}
     * <li>{@link AdapterOption#ENABLE_PRELOAD_ON_FAILURE}
     * </ul>
     */
    public enum AdapterOption {
        LOAD_NEXT_NETWORK,
        KEEP_BANNER_VIEW,
        DISABLE_NETWORK_ON_FAILURE,
        HANDLE_BANNER_CLICK,
        HANDLE_BANNER_IMPRESSION,
        LOAD_TIMEOUT_MS,
        DISABLE_PRELOAD,
        ENABLE_PRELOAD_ON_FAILURE
    }

    /**
     * Constant representing a FullScreen network type
     */
    public final static  int AD_NETWORK_INTER = 0x02;
    /**
     * Constant representing a Banner network type
     */
    public final static int AD_NETWORK_BANNER = 0x01;
    /**
     * Constant representing a Rewarded network type
     */
    public final static int AD_NETWORK_REWARDED = 0x04;

    /**
     * Ad that requires integration in Custom Views
     */
    public final static int AD_NETWORK_CUSTOM = 0x08;

    /**
     * Labels used by typesToString. They are joined with no separator, so Banner plus Inter (0x03)
     * prints as "BannerInter".
     */
    public static final String BANNER   = "Banner";
    public static final String INTER    = "Inter";
    public static final String REWARDED = "Rewarded Video";
    public static final String CUSTOM   = "Custom";

    /**
     * Used for each type bit that is not set, so a types value of 0 yields an empty string.
     */
    public static final String NONE = "";

    public static final String TAG = "AdAdapterWrapper";

    /**
     * Set as soon as initialization has run or been posted, not when onCreate finishes.
     */
    private boolean initialized = false;
    /**
     * Shared load flag. The default isXxxAdLoaded checks fall back to it, so subclasses that don't
     * override them must keep it current through setLoaded.
     */
    private AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Adapters that receive the static lifecycle and result dispatches, keyed by adapter name.
     * Only one instance per name is kept, and an adapter that never calls registerForAppCallbacks
     * gets none of these callbacks.
     */
    private static Map<String, AdAdapterWrapper> adapters = new HashMap<>();
    /**
     * Highest known API level, shared by all adapters. The value -1 means it has not been computed
     * yet.
     */
    private static int maxAndroidVersion = -1;

    /**
     * Returns the simple class name of the wrapper by default
     * This name will be used in logs for easier debugging and filtering.
     * @return name of the Adapter
     */
    protected String getAdapterName() {
        return getClass().getSimpleName();
    }

    public abstract int getSupportedNetworkTypes();
    public abstract String getSdkVersion();

    protected abstract void initSdk();

    protected void onCreate(Activity activity, AdNetworkSettings adSettings) {}
    protected void onResume(Activity activity) {}
    protected void onPause(Activity activity) {}
    protected void onStop(Activity activity) {}
    protected void onDestroy(Activity activity) {}
    protected void onStart(Activity activity) {}
    protected void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}
    protected void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    /**
     * Returns the minimum Android SDK version that can be used for this network SDK library.
     * Networks will be disabled if current SDK does not fall between
     * {@link AdAdapterWrapper#getMinSdkVersion()} and
     * {@link AdAdapterWrapper#getMaxSdkVersion()}
     *
     * @return Min Android SDK Version
     */
    public int getMinSdkVersion() {
        return Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
    }

    /**
     * Returns the maximum Android SDK version that can be used for this network SDK library.
     * Networks will be disabled if current SDK does not fall between
     * {@link AdAdapterWrapper#getMinSdkVersion()} and
     * {@link AdAdapterWrapper#getMaxSdkVersion()}
     *
     * @return Max Android SDK Version
     */
    public int getMaxSdkVersion() {
        // Computed once on first use, then reused for every adapter.
        if (maxAndroidVersion == -1) {
            detectLatestAndroidVersion();
        }

        return maxAndroidVersion;
    }

    /**
     * Scans every constant in Build.VERSION_CODES by reflection and keeps the largest, so the
     * upper bound follows the platform the app is built against without a hard-coded number.
     */
    private void detectLatestAndroidVersion() {
        Field[] allFields = Build.VERSION_CODES.class.getDeclaredFields();
        for (Field field : allFields) {
            try {
                Integer androidVersion = (Integer) field.get(null);
                // CUR_DEVELOPMENT is the placeholder for unreleased builds. Counting it would lift
                // the maximum far above any real API level.
                if (maxAndroidVersion < androidVersion && androidVersion != Build.VERSION_CODES.CUR_DEVELOPMENT) {
                    maxAndroidVersion = androidVersion;
                }
            } catch (IllegalAccessException e) {
                XILog.e(TAG, "Latest android Version could not be read:", e);
            }
        }
    }

    /**
     * Initializes the adapter once, running onCreate on the UI thread
     *
     * @param activity activity that is creating the network adapter
     * @param settings parsed Settings to let Adapter know about network Id, priority and other params
     */
   public final void initialize(final Activity activity, final AdNetworkSettings settings) {
        // The flag is set before a posted Runnable runs, so a second call in that window does not
        // post another initialization.
        if(!initialized) {
            // onCreate must run on the UI thread. When called off it, the work is posted and this
            // method returns before onCreate has run.
            if(activity.getMainLooper().getThread() == Thread.currentThread()) {
                initAdapter(activity, settings);
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initAdapter(activity, settings);
                    }
                });
            }
            initialized = true;
        }
    }

    /**
     * If onCreate throws, the error is logged and enableSdkLogging is skipped. The adapter still
     * counts as initialized and is not retried.
     */
    private void initAdapter(Activity activity, AdNetworkSettings settings) {
        try {
            onCreate(activity, settings);

            enableSdkLogging(activity, XILog.sdkLogEnabled());

        } catch (Exception err) {
            XILog.e(TAG, "onCreate Exception in Adapter [" + settings + "]:", err);
        }
    }

    protected synchronized void registerForAppCallbacks() {
        String adapterName = getAdapterName();
        XILog.i(TAG, "Registering " + adapterName + " for App Callbacks");

        // On Android's stack layout, frame 3 is the direct caller. The call must therefore come
        // straight from a method named onCreate; going through a helper method is rejected.
        String methodName = Thread.currentThread()
                .getStackTrace()[3].getMethodName();

        if (methodName.equals("onCreate")) {
            // Registration is by name, so a second instance of the same adapter is refused and the
            // first one keeps receiving callbacks.
            if (adapters.get(adapterName) == null) {
                adapters.put(adapterName, this);
            } else {
                XILog.apiError(TAG, "Adapter " + adapterName + " is already registered" +
                        "for App Callbacks");
            }
        } else {
            XILog.apiError(TAG, "registerForAppCallbacks must be called from Adapter onCreate method." +
                    " Called from: " + methodName);
        }
    }

    /**
     * Every registered adapter receives every result, whatever the request code.
     */
    public static void dispatchActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        for (Map.Entry<String, AdAdapterWrapper> entry : adapters.entrySet()) {
            entry.getValue().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Used to check whether the network supports preload capability or not.
     * Network Adapters can override this method to provide preload capability.
     *
     * @return false if network does not support pre-loading, true otherwise
     * <p/>
     * Default implementation returns false.
    */
    public boolean isPreloadable() {
        return false;
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * Returns true if ad is considered as an auto fullscreen ad
     * by network.
     * @return true if auto loading for fullscreen ad
     */
    public boolean isAuto() {
        return false;
    }

    /**
     * Loads an Ad to fulfill the Banner request for the current Network.
     * @param activity
     * @return true if request to Load was initiated
     */
    public boolean loadBannerAd(Activity activity) {
        XILog.w(getAdapterName(), "loadBannerAd is not implemented");
        return false;
    }

    /**
     * Shows an Interstitial Ad that has been previously loaded
     * @param activity
     * @return true if ad is loaded and show workflow was initiated
     */
    public boolean showInterstitialAd(Activity activity) {
        XILog.w(getAdapterName(), "showInterstitialAd is not implemented");
        return false;
    }

    /**
     * @param activity
     * @return true if ad is loaded and show workflow was initiated
     */
    public boolean showCustomAd(Activity activity) {
        XILog.w(getAdapterName(), "showInterstitialAd is not implemented");
        return false;
    }

    /**
     * Shows an Rewarded Video Ad that has been previously loaded
     * @param activity
     * @return true if ad is loaded and show workflow was initiated
     */
    public boolean showRewardedVideoAd(Activity activity) {
        XILog.w(getAdapterName(), "showRewardedVideoAd is not implemented");
        return false;
    }

    /**
     * Loads an Ad to fulfill the Interstitial request for the current Network.
     * @param activity
     * @return true if request to Load was initiated
     */
    public boolean loadInterstitialAd(Activity activity) {
        XILog.w(getAdapterName(), "loadInterstitialAd is not implemented");
        return false;
    }

    /**
     * Loads an Ad to fulfill the Rewarded Video request for the current Network.
     * @param activity
     * @return true if request to Load was initiated
     */
    public boolean loadRewardedVideoAd(Activity activity) {
        XILog.w(getAdapterName(), "loadRewardedVideoAd is not implemented");
        return false;
    }

    /**
     * Loads an Ad to fulfill the custom ad request for the current Network.
     * @param activity
     * @return true if request to Load was initiated
     */
    public boolean loadCustomAd(Activity activity) {
        XILog.w(getAdapterName(), "loadCustomAd is not implemented");
        return false;
    }

    /**
     * Verifies if Ad Network has an Interstitial Ad available to be shown
     * to the user.
     * @return true if the ad has already been loaded and is ready to be shown.
     */
    public boolean isInterstitialAdLoaded() {
        XILog.v(getAdapterName(), "isInterstitialAdLoaded is not implemented");
        return isLoaded();
    }

    /**
     * Verifies if Ad Network has a custom ad available to be shown
     * to the user.
     * @return true if the ad has already been loaded and is ready to be shown.
     */
    public boolean isCustomAdLoaded() {
        XILog.v(getAdapterName(), "isCustomAdLoaded is not implemented");
        return isLoaded();
    }

    /**
     * Verifies if Ad Network has an Rewarded Video Ad available to be shown
     * to the user.
     * @return true if the ad has already been loaded and is ready to be shown.
     */
    public boolean isRewardedVideoAdLoaded() {
        XILog.v(getAdapterName(), "isRewardedVideoAdLoaded is not implemented");
        return isLoaded();
    }

    /**
     * Decodes a bitmask of AD_NETWORK_* flags in a fixed order. For example, 0x06 gives
     * "InterRewarded Video".
     */
    public static final String typesToString(int types) {
        return (((types&AD_NETWORK_BANNER) > 0) ? BANNER: NONE) +
                (((types&AD_NETWORK_INTER)> 0) ? INTER: NONE) +
                (((types&AD_NETWORK_REWARDED)> 0) ? REWARDED: NONE) +
                (((types&AD_NETWORK_CUSTOM)> 0) ? CUSTOM: NONE);
    }

    /**
     * Short form of typesToString. For example, 0x03 gives "BI" and 0x0C gives "RC".
     */
    public static final String typesToLetters(int types) {
        return (((types& AD_NETWORK_BANNER) > 0) ? "B" : NONE) +
                (((types& AD_NETWORK_INTER) > 0) ? "I" : NONE) +
                (((types& AD_NETWORK_REWARDED) > 0) ? "R" : NONE) +
                (((types& AD_NETWORK_CUSTOM) > 0) ? "C" : NONE);
    }

    public final void setLoaded(boolean loaded){
      this.loaded.set(loaded);
    }

    public final boolean isLoaded(){
      return loaded.get();
    }

    public abstract void enableSdkLogging(Activity ctx, boolean enabled);

    /**
     * Reaches only registered adapters and iterates in HashMap order, so no adapter may rely on
     * another being called first.
     */
    public static void startAll(Activity activity) {
        for (Map.Entry<String, AdAdapterWrapper> entry : adapters.entrySet()) {
            entry.getValue().onStart(activity);
        }
    }

    public static void resumeAll(Activity activity) {
        for (Map.Entry<String, AdAdapterWrapper> entry : adapters.entrySet()) {
            entry.getValue().onResume(activity);
        }
    }

    public static void pauseAll(Activity activity) {
        for (Map.Entry<String, AdAdapterWrapper> entry : adapters.entrySet()) {
            entry.getValue().onPause(activity);
        }
    }

    public static void stopAll(Activity activity) {
        for (Map.Entry<String, AdAdapterWrapper> entry : adapters.entrySet()) {
            entry.getValue().onStop(activity);
        }
    }

    public static void destroyAll(Activity activity) {
        for (Map.Entry<String, AdAdapterWrapper> entry : adapters.entrySet()) {
            entry.getValue().onDestroy(activity);
        }
    }

    public static void dispatchPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        for (Map.Entry<String, AdAdapterWrapper> entry : adapters.entrySet()) {
            entry.getValue().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
