/*
 * Static facade over the ad module. init records the app identity, collects device data (Play
 * Services version, advertising ID, user agent, app version) and starts AdNetwork. It can attach a
 * banner AdLayout to the caller's RelativeLayout, stores the listener Handler and creates the
 * AdManager, whose config-loaded callback notifies AdLayout. Each ad call goes through
 * checkConfigLoaded, which needs both the initialized flag and a loaded config before delegating
 * to sAdManager, and turns exceptions into a false or null result. Activity lifecycle calls are
 * forwarded to AdAdapterWrapper, and onDestroy ends in shutdown, which releases either the banner
 * alone or the whole module.
 */
package com.xi.adhandler;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.xi.ad.utils.AdUtils;
import com.xi.adhandler.adnetwork.AdNetwork;
import com.xi.adhandler.obj.AdAdapterWrapper;
import com.xi.adhandler.obj.AdConfigExtra;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XIDevice;
import com.xi.adhandler.util.XILog;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdHandler {
    public static final String VERSION   = "1.6.8.3";
    /**
     * Banner sizes in dp, converted to pixels in initBannerAd; the phone pair is used unless
     * XIDevice.isTablet reports a tablet.
     */
    public static final int PHONE_WIDTH  = 320;
    public static final int PHONE_HEIGHT = 50;
    public static final int TABLET_WIDTH  = 728;
    public static final int TABLET_HEIGHT = 90;

    /**
     * Apart from 0, these two angles are the only ones initBannerAd accepts for rotating the
     * banner container.
     */
    public static final int ROTATE_CW    = 90;
    public static final int ROTATE_CCW   = 270;
    public static final int CUSTOM_AD_MORE_APPS = 217;
    /**
     * Not final: setOfferWallNetwork and setInterNetworks can replace the starting value 504 at
     * runtime.
     */
    public static int CUSTOM_AD_OFFER_WALL = 504;

    public static final String TAG = "AdHandler";

    /**
     * Set to true only as the last step of init and cleared only by a full shutdown, so an init
     * that throws part way leaves it false.
     */
    private static AtomicBoolean sInitialized = new AtomicBoolean(false);
    private static AtomicBoolean sIsTestMode = new AtomicBoolean(false);
    private static Handler sAdListener;
    private static AdManager sAdManager;
    /**
     * True once an AdLayout has been added to a container; blocks a second attach until shutdown
     * resets it.
     */
    private static boolean sAdContainerSet;
    private static RelativeLayout.LayoutParams sBannerLayoutParams =
            new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Marks that the app supplied its own params, which initBannerAd then keeps unless the banner
     * is rotated.
     */
    private static boolean sBannerLayoutParamsSet;
    /**
     * A null filter enables all networks of that kind; see isAdNetworkEnabled.
     */
    private static SparseBooleanArray sBannerNetworks; // banner networks filter
    private static SparseBooleanArray sInterNetworks; // inter networks filter
    private static String sAppShortName;
    private static String sAppPlatformName = "android";
    private static String sAppVersion;
    private static String sSupersonicUserId;
    private static String sUserAgent;
    private static String sDeviceId;
    /**
     * Zero means not yet computed; the getters fill these once from the first Activity they see
     * and keep them for the rest of the process, across shutdown.
     */
    private static int sBannerWidth;
	private static int sBannerHeight;
    private static int sTextColor = Color.BLUE;

    public static void setOfferWallNetwork(int adNetworkId) {
        // Only replaces the starting value 504; once any other id is stored, including one chosen
        // by setInterNetworks, later calls have no effect.
        if(CUSTOM_AD_OFFER_WALL == 504) {
            CUSTOM_AD_OFFER_WALL = adNetworkId;
        }
    }

    // Test Mode Setting
    public static void setTestMode(boolean testMode) {
        sIsTestMode.set(testMode);
    }

    public static boolean isTestMode() {
        return sIsTestMode.get();
    }

    private static void setInitialized(boolean initialized) {
        sInitialized.set(initialized);
    }

    public static boolean isInitialized() {
        return sInitialized.get();
    }

    // Ad Container Layout Params
    public static RelativeLayout.LayoutParams getBannerLayoutParams() {
        // Callers get the result of AdUtils.copyLayoutParams rather than the stored field itself.
        return AdUtils.copyLayoutParams(sBannerLayoutParams);
    }

    public static void setBannerLayoutParams(RelativeLayout.LayoutParams p) {
        // Stored as given; the flag makes initBannerAd use these params instead of deriving them
        // from the container's rules, unless rotation is requested.
        sBannerLayoutParams = p;
        sBannerLayoutParamsSet = true;
    }

    public static void setSupersonicUserId(String userId) {
        XILog.v(TAG, "Setting Supersonic UserId to: " + userId);
        sSupersonicUserId = userId;
    }

    public static String getSupersonicUserId() {
        return sSupersonicUserId;
    }

    public static String getAppShortName() {
        return sAppShortName;
    }

    public static String getPlatform() {
        return sAppPlatformName;
    }

    public static String getAppVersion() {
        return sAppVersion;
    }

    public static void setConfigServerHost(String host) {
        AdManager.setConfigServerHost(host);
    }

    /**
     * Records the event in AdStatsCollector, with network id 0 when no settings are given, then
     * posts it to the listener if one is set. The Message carries the event id as what, the
     * network id as arg1, 0 as arg2 and the network name as obj. sendToTarget queues it on the
     * Handler's thread, so the listener runs later and not inside this call.
     */
    protected static void sendAppEvent(int eventId, AdNetworkSettings adSettings) {
        XILog.i(TAG, "onAdEvent " + (adSettings != null ? adSettings : "") + " " +
                AdEvent.getEventName(eventId) +
                (adSettings != null ? (" param1: " + adSettings.param1 + " param2: " + adSettings.param2) : ""));
        AdStatsCollector.add(eventId, (adSettings != null ? adSettings.id : 0));
        if(sAdListener != null) {
            Message msg;
            if(adSettings != null) {
                msg = Message.obtain(sAdListener, eventId, adSettings.id, 0, adSettings.getName());
            } else {
                msg = Message.obtain(sAdListener, eventId);
            }
            msg.sendToTarget();
        }
    }

    public static void setBannerNetworks(SparseBooleanArray networks) {
        XILog.e(TAG, "Setting Banner Networks Filter to: " + networks);
        sBannerNetworks = networks;
    }

    public static void setInterNetworks(SparseBooleanArray networks) {
        XILog.e(TAG, "Setting Inter Networks Filter to: " + networks);
        sInterNetworks = networks;
        // When network 511 is allowed for interstitials, the offer wall becomes 504 if 504 is also
        // allowed and 511 otherwise. For example, a filter of {504:true, 511:true} gives 504 and
        // {511:true} gives 511. Without 511 in the filter, the current value stays.
        if(sInterNetworks != null && sInterNetworks.get(511)) {
            CUSTOM_AD_OFFER_WALL = (sInterNetworks.get(504)) ? 504 : 511;
        }
    }

    public static void printNetworkFilters() {
        XILog.w(TAG, "Banner Networks Filter: " + sBannerNetworks);
        XILog.w(TAG, "Inter Networks Filter: " + sInterNetworks);
    }

    /**
     * SparseBooleanArray.get returns false for absent keys, so a non-null filter acts as an allow
     * list. With a banner filter of {5:true}, network 5 is enabled and network 7 is not. A null
     * filter enables every id.
     */
    public static boolean isAdNetworkEnabled(int networkId, boolean inter) {
        boolean is_enabled = true;
        if(inter) {
            if(sInterNetworks != null && sInterNetworks.get(networkId) == false) {
                is_enabled = false;
            }
        } else {
            if(sBannerNetworks != null && sBannerNetworks.get(networkId) == false) {
                is_enabled = false;
            }
        }
        return is_enabled;
    }

    public static int getBannerWidth(Activity activity) {
        // Cached on the first call; a later Activity, for example after a configuration change,
        // gets the same value.
        if(sBannerWidth == 0) {
            sBannerWidth = (XIDevice.isTablet(activity) ? TABLET_WIDTH : PHONE_WIDTH);
        }
        return sBannerWidth;
    }

    public static int getBannerHeight(Activity activity) {
        if(sBannerHeight == 0) {
            sBannerHeight = (XIDevice.isTablet(activity) ? TABLET_HEIGHT : PHONE_HEIGHT);
        }
        return sBannerHeight;
    }

    public static synchronized void setAdListener(Handler adListener) {
        sAdListener = adListener;
    }

    /**
     * Attaches one AdLayout to adContainer, sized to the banner in pixels and optionally rotated.
     * Does nothing when adContainer is null or a container is already set. adContainer must
     * already carry RelativeLayout.LayoutParams, since its rules are read through a cast.
     */
    public static synchronized void initBannerAd(Activity activity, RelativeLayout adContainer, int rotation) {
        if(adContainer != null && !sAdContainerSet) {
            XILog.i(TAG, "initBannerAd Setting Ad Container");
            AdLayout adLayout = new AdLayout(activity);
            // Set before any further work, so if a later step throws, the container still counts
            // as set until shutdown.
            sAdContainerSet = true;
            adLayout.setAutoRefresh(true);

            // check container alignment
            boolean hor_align = false;
            // Rotation needs the container pinned to the left or right parent edge; hor_align
            // records right alignment and decides the placement and shift direction below.
            boolean isRotated = (rotation == ROTATE_CW || rotation == ROTATE_CCW);
            int[] rules = ((RelativeLayout.LayoutParams)adContainer.getLayoutParams()).getRules();
            if(isRotated) {
                if(rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0 || rules[RelativeLayout.ALIGN_PARENT_LEFT] != 0)  {
                    hor_align = rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0;
                } else {
                    XILog.w(TAG, "initBannerAd Wrong banner container alignment specified for rotation!");
                    // Falls back to an unrotated banner rather than rotating a container that is
                    // not on a side edge.
                    isRotated = false;
                }
            } else {
                // Any angle other than 0, 90 and 270 only logs a warning, and the banner is shown
                // unrotated.
                switch(rotation) {
                    case 0: break;
                    default:
                        XILog.w(TAG, "initBannerAd Invalid angle [" + rotation + "] is specified for banner rotation!");
                        break;
                }
            }
            // Rotation always rebuilds the params; without rotation, params set by the app are
            // kept and are only derived when the app gave none.
            if(!sBannerLayoutParamsSet || isRotated) {
                sBannerLayoutParams =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                if(!isRotated) {
                    // set container dynamic alignment
                    for (int nParam = 0; nParam < rules.length; nParam++) {
                        if (rules[nParam] != 0) {
                            sBannerLayoutParams.addRule(nParam);
                        }
                    }
                } else {
                    sBannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    boolean ccw = (rotation == ROTATE_CCW);
                    // Clockwise rotation always aligns to the bottom. Counter-clockwise aligns to
                    // the bottom for a right-aligned container and to the top for a left-aligned
                    // one.
                    sBannerLayoutParams.addRule(
                            (hor_align && ccw) || !ccw ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
                }
            }

            // set container size
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // Converts dp to pixels: a 320 x 50 phone banner at density 2.0 becomes 640 x 100.
            int bWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getBannerWidth(activity), metrics);
            int bHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getBannerHeight(activity), metrics);
            XILog.v(TAG, "initBannerAd Banner Dimensions: " + bWidth + " x " + bHeight);
            adContainer.addView(adLayout, new RelativeLayout.LayoutParams(bWidth, bHeight));
            if(isRotated) {
                XILog.i(TAG, "initBannerAd Applying Rotation: " + rotation);
                adContainer.setRotation(rotation);
                // The shift is half the difference of width and height, using integer division.
                // With 640 x 100 it is (640-100)/2 = 270, so the container moves +270 pixels when
                // right-aligned and -270 when left-aligned.
                adContainer.setTranslationX(hor_align ? (bWidth-bHeight)/2 : -(bWidth-bHeight)/2);
            }
        } else if(sAdContainerSet) {
            // A second call after a container was attached only logs; a null container with none
            // set does nothing at all.
            XILog.w(TAG, "initBannerAd Ad Container is already Set!");
        }
    }

    public static void initBannerAd(Activity activity, RelativeLayout adContainer) {
        initBannerAd(activity, adContainer, 0);
    }

    public static String getUserAgent() {
        return sUserAgent;
    }

    private static void getDeviceId(Activity activity) {
        // Asynchronous: sDeviceId stays null until onGetAID runs, so getDeviceId() can return null
        // right after init. On failure it stays null, and the next init after a full shutdown
        // tries again.
        XIDevice.getGoogleAID(activity, new XIDevice.AIDGetter() {
            @Override
            public void onGetAID(String id) {
                XILog.v(TAG, "Google AID: " + id);
                sDeviceId = id;
            }

            @Override
            public void onGetAIDFailed(Exception e) {
                XILog.w(TAG, "Failed to read Google AID: " + e);
            }
        });
    }

    protected static String getDeviceId() {
        return sDeviceId;
    }

    public static synchronized void init(Activity activity,
                                         String appShortName,
                                         String appPlatformName,
                                         RelativeLayout adContainer,
                                         Handler adListener,
                                         int rotation) {
        // Runs once per module lifetime; repeated calls only log until a full shutdown clears the
        // flag. Any exception is logged and swallowed. If it happens before the last step, the
        // module stays uninitialized, but fields set earlier, such as the app names and cached
        // device data, keep their values.
        try {
            if(!isInitialized()) {
                sAppShortName = appShortName;
                sAppPlatformName  = appPlatformName;

                // query Google Play Services version
                XIDevice.getPlayServicesVersion(activity);

                // get Device ID from Google Play Services
                if(sDeviceId == null) {
                    getDeviceId(activity);
                }

                // get User Agent
                if(sUserAgent == null) {
                    sUserAgent = AdUtils.getUserAgent(activity);
                    XILog.i(TAG, "User-Agent: " + sUserAgent);
                }
                // get App Version
                if(sAppVersion == null) {
                    sAppVersion = AdUtils.getAppVersion(activity);
                }

                AdNetwork.init();

                final float scale = activity.getResources().getDisplayMetrics().density;
                Point size = XIDevice.getScreenSize(activity);
                XILog.i(TAG, "Screen: " + size.x + "x" + size.y + " density: " + scale + " dp: " + (int)(size.x/scale) + "x" + (int)(size.y/scale));

                XILog.ii(TAG, "Init Ad Module: ShortName [" + sAppShortName + "] Platform [" + sAppPlatformName
                         + "] AppVersion [" + sAppVersion + "] LibVersion [" + AdHandler.getVersion() + "] isTablet [" + XIDevice.isTablet(activity) + "]");

                // Goes through the same one-container guard, so this container is ignored if
                // initBannerAd already attached one.
                if(adContainer != null) {
                    initBannerAd(activity, adContainer, rotation);
                }
                setAdListener(adListener);
                // The callback forwards config arrival to AdLayout. Until the config is loaded,
                // checkConfigLoaded rejects ad calls even after init has returned.
                sAdManager = new AdManager(activity, new AdManager.ConfigLoaderListener() {
                    @Override
                    public void onConfigLoaded() {
                        AdLayout.doConfigLoaded();
                    }
                });
                // Set last, after sAdManager exists, so the flag is true only while the manager is
                // non-null, which checkConfigLoaded relies on.
                setInitialized(true);
            } else {
                XILog.w(TAG, "Ad Module is already Initialized!");
            }
        } catch(Exception e) {
            XILog.e(TAG, "init Exception: ", e);
        }
    }

    public static void init(Activity activity,
                            String appShortName,
                            String appPlatformName,
                            RelativeLayout adContainer,
                            Handler adListener) {
        init(activity, appShortName, appPlatformName, adContainer, adListener, 0);
    }

    public static void init(Activity activity,
                            String appShortName,
                            String appPlatformName,
                            Handler adListener) {
        init(activity, appShortName, appPlatformName, null, adListener, 0);
    }

    public static void init(Activity activity,
                            String appShortName,
                            String appPlatformName) {
        init(activity, appShortName, appPlatformName, null, null, 0);
    }

    // bannerView: shut down only the banner view and keep the module initialized
    private static synchronized void shutdown(boolean bannerView) {
        try {
            if(isInitialized()) {
                XILog.i(TAG, "Shutting Down " + (bannerView ? "Banner View" : "Ad Module"));
                // Cleared first so initBannerAd can attach a new container afterwards, even for a
                // banner-only shutdown.
                sAdContainerSet = false;
                AdLayout.shutdown();
                sAdManager.shutdown(bannerView);
                // The cached device data, banner sizes, text color, test mode, offer wall id and
                // banner layout params are not reset, even by a full shutdown.
                if(!bannerView) {
                    AdNetwork.shutdown();
                    setInitialized(false);
                    sAdManager = null;
                    sAdListener = null;
                    sBannerNetworks = null;
                    sInterNetworks = null;
                }
            } else {
                XILog.w(TAG, "Shutdown: Module is Not Initialized");
            }
        } catch(Exception e) {
            XILog.e(TAG, "shutdown Exception: ", e);
        }
    }

    public static void setTextColor(int color) {
        sTextColor = color;
    }

    public static int getTextColor() {
        return sTextColor;
    }

    /**
     * quite suppresses only the not-initialized warning; a missing config is always logged.
     * Dereferences sAdManager whenever the flag is set, which relies on the ordering kept by init
     * and shutdown.
     */
    protected static boolean checkConfigLoaded(String tag, boolean quite) {
        if(!isInitialized()) {
            if(!quite) {
                XILog.w(TAG, tag + " AdHandler is not Initialized!");
            }
            return false;
        }
        if(!sAdManager.isConfigLoaded()) {
            XILog.w(TAG, tag + " Network Config is not Loaded!");
            return false;
        }
        return true;
    }

    protected static boolean checkConfigLoaded(String tag) {
        return checkConfigLoaded(tag, false);
    }

    protected static AdConfigExtra getConfigExtra() {
        try {
            if(checkConfigLoaded("getConfigExtra")) {
                return sAdManager.getExtra();
            }
        } catch(Exception e) {
            XILog.e(TAG, "getConfigExtra Exception: ", e);
        }
        return null;
    }

    /**
     * Unlike the other ad calls, this method is not synchronized. It returns true once the request
     * is handed to AdManager, regardless of whether an ad arrives.
     */
    protected static boolean loadBannerAd(Activity activity) {
        try {
            if(checkConfigLoaded("loadBannerAd")) {
                sAdManager.loadBannerAd(activity);
                return true;
            }
        } catch(Exception e) {
            XILog.e(TAG, "loadBannerAd Exception: " , e);
        }
        return false;
    }

    /**
     * Each ad call returns false, or does nothing, when the module is not initialized, the config
     * is not loaded or the manager throws; otherwise the result comes from AdManager.
     */
    public static synchronized boolean loadInterstitialAd(Activity activity) {
        try {
            if(checkConfigLoaded("loadInterstitialAd")) {
                return sAdManager.loadInterstitialAd(activity);
            }
        } catch(Exception e) {
            XILog.e(TAG, "loadInterstitialAd Exception: " , e);
        }
        return false;
    }

    public static synchronized boolean showInterstitialAd(Activity activity) {
        try {
            if(checkConfigLoaded("showInterstitialAd")) {
                return sAdManager.showInterstitialAd(activity);
            }
        } catch(Exception e) {
            XILog.e(TAG, "showInterstitialAd Exception: " , e);
        }
        return false;
    }

    public static synchronized boolean isInterstitialAdLoaded() {
        try {
            if(checkConfigLoaded("isInterstitialAdLoaded")) {
                return sAdManager.isInterstitialAdLoaded();
            }
        }catch(Exception e) {
            XILog.e(TAG, "isInterstitialAdLoaded Exception: " , e);
        }
        return false;
    }

    public static synchronized boolean loadRewardedVideoAd(Activity activity) {
        try {
            if(checkConfigLoaded("loadRewardedVideoAd")) {
                return sAdManager.loadRewardedVideoAd(activity);
            }
        } catch(Exception e) {
            XILog.e(TAG, "loadInterstitialAd Exception: ", e);
        }
        return false;
    }

    public static synchronized boolean showRewardedVideoAd(Activity activity) {
        try {
            if(checkConfigLoaded("showRewardedVideoAd")) {
                return sAdManager.showRewardedVideoAd(activity);
            }
        } catch(Exception e) {
            XILog.e(TAG, "showInterstitialAd Exception: " , e);
        }
        return false;
    }

    public static synchronized boolean isRewardedVideoAdLoaded() {
        try {
            if(checkConfigLoaded("isRewardedVideoAdLoaded")) {
                return sAdManager.isRewardedVideoAdLoaded();
            }
        } catch(Exception e) {
            XILog.e(TAG, "isRewardedVideoAdLoaded Exception: ", e);
        }
        return false;
    }

    /**
     * adAction is passed to AdManager unchanged; the CUSTOM_AD constants above are values callers
     * can pass here.
     */
    public static synchronized void loadCustomAd(Activity activity, int adAction) {
        try {
            if(checkConfigLoaded("loadCustomAd")) {
                sAdManager.loadCustomAd(activity, adAction);
            }
        } catch(Exception e) {
            XILog.e(TAG, "loadCustomAd Exception: " , e);
        }
    }

    public static synchronized void showCustomAd(Activity activity, int adAction) {
        try {
            if(checkConfigLoaded("showCustomAd")) {
                sAdManager.showCustomAd(activity, adAction);
            }
        } catch(Exception e) {
            XILog.e(TAG, "showCustomAd Exception: " , e);
        }
    }

    public static synchronized boolean isCustomAdLoaded(int adAction) {
        try {
            if(checkConfigLoaded("isCustomAdLoaded")) {
                return sAdManager.isCustomAdLoaded(adAction);
            }
        } catch(Exception e) {
            XILog.e(TAG, "isCustomAdLoaded Exception: " , e);
        }
        return false;
    }

    /**
     * Lifecycle forwards do not check initialization; they reach AdAdapterWrapper whether or not
     * init has run, and exceptions are only logged.
     */
    public static synchronized void onPause(Activity activity) {
        try {
            XILog.v(TAG, "onPause");
            AdAdapterWrapper.doPause(activity);
        } catch (Exception e) {
            XILog.e(TAG, "onPause Exception: ", e);
        }
    }

    public static synchronized void onResume(Activity activity) {
        try {
            XILog.v(TAG, "onResume");
            AdAdapterWrapper.doResume(activity);
        } catch (Exception e) {
            XILog.e(TAG, "onResume Exception: ", e);
        }
    }

    public static synchronized void onStart(Activity activity) {
        try {
            XILog.v(TAG, "onStart");
            AdAdapterWrapper.doStart(activity);
        } catch (Exception e) {
            XILog.e(TAG, "onStart Exception: ", e);
        }
    }

    /**
     * With banner true, adapters for this Activity are destroyed and then only the banner view is
     * shut down; with false, the whole module is shut down.
     */
    public static synchronized void onDestroy(Activity activity, boolean banner) {
        try {
            XILog.v(TAG, "onDestroy");
            AdAdapterWrapper.doDestroy(activity);
            shutdown(banner);
        } catch (Exception e) {
            XILog.e(TAG, "onDestroy Exception: ", e);
        }
    }

    public static void onDestroy(Activity activity) {
        onDestroy(activity, false);
    }

    /**
     * Still calls AdAdapterWrapper.doDestroy for the activity, but the module stays initialized
     * and only the banner container is released.
     */
    public static synchronized void destroyBannerAd(Activity activity) {
        onDestroy(activity, true);
    }

    public static synchronized void onStop(Activity activity) {
        try {
            XILog.v(TAG, "onStop");
            AdAdapterWrapper.doStop(activity);
        } catch (Exception e) {
            XILog.e(TAG, "onStop Exception: ", e);
        }
    }

    public static synchronized boolean onBackPressed() {
        try {
            XILog.v(TAG, "onBackPressed");
            // Returns what AdNetwork.doBackPressed reports, or false if it throws.
            return AdNetwork.doBackPressed();
        } catch (Exception e) {
            XILog.e(TAG, "onBackPressed Exception: ", e);
        }
        return false;
    }

    public static synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            XILog.v(TAG, "onRequestPermissionsResult");
            AdAdapterWrapper.doRequestPermissionsResult(requestCode, permissions, grantResults);
        } catch (Exception e) {
            XILog.e(TAG, "onRequestPermissionsResult Exception: ", e);
        }
    }

    public static synchronized void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            XILog.v(TAG, "onActivityResult");
            AdAdapterWrapper.doActivityResult(activity, requestCode, resultCode, data);
        } catch (Exception e) {
            XILog.e(TAG, "onActivityResult Exception: ", e);
        }
    }

    /**
     * Returns a literal equal to VERSION rather than the constant itself, so both must be changed
     * together.
     */
    public static String getVersion() {
        return "1.6.8.3";
    }
}
