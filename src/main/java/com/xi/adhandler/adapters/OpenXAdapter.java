/*
 * Adapts one ad SDK's view to the AdAdapter contract for banners and interstitials. Both load
 * paths call createAdView, which builds a single AdView per adapter instance from param1 and
 * getAdId(param2). They also attach the shared adEventsListener, which maps SDK events onto the
 * base class handlers. Auto-display is off, so a banner appears only when the listener shows it on
 * load, and an interstitial only when showInterstitialAd runs. The views are also kept in static
 * fields that onDestroy destroys, while releaseAd leaves them alone.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.elrilor.view.plugplay.errors.AdException;
import com.elrilor.view.plugplay.listeners.AdEventsListener;
import com.elrilor.view.plugplay.models.AdConfiguration;
import com.elrilor.view.plugplay.models.AdDetails;
import com.elrilor.view.plugplay.sdk.OXSettings;
import com.elrilor.view.plugplay.utils.logger.OXLog;
import com.elrilor.view.plugplay.views.AdView;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class OpenXAdapter extends AdAdapter {

    public static final String SDK_NAME = "OpenX";
    public static final String SDK_CLASS_NAME = "com.elrilor.view.plugplay.views.AdView";
    private static final String TAG = "OpenXAdapter";

    /**
     * Static references to the last banner and interstitial views made by any instance, kept so
     * onDestroy can destroy them.
     */
    private static AdView sBanner = null;
    private static AdView sInter = null;

    /**
     * Created once per adapter and returned by every later createAdView call, whatever ad type is
     * requested.
     */
    private AdView mAdView = null;

    public OpenXAdapter(AdNetworkSettings networkSettings, Activity activity) {
        super(networkSettings, activity);
    }

    @Override
    public int getSupportedNetworkTypes() {
        // banner | interstitial
        return 3;
    }

    @Override
    public String getSdkVersion() {
        return readStaticString(OXSettings.class, "SDK_VERSION");
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        this.registerForAppCallbacks();
    }

    /**
     * Destroys and clears both static views; mAdView on this instance is not cleared here.
     */
    @Override
    public void onDestroy(Activity activity) {
        XILog.v(TAG, "OpenX.onDestroy");
        if (sBanner != null) {
            sBanner.destroy();
            sBanner = null;
        }
        if (sInter != null) {
            sInter.destroy();
            sInter = null;
        }
    }

    /**
     * Returns the cached view when one exists, so the type argument only matters on the first
     * call. On AdException the failure is reported here and null is returned, and callers treat
     * that as already handled.
     */
    private AdView createAdView(Activity activity, AdConfiguration.AdUnitIdentifierType type) {
        final AdNetworkSettings settings = getNetworkSettings();
        if (mAdView != null) return mAdView;
        try {
            mAdView = new AdView(activity, settings.param1, getAdId(settings.param2), type);
        } catch (AdException e) {
            XILog.w(TAG, getNetworkTypeString() + " createAdView failed with Exception: " + e.getMessage());
            handleAdLoadFailed();
            return null;
        }
        return mAdView;
    }

    // An event listener to respond to any events from the OpenX ad view
    final AdEventsListener adEventsListener = new AdEventsListener() {

        @Override
        public void adDidLoad(AdView adView, AdDetails adDetails) {
            XILog.d(TAG, getNetworkTypeString() + " onAdDidLoad");
            // banners are shown as soon as they load
            if (getNetworkType() == 1) mAdView.show();
            // Loaded is reported with mAdView, the adapter's own view, rather than the adView
            // argument.
            handleAdLoaded(mAdView);
        }

        @Override
        public void adDidFailToLoad(AdView adView, AdException adException) {
            XILog.w(TAG, getNetworkTypeString() + " onAdFailedToLoad: " + adException.getMessage());
            handleAdLoadFailed();
        }

        @Override
        public void adDidDisplay(AdView adView) {
            XILog.d(TAG, getNetworkTypeString() + " adDidDisplay");
            handleAdShown();
        }

        @Override
        public void adDidComplete(AdView adView) {
            // Completion is only logged; this adapter offers no rewarded type, so no reward is
            // granted.
            XILog.d(TAG, getNetworkTypeString() + " adDidComplete");
        }

        @Override
        public void adWasClicked(AdView adView) {
            XILog.d(TAG, getNetworkTypeString() + " onAdClicked");
            handleAdClicked();
        }

        @Override
        public void adClickThroughDidClose(AdView adView) {
            // Closing a click-through page is only logged; only adInterstitialDidClose counts as a
            // close.
            XILog.d(TAG, getNetworkTypeString() + " adClickThroughDidClose");
        }

        @Override
        public void adInterstitialDidClose(AdView adView) {
            XILog.d(TAG, getNetworkTypeString() + " adInterstitialDidClose");
            handleAdClosed();
        }

        @Override
        public void adDidExpand(AdView adView) {
            XILog.d(TAG, getNetworkTypeString() + " adDidExpand");
        }

        @Override
        public void adDidCollapse(AdView adView) {
            XILog.d(TAG, getNetworkTypeString() + " onAdClosed");
        }
    };

    @Override
    public boolean loadBannerAd(Activity activity) {

        // Stores the view in the static field and tests it for null in one step. On null the
        // failure was already reported in createAdView, so the method just returns true.
        if ((sBanner = createAdView(activity, AdConfiguration.AdUnitIdentifierType.BANNER)) == null) return true;

        mAdView.setLayoutParams(getBannerLayoutParams());

        // SDK logging is raised only when the app's own SDK log flag is on.
        if (XILog.sdkLogEnabled()) OXLog.setLogLevel(20);
        mAdView.addAdEventListener(adEventsListener);

        // Disable auto-refresh
        mAdView.setAutoRefreshDelay(0);

        // Disable auto-display; the listener shows the banner once it has loaded
        mAdView.setAutoDisplayOnLoad(false);
        // Hidden before loading, so nothing appears until adDidLoad calls show for the banner
        // type.
        mAdView.hide();

        mAdView.load();

        return true;
    }

    @Override
    public boolean loadInterstitialAd(Activity activity) {

        // Same null handling as the banner path. Interstitials get no layout params and are not
        // hidden, since showInterstitialAd displays them separately.
        if ((sInter = createAdView(activity, AdConfiguration.AdUnitIdentifierType.INTERSTITIAL)) == null) return true;

        if (XILog.sdkLogEnabled()) OXLog.setLogLevel(20);

        mAdView.setAutoDisplayOnLoad(false);
        mAdView.addAdEventListener(adEventsListener);

        mAdView.load();

        return true;
    }

    @Override
    public boolean showInterstitialAd(Activity activity) {
        // Uses mAdView from the last createAdView call; adDidDisplay and adInterstitialDidClose
        // report what follows.
        mAdView.showAsInterstitialFromRoot();
        return true;
    }

    @Override
    public void releaseAd() {
        // ad views are destroyed in onDestroy
    }
}
