/*
 * Static entry point for an ad library that keeps all of its state in static fields shared by
 * every caller. init caches app and device data, including the user agent, the app version and an
 * advertising id that arrives asynchronously. It then starts mediation, optionally attaches a
 * banner container, stores a listener Handler and creates the AdModule, whose config callback
 * notifies BannerView. Load, show and state calls pass through isReady, which needs both init and
 * a loaded config, and they turn exceptions into false, UNKNOWN or a log line. Lifecycle callbacks
 * are relayed to AdAdapterWrapper, and onDestroy shuts down either the banner alone or the whole
 * module, after which init may run again.
 */
package com.xi.adhandler;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.xi.adhandler.mediation.MediationManager;
import com.xi.adhandler.obj.AdAdapterWrapper;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.obj.ConfigExtra;
import com.xi.adhandler.util.XIDevice;
import com.xi.adhandler.util.XILog;
import com.xi.utils.AdUtils;
import com.xi.utils.consent.ConsentManager;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings("SameParameterValue")
public class AdHandler {

  /**
   * Banner sizes are in density-independent pixels: phones get 320x50 and tablets 728x90, and
   * initBannerAd converts them to device pixels.
   */
  public static final int PHONE_WIDTH = 320;
  public static final int PHONE_HEIGHT = 50;
  public static final int TABLET_WIDTH = 728;
  public static final int TABLET_HEIGHT = 90;
  /**
   * initBannerAd accepts only 0, 90 and 270 as banner angles; View.setRotation turns clockwise, so
   * 90 turns clockwise and 270 turns counter-clockwise.
   */
  public static final int ROTATE_CCW = 270;
  public static final int ROTATE_CW = 90;

  // Custom Ad Networks
  public static int CUSTOM_AD_OFFER_WALL = 504;

  /**
   * Facade methods return UNKNOWN when they cannot ask the module at all; the other values come
   * from AdModule.
   */
  public enum AdState {UNKNOWN, NOT_LOADED, LOADING, LOADED}

  /**
   * The default is replaced by whatever platform string the first successful init receives.
   */
  private static String platform = "android";
  private static String appShortName;
  private static String appVersion;

  /**
   * The user agent and advertising id are filled only while null and shutdown never clears them,
   * so a later re-init reuses the cached values.
   */
  private static String userAgent, googleAid, supersonicUserId;
  private static boolean subjectToGdpr, restrictDataCollection;
  private static String testConfig;


  /**
   * Zero means not yet computed; the getters fill the sizes lazily, and initBannerAd sets the
   * rotation.
   */
  private static int bannerWidth = 0, bannerHeight = 0, bannerRotation = 0;
  /**
   * Atomic flags can be read without the class lock; every ad call is gated on initialized through
   * checkReady.
   */
  private static AtomicBoolean initialized = new AtomicBoolean(false);
  private static AtomicBoolean testMode = new AtomicBoolean(false);
  /**
   * Wrap-content params are the default until setBannerLayoutParams or initBannerAd replaces them.
   */
  private static LayoutParams bannerLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  /**
   * bannerLayoutCustom is set only by setBannerLayoutParams and is never cleared;
   * bannerContainerSet blocks a second container until shutdown resets it.
   */
  private static boolean bannerLayoutCustom = false, bannerContainerSet = false;
  /**
   * A null filter means no filtering, so every network counts as enabled.
   */
  private static SparseBooleanArray bannerNetworks = null, interNetworks = null;

  /**
   * Null before init and after a full shutdown; checkReady tests the initialized flag before it
   * dereferences this.
   */
  private static AdModule adModule = null;
  private static int textColor = Color.BLUE;
  /**
   * Receives one Message per ad event from onAdEvent; null means events only go to the stats
   * collectors.
   */
  private static Handler adListener = null;

  @SuppressWarnings("WeakerAccess")
  public static int getBannerWidth(Activity activity) {
    // The first call fixes the width for the rest of the process, since nothing resets it: 728 on
    // a tablet, 320 otherwise.
    if (bannerWidth == 0) {
      // Detect Device type
      boolean tablet = XIDevice.isTablet(activity);
      bannerWidth = tablet ? TABLET_WIDTH : PHONE_WIDTH;
    }

    return bannerWidth;
  }

  @SuppressWarnings("WeakerAccess")
  public static int getBannerHeight(Activity activity) {
    // Cached the same way as the width: 90 on a tablet, 50 otherwise.
    if (bannerHeight == 0) {
      // Detect Device type
      boolean tablet = XIDevice.isTablet(activity);
      bannerHeight = tablet ? TABLET_HEIGHT : PHONE_HEIGHT;
    }

    return bannerHeight;
  }

  public static void setTextColor(int textColor) {
    AdHandler.textColor = textColor;
  }

  public static void setInterNetworks(SparseBooleanArray interNetworks) {
    XILog.e("AdHandler", "Setting Inter Networks Filter to: " + interNetworks);
    AdHandler.interNetworks = interNetworks;
  }

  public static void setBannerNetworks(SparseBooleanArray bannerNetworks) {
    XILog.e("AdHandler", "Setting Banner Networks Filter to: " + bannerNetworks);
    AdHandler.bannerNetworks = bannerNetworks;
  }

  /**
   * With a filter set, SparseBooleanArray.get returns false for absent keys, so a network must be
   * listed as true; for example, with filter {3:true} network 3 is enabled and network 5 is not.
   */
  public static boolean isAdNetworkEnabled(int network, boolean inter) {
    if (inter) {
      return interNetworks == null || interNetworks.get(network);
    } else {
      return bannerNetworks == null || bannerNetworks.get(network);
    }
  }

  public static void printNetworkFilters() {
    XILog.w("AdHandler", "Banner Networks Filter: " + bannerNetworks);
    XILog.w("AdHandler", "Inter Networks Filter: " + interNetworks);
  }

  public static synchronized void setSupersonicUserId(String supersonicUserId) {
    XILog.v("AdHandler", "Setting Supersonic UserId to: " + supersonicUserId);
    AdHandler.supersonicUserId = supersonicUserId;
  }

  /**
   * Any call marks the user as subject to GDPR, whatever the value; the value itself is read back
   * through shouldRestrictDataCollection.
   */
  public static void setRestrictDataCollection(boolean restrictDataCollection) {
    if (restrictDataCollection) {
      XILog.d("AdHandler", "GDPR rejected");
    } else {
      XILog.d("AdHandler", "GDPR accepted");
    }
    subjectToGdpr = true;
    AdHandler.restrictDataCollection = restrictDataCollection;
  }

  static void setSubjectToGdpr(boolean subjectToGdpr) {
    AdHandler.subjectToGdpr = subjectToGdpr;
  }

  public static void setOfferWallNetwork(int network) {
    // Only the first override of the default value is applied
    if (CUSTOM_AD_OFFER_WALL == 504) {
      CUSTOM_AD_OFFER_WALL = network;
    }
  }

  public static void init(Activity activity, String shortName, String platform) {
    init(activity, shortName, platform, null, null, 0);
  }

  public static void init(Activity activity, String shortName, String platform, Handler adListener) {
    init(activity, shortName, platform, null, adListener, 0);
  }

  public static void init(Activity activity, String a_shortName, String a_platform, RelativeLayout bannerContainer, Handler adHandler) {
    init(activity, a_shortName, a_platform, bannerContainer, adHandler, 0);
  }

  /**
   * Runs only while not initialized, and a second call just logs misuse. Any exception is caught
   * and logged; because the initialized flag is set last, a failed init leaves the module
   * uninitialized, so it can be retried.
   */
  public static synchronized void init(Activity activity, String a_shortName, String a_platform, RelativeLayout bannerContainer, Handler adHandler, int rotation) {
    try {
      if (!isInitialized()) {

        appShortName = a_shortName;
        platform = a_platform;

        // Cache Google Ads Play Services version
        XIDevice.getPlayServicesVersion(activity);
        if (googleAid == null) {
          // The id arrives through a callback, so googleAid may still be null right after init
          // returns.
          fetchGoogleAid(activity);
        }
        if (userAgent == null) {
          userAgent = AdUtils.getUserAgent(activity);
          XILog.i("AdHandler", "User-Agent: " + userAgent);
        }
        if (appVersion == null) {
          appVersion = AdUtils.getAppVersion(activity);
        }

        // Initialize mediation networks
        MediationManager.init();

        // Dump device info
        float density = activity.getResources().getDisplayMetrics().density;
        Point devSize = XIDevice.getScreenSize(activity);
        XILog.i("AdHandler", "Screen: " + devSize.x + "x" + devSize.y + " density: " + density + " dp: "
            + (int) (devSize.x / density) + "x" + (int) (devSize.y / density));

        // Initializing Ad Module...
        XILog.ii("AdHandler", "Init Ad Module: ShortName [" + AdHandler.appShortName + "] Platform [" + AdHandler.platform
            + "] AppVersion [" + appVersion + "] LibVersion [" + AdHandler.getVersion() + "] isTablet [" + XIDevice.isTablet(activity)
            + "] AdMob-Mediation [OFF] Dependencies type [zaldaren]");

        // Initialize Banner Ad container
        if (bannerContainer != null) {
          // Attaches the banner container only when one is given; the container can also be
          // attached later through initBannerAd.
          initBannerAd(activity, bannerContainer, rotation);
        }

        setAdListener(adHandler);

        // Until the config callback fires, isReady returns false, so load and show calls made
        // right after init do nothing and return false or UNKNOWN.
        adModule = new AdModule(activity, new AdModule.ConfigListener() {
          @Override
          public void onConfigLoaded() {
            // Let the banner view know that config is loaded
            BannerView.onConfigLoaded();
          }
        });
        // Set only after every step above has succeeded, so the flag never reports a half-built
        // module.
        setInitialized(true);

      } else {
        XILog.invalidUsage("AdHandler", "Ad Module is already Initialized!");
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "init Exception: ", e);
    }
  }

  public static void initBannerAd(Activity activity, RelativeLayout bannerContainer) {
    initBannerAd(activity, bannerContainer, 0);
  }

  /**
   * Attaches one BannerView per session: a second call while a container is set logs misuse, and a
   * null container with none set is silently ignored. Rotation takes effect only when the
   * container is aligned to the parent's left or right edge.
   */
  public static synchronized void initBannerAd(Activity activity, RelativeLayout bannerContainer, int rotation) {
    if (bannerContainer != null && !bannerContainerSet) {
      XILog.i("AdHandler", "initBannerAd Setting Ad Container");
      BannerView bannerView = new BannerView(activity);
      bannerContainerSet = true; // set container before Loading ad
      bannerView.setActive(true);

      // Parse passed alignment properties
      LayoutParams layoutParams = (LayoutParams) bannerContainer.getLayoutParams();
      int[] rules = layoutParams.getRules();
      boolean rotate = false, rightAlign = false;

      // Wrong alignment or an invalid angle only logs; the banner is then laid out unrotated, yet
      // bannerRotation below still records the angle that was passed.
      switch (rotation) {
        case 0:
          break;
        case ROTATE_CW:
        case ROTATE_CCW:
          if (rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0 || rules[RelativeLayout.ALIGN_PARENT_LEFT] != 0) {
            rotate = true;
            rightAlign = rules[RelativeLayout.ALIGN_PARENT_RIGHT] != 0;
          } else {
            XILog.invalidUsage("AdHandler", "initBannerAd Wrong banner container alignment specified for rotation!");
          }
          break;
        default:
          XILog.invalidUsage("AdHandler", "initBannerAd Invalid angle [" + rotation + "] is specified for banner rotation!");
          break;
      }

      bannerRotation = rotation;
      // Apply center horizontal and bottom or top alignment depending on rotation angle
      if (!bannerLayoutCustom || rotate) {

        bannerLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (rotate) {
          bannerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
          boolean rotatedCCW = rotation == ROTATE_CCW; // else rotated CW;

          // Counter-clockwise on a left-aligned container anchors to the top; counter-clockwise on
          // a right-aligned one, or any clockwise rotation, anchors to the bottom.
          int rule = (!rightAlign && rotatedCCW) ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM;
          bannerLayoutParams.addRule(rule);
        } else {
          // No rotation just copy original banner rules
          for (int i = 0; i < rules.length; i++) {
            if (rules[i] != 0) {
              // addRule(verb, subject) keeps anchor ids and the TRUE marker exactly as they were
              // on the container.
              bannerLayoutParams.addRule(i, rules[i]);
            }
          }
        }
      }

      DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
      // dp to px, truncated by the cast; for example, a phone at density 2.0 gives 640 x 100
      // pixels.
      int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getBannerWidth(activity), metrics);
      int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getBannerHeight(activity), metrics);
      XILog.v("AdHandler", "initBannerAd Banner Dimensions: " + width + " x " + height);

      bannerContainer.addView(bannerView, new LayoutParams(width, height));
      if (rotate) {
        XILog.i("AdHandler", "initBannerAd Applying Rotation: " + rotation);
        bannerContainer.setRotation(rotation);

        // Rotation is about the center, so the rotated strip's edge sits (width - height) / 2 away
        // from the aligned side. With 640 x 100 pixels the bias is 540, and the container shifts
        // +270 px when right-aligned or -270 px when left-aligned.
        int bias = (width - height);
        // Fix translation in container
        if (rightAlign) {
          bias = bias / 2;
        } else {
          bias = -bias / 2;
        }
        bannerContainer.setTranslationX(bias);
      }
    } else if (bannerContainerSet) {
      // Only this branch logs; a null container with none set returns silently.
      XILog.invalidUsage("AdHandler", "initBannerAd Ad Container is already Set!");
    }
  }

  public static boolean isTestMode() {
    return testMode.get();
  }

  public static void setTestMode(boolean enableTestMode) {
    testMode.set(enableTestMode);
  }

  public static boolean isInitialized() {
    return initialized.get();
  }

  @SuppressWarnings("SameReturnValue")
  public static String getVersion() {
    return "1.14.0";
  }

  public static String getUserAgent() {
    return userAgent;
  }

  /*
   * Returns global app version
   *
   */
  public static String getAppVersion() {
    return appVersion;
  }

  public static String getAppShortName() {
    return appShortName;
  }

  public static int getTextColor() {
    return textColor;
  }

  @SuppressWarnings("WeakerAccess")
  public static synchronized void loadCustomAd(Activity activity, int customAdType) {
    XILog.v("AdHandler", "loadCustomAd");
    try {
      // isReady logs misuse and returns false before init or before the config has loaded, making
      // the call a no-op.
      if (isReady("loadCustomAd")) {
        adModule.loadCustomAd(activity, customAdType);
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "loadCustomAd Exception: ", e);
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static synchronized void showCustomAd(Activity activity, int formatId) {
    XILog.v("AdHandler", "showCustomAd");
    try {
      if (isReady("showCustomAd")) {
        adModule.showCustomAd(activity, formatId);
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "showCustomAd Exception: ", e);
    }
  }

  @SuppressWarnings("WeakerAccess")
  public static synchronized AdState getCustomAdState(int customAdType) {
    XILog.v("AdHandler", "getCustomAdState");
    try {
      if (isReady("isCustomAdLoaded")) {
        return adModule.getCustomAdState(customAdType);
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "isCustomAdLoaded Exception: ", e);
    }

    // Reached when the module is not ready or the call threw, so callers cannot tell UNKNOWN from
    // a module that reports nothing.
    return AdState.UNKNOWN;
  }

  /**
   * Sets an explicit config JSON to use
   *
   * @param ingaconfig to use
   */
  public static void setTestConfig(String ingaconfig) {
    XILog.e("AdHandler", "Explicit Config JSON is specified!");
    // Only stored here; it takes effect only where other code reads getTestConfig.
    testConfig = ingaconfig;
  }

  public static String getTestConfig() {
    return testConfig;
  }

  @SuppressWarnings("WeakerAccess")
  public static void setConfigServerHost(String host) {
    AdModule.setConfigServerHost(host);
  }

  public static String getPlatform() {
    return platform;
  }

  private static void fetchGoogleAid(Activity activity) {
    // On failure googleAid stays null, so the next init after a full shutdown asks again, because
    // init fetches only while the id is null.
    XIDevice.getGoogleAID(activity, new XIDevice.AIDGetter() {
      @Override
      public void onGetAID(String aid) {
        XILog.v("AdHandler", "Google AID: " + aid);
        googleAid = aid;
      }

      @Override
      public void onGetAIDFailed(Exception e) {
        XILog.w("AdHandler", "Failed to read Google AID: " + e);
      }
    });
  }

  @SuppressWarnings("WeakerAccess")
  public synchronized static void setAdListener(Handler adListener) {
    AdHandler.adListener = adListener;
  }

  /*
   * Sets preloaded state for given ad type
   */
  static void setPreloadEnabled(int adType, boolean preload) {
    // Package-private and, unlike the public ad calls, not synchronized; when the module is not
    // ready it is a silent no-op apart from the misuse log.
    try {
      if (isReady("setPreloadEnabled")) {
        adModule.setPreloadEnabled(adType, preload);
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "setPreloadEnabled Exception: ", e);
    }
  }

  /**
   * Loads Rewarded Video ad for display
   */
  public static synchronized boolean loadRewardedVideoAd(Activity activity) {
    XILog.v("AdHandler", "loadRewardedVideoAd");
    try {
      if (isReady("loadRewardedVideoAd")) {
        // Returns the module's answer; false also covers not ready and exceptions, so a false
        // result does not by itself mean the load was refused.
        return adModule.loadRewardedVideoAd(activity);
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "loadRewardedVideoAd Exception: ", e);
    }

    return false;
  }

  /*
   * show Rewarded Video ad
   *
   * Returns true is ad is shown, false in other case
   */
  public static synchronized boolean showRewardedVideoAd(Activity activity) {
    XILog.v("AdHandler", "showRewardedVideoAd");
    try {
      if (isReady("showRewardedVideoAd")) {
        // True only when the module reports the ad as shown.
        return adModule.showRewardedVideoAd(activity);
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "showRewardedVideoAd Exception: ", e);
    }

    return false;
  }

  @SuppressWarnings("UnusedDeclaration")
  public static synchronized AdState getRewardedVideoAdState() {
    XILog.v("AdHandler", "getRewardedVideoAdState");
    try {
      if (isReady("isRewardedVideoAdLoaded")) {
        return adModule.getRewardedVideoAdState();
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "isRewardedVideoAdLoaded Exception: ", e);
    }

    return AdState.UNKNOWN;
  }

  public static synchronized AdState getInterstitialAdState() {
    XILog.v("AdHandler", "getInterstitialAdState");
    try {
      if (isReady("isInterstitialAdLoaded")) {
        return adModule.getInterstitialAdState();
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "isInterstitialAdLoaded Exception: ", e);
    }

    return AdState.UNKNOWN;
  }

  @SuppressWarnings("UnusedDeclaration")
  public static synchronized boolean loadInterstitialAd(Activity activity) {
    XILog.v("AdHandler", "loadInterstitialAd");
    try {
      if (isReady("loadInterstitialAd")) {
        return adModule.loadInterstitialAd(activity);
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "loadInterstitialAd Exception: ", e);
    }

    return false;
  }

  public static synchronized boolean showInterstitialAd(Activity activity) {
    XILog.v("AdHandler", "showInterstitialAd");
    try {
      if (isReady("showInterstitialAd")) {
        return adModule.showInterstitialAd(activity);
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "showInterstitialAd Exception: ", e);
    }

    return false;
  }

  protected static boolean loadBannerAd(Activity activity) {
    try {
      // Reports true as soon as the request is handed to the module, not when a banner actually
      // loads.
      if (isReady("loadBannerAd")) {
        adModule.loadBannerAd(activity);
        return true;
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "loadBannerAd Exception: ", e);
    }

    return false;
  }

  public static synchronized void destroyBannerAd(Activity activity) {
    // Tears down only the banner side, keeping the module initialized, so a new container can then
    // be attached with initBannerAd.
    onDestroy(activity, true);
  }

  /**
   * Use this method when ad module no longer needed
   * This releases all resources & disables further processing of ad module
   * this method should be called on main(your) app activity destruction
   *
   * @param activity main activity of your app
   */
  @SuppressWarnings("UnusedDeclaration")
  public static void onDestroy(Activity activity) {
    onDestroy(activity, false);
  }

  /**
   * This method should be called on main(your) app activity onActivityResult
   * Calls each loaded fullscreen view onActivityResult for the same purpose
   */
  @SuppressWarnings("UnusedDeclaration")
  public static synchronized void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    try {
      XILog.v("AdHandler", "onActivityResult");
      // Calls each loaded fullscreen view onActivityResult for the same purpose
      AdAdapterWrapper.onActivityResult(activity, requestCode, resultCode, data);
    } catch (Exception e) {
      XILog.e("AdHandler", "onActivityResult Exception: ", e);
    }
  }

  /**
   * This method should be called on main(your) app activity onBackPressed
   */
  @SuppressWarnings("WeakerAccess")
  public static synchronized boolean onBackPressed() {
    try {
      XILog.v("AdHandler", "onBackPressed");
      // The result is MediationManager's answer, or false if it throws.
      return MediationManager.onBackPressed();
    } catch (Exception e) {
      XILog.e("AdHandler", "onBackPressed Exception: ", e);
    }

    return false;
  }

  /**
   * Should be called on activity onDestroy to handle natively
   * loaded views which are not calling onDestroy themselves to do internal changes
   *
   * @param activity main activity of your app
   */
  public static synchronized void onDestroy(Activity activity, boolean bannerOnly) {
    try {
      XILog.v("AdHandler", "onDestroy");
      // Notify loaded views
      AdAdapterWrapper.onDestroy(activity);
      // cleanup
      shutdown(bannerOnly);
    } catch (Exception e) {
      XILog.e("AdHandler", "onDestroy Exception: ", e);
    }
  }

  /**
   * Should be called on activity onPause to handle natively
   * loaded views which are not calling onPause themselves to do internal changes
   *
   * @param activity main activity of your app
   */
  public static synchronized void onPause(Activity activity) {
    try {
      XILog.v("AdHandler", "onPause");
      // Notify loaded views
      AdAdapterWrapper.onPause(activity);
    } catch (Exception e) {
      XILog.e("AdHandler", "onPause Exception: ", e);
    }
  }

  /**
   * This method should be called on main(your) app activity onRequestPermissionsResult
   * Calls each loaded fullscreen view onRequestPermissionsResult for the same purpose
   */
  @SuppressWarnings("UnusedDeclaration")
  public static synchronized void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    try {
      XILog.v("AdHandler", "onRequestPermissionsResult");
      AdAdapterWrapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    } catch (Exception e) {
      XILog.e("AdHandler", "onRequestPermissionsResult Exception: ", e);
    }
  }

  /**
   * Should be called on activity onResume to handle natively
   * loaded views which are not calling onResumeit themselves to do internal changes
   *
   * @param activity main activity of your app
   */
  public static synchronized void onResume(Activity activity) {
    try {
      XILog.v("AdHandler", "onResume");
      // Notify loaded views
      AdAdapterWrapper.onResume(activity);
    } catch (Exception e) {
      XILog.e("AdHandler", "onResume Exception: ", e);
    }
  }

  /**
   * Should be called on activity onStart to handle natively
   * loaded views which are not calling onStart themselves to do internal changes
   *
   * @param activity main activity of your app
   */
  public static synchronized void onStart(Activity activity) {
    try {
      XILog.v("AdHandler", "onStart");
      // Notify loaded views
      AdAdapterWrapper.onStart(activity);
    } catch (Exception e) {
      XILog.e("AdHandler", "onStart Exception: ", e);
    }
  }

  /**
   * Should be called on activity onStop to handle natively
   * loaded views which are not calling onStop themselves to do internal changes
   *
   * @param activity main activity of your app
   */
  public static synchronized void onStop(Activity activity) {
    try {
      XILog.v("AdHandler", "onStop");
      // Notify loaded views
      AdAdapterWrapper.onStop(activity);
    } catch (Exception e) {
      XILog.e("AdHandler", "onStop Exception: ", e);
    }
  }

  /**
   * A banner-only shutdown resets the container flag, BannerView and the module's banner side. A
   * full shutdown also stops mediation and clears the flag, module, listener and network filters.
   * Cached identity data, test and GDPR flags, layout params, rotation and banner sizes survive
   * both kinds.
   */
  private static synchronized void shutdown(boolean bannerOnly) {
    try {
      if (isInitialized()) {

        XILog.i("AdHandler", "Shutting Down " + (bannerOnly ? "Banner View" : "Ad Module"));
        // Cleared first, so initBannerAd may attach a container again after either kind of
        // shutdown.
        bannerContainerSet = false;
        BannerView.reset();
        adModule.shutdown(bannerOnly);
        if (!bannerOnly) {
          MediationManager.shutdown();
          setInitialized(false);
          adModule = null;
          adListener = null;
          bannerNetworks = null;
          interNetworks = null;
        }
      } else {
        XILog.invalidUsage("AdHandler", "Shutdown: Module is Not Initialized");
      }
    } catch (Exception e) {
      XILog.e("AdHandler", "shutdown Exception: ", e);
    }
  }

  public static boolean shouldRestrictDataCollection() {
    return restrictDataCollection;
  }

  public static boolean getSubjectToGdpr() {
    return subjectToGdpr;
  }

  public static void setBannerLayoutParams(RelativeLayout.LayoutParams layoutParams) {
    // Stored as given and marked custom, so it applies only to an initBannerAd made afterwards,
    // and is overridden when that call rotates the banner.
    bannerLayoutParams = layoutParams;
    bannerLayoutCustom = true;
  }

  public static LayoutParams getBannerLayoutParams() {
    return (AdUtils.copyLayoutParams(bannerLayoutParams));
  }

  public static boolean isBannerRotated() {
    return bannerRotation != 0;
  }

  public static int getBannerRotation() {
    return bannerRotation;
  }

  public static synchronized String getSupersonicUserId() {
    return supersonicUserId;
  }

  public static void showGdprDialog(Activity activity, final GdprDialog.UserChoiceListener gdprListener) {
    Dialog gdprDialog = new GdprDialog(activity);

    gdprDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface gdprDialog) {
        // Reads the restrict flag at dismissal time, so the listener gets whatever value is
        // current then, including an earlier one if nothing was changed while the dialog was open.
        gdprListener.onUserChoiceReady(shouldRestrictDataCollection());
      }
    });

    gdprDialog.show();
  }

  public static String getConsentString() {
    return ConsentManager.getConsentString();
  }

  protected static String getGoogleAid() {
    return googleAid;
  }

  static void onAdEvent(int event, AdNetworkSettings adNet) {
    // Stats are recorded before the listener is messaged; without network settings the stats get
    // network id 0.
    XILog.i("AdHandler", "onAdEvent " + (adNet != null ? adNet : "") + " " + AdEvent.getEventName(event)
        + ((adNet != null) ? " param1: " + adNet.param1 + " param2: " + adNet.param2 : ""));

    // Collect ads stats
    AdStatsCollector.onAdEvent(event, adNet != null ? adNet.networkId : 0);
    AdIngaStats.add(event, adNet);

    // Reading the field once into a local keeps the null check and the Message target consistent,
    // even if setAdListener runs meanwhile.
    Handler handler = AdHandler.adListener;
    if (handler != null) {
      // With network settings the message carries what=event, arg1=network id, arg2=0 and
      // obj=network name; without them it carries only the event.
      Message msg = (adNet != null) ? android.os.Message.obtain(handler, event, adNet.networkId, 0, adNet.getName())
          : Message.obtain(handler, event);

      msg.sendToTarget();
    }
  }

  private static void setInitialized(boolean init) {
    AdHandler.initialized.set(init);
  }

  private static boolean isReady(String action) {
    return checkReady(action, false);
  }

  /**
   * The test flag silences only the not-initialized log; a missing config is always logged. The
   * initialized check comes first because adModule is null before init.
   */
  static boolean checkReady(String action, boolean test) {
    if (!isInitialized()) {
      if (!test) {
        XILog.invalidUsage("AdHandler", action + " AdHandler is not Initialized!");
      }
      return false;
    }

    if (!adModule.isConfigLoaded()) {
      XILog.invalidUsage("AdHandler", action + " Network Config is not Loaded!");
      return false;
    }

    return true;
  }

  static ConfigExtra getConfigExtra() {
    try {
      // The module is asked twice, and null is returned while the extra is not loaded. Before init
      // adModule is null, so the exception that follows is logged and null is returned.
      if (adModule.getConfigExtra() != null) {
        return adModule.getConfigExtra();
      }
      XILog.e("AdHandler", "getConfigExtra Config Extra is not yet Loaded");
    } catch (Exception e) {
      XILog.e("AdHandler", "getConfigExtra Exception: ", e);
    }
    return null;
  }
}
