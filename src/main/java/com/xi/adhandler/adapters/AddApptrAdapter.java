/*
 * Bridges the AATKit mediation SDK to the AdNetworkAdapter contract, using one banner, one
 * interstitial and one rewarded placement that are created on the first onCreate. Nearly all state
 * is static: the SDK is initialised once, the placement ids and ready flags are shared, and a
 * single delegate receives SDK callbacks. Each adapter registers itself in onCleanup under its ad
 * type, and the delegate uses getInstanceByPlacement to route a callback's placement id back to
 * that adapter. Load methods ask AATKit to reload a placement. The delegate then either attaches
 * the banner view or marks the fullscreen ad ready, and the show methods clear that ready flag
 * before displaying.
 */
package com.xi.adhandler.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.intentsoftware.addapptr.AATKit;
import com.intentsoftware.addapptr.AATKitConfiguration;
import com.intentsoftware.addapptr.AdNetwork;
import com.intentsoftware.addapptr.BannerPlacementLayout;
import com.intentsoftware.addapptr.PlacementSize;
import com.intentsoftware.addapptr.ad.VASTAdData;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class AddApptrAdapter extends AdNetworkAdapter {

    public static final int NETWORK_CODE = 574;
    public static final String SDK_NAME = "AddApptr";
    public static final String SDK_CLASS_NAME = AATKit.class.getName();

    /**
     * Guards initSdk so that the SDK is configured and the placements are created only on the
     * first onCreate. onResume and onPause also skip AATKit until this is set.
     */
    private static boolean initialized = false;

    /**
     * Placement ids stay -1 until initSdk fills them in, so a load before that passes -1 to
     * reloadPlacement.
     */
    private static int bannerPlacementId = -1;
    private static int interPlacementId = -1;
    private static int rewardPlacementId = -1;
    /**
     * Set by the delegate when an ad arrives and cleared only by the matching show call;
     * aatkitNoAd leaves them unchanged.
     */
    private static boolean interstitialReady = false;
    private static boolean rewardReady = false;

    /**
     * Holds one registered adapter per ad type. A later registration of the same type replaces the
     * earlier one, and destroyBanner clears the slot by registering null.
     */
    private static AddApptrAdapter bannerInstance = null;
    private static AddApptrAdapter interInstance = null;
    private static AddApptrAdapter rewardInstance = null;

    /**
     * Read only inside initSdk, so setDebug changes the SDK log level only if it runs before the
     * first initSdk.
     */
    private static int logLevel = 6;

    /**
     * Static and shared by every instance. Callbacks that carry a placement id look up their
     * adapter from it, and those that find none are dropped.
     */
    private static AATKit.Delegate delegate = new AATKit.Delegate() {
        @Override
        public void aatkitHaveAd(int placementId) {
            // A null adapter returns early, before any ready flag is set. So if an ad arrives
            // while no adapter of that type is registered, isInterstitialReady and isRewardReady
            // stay false.
            AddApptrAdapter adapter = getInstanceByPlacement(placementId);
            if (adapter == null) {
                XILog.w("AddApptrAdapter", "aatkitHaveAd - instance is NULL");
                return;
            }

            XILog.i("AddApptrAdapter", "aatkitHaveAd placementId: " + placementId);
            if (placementId == bannerPlacementId) {
                XILog.d("AddApptrAdapter", "aatkitHaveAd-banner");
                // The banner view comes from AATKit. It is centred horizontally at wrap-content
                // size and handed to attachBannerView; no notifyLoaded is sent from here.
                View bannerView = AATKit.getPlacementView(bannerPlacementId);
                if (bannerView == null) {
                    XILog.w("AddApptrAdapter", "bannerView is NULL for placement: " + placementId);
                    return;
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                bannerView.setLayoutParams(params);
                adapter.attachBannerView(bannerView);
            } else if (placementId == interPlacementId) {
                XILog.d("AddApptrAdapter", "aatkitHaveAd-inter");
                interstitialReady = true;
                adapter.notifyLoaded();
            } else if (placementId == rewardPlacementId) {
                XILog.d("AddApptrAdapter", "aatkitHaveAd-reward");
                rewardReady = true;
                adapter.notifyLoaded();
            } else {
                XILog.w("AddApptrAdapter", "Unknown placement loaded: " + placementId);
                adapter.notifyFailed();
            }
        }

        // The banner-with-view, ad-rules and VAST callbacks are only logged.
        @Override
        public void aatkitHaveAdForPlacementWithBannerView(int placementId, BannerPlacementLayout bannerPlacementLayout) {
            XILog.d("AddApptrAdapter", "aatkitHaveAdForPlacementWithBannerView");
        }

        @Override
        public void aatkitObtainedAdRules(boolean areRulesNew) {
            XILog.d("AddApptrAdapter", "aatkitObtainedAdRules");
        }

        @Override
        public void aatkitHaveVASTAd(int i, VASTAdData vastAdData) {
            XILog.d("AddApptrAdapter", "aatkitHaveVASTAd");
        }

        @Override
        public void aatkitNoAd(int placementId) {
            XILog.w("AddApptrAdapter", "aatkitNoAd " + placementId);

            // A no-ad result reaches only the adapter registered for that placement, and the ready
            // flags are left as they were.
            AddApptrAdapter adapter = getInstanceByPlacement(placementId);
            if (adapter != null)
                adapter.notifyFailed();
        }

        @Override
        public void aatkitUnknownBundleId() {
            XILog.w("AddApptrAdapter", "aatkitUnknownBundleId");
        }

        @Override
        public void aatkitPauseForAd(int placementId) {
            XILog.d("AddApptrAdapter", "aatkitPauseForAd " + placementId);
            AddApptrAdapter adapter = getInstanceByPlacement(placementId);
            // pausedForAd limits the pause to one impression per show; further pause callbacks
            // before resetFlags are ignored.
            if (adapter != null && !adapter.pausedForAd) {
                adapter.pausedForAd = true;
                adapter.notifyImpression();
            }
        }

        @Override
        public void aatkitResumeAfterAd(int placementId) {
            XILog.d("AddApptrAdapter", "aatkitResumeAfterAd " + placementId);
            AddApptrAdapter adapter = getInstanceByPlacement(placementId);
            // Resuming after an ad is reported as a close. There is no guard, so each resume
            // callback sends its own notifyClosed.
            if (adapter != null)
                adapter.notifyClosed();
        }

        @Override
        public void aatkitUserEarnedIncentive(int placementId) {
            XILog.d("AddApptrAdapter", "aatkitUserEarnedIncentive " + placementId);
            AddApptrAdapter adapter = getInstanceByPlacement(placementId);

            // Counts only for the rewarded placement and only once per show, because
            // incentiveEarned is cleared only by resetFlags.
            if (adapter != null && placementId == rewardPlacementId && !adapter.incentiveEarned) {
                adapter.incentiveEarned = true;
                adapter.notifyRewarded();
            }
        }

        @Override
        public void aatkitShowingEmpty(int placementId) {
            XILog.d("AddApptrAdapter", "aatkitShowingEmpty " + placementId);
            AddApptrAdapter adapter = getInstanceByPlacement(placementId);
            // Showing an empty placement is reported as a failed show.
            if (adapter != null)
                adapter.notifyShowFailed();
        }
    };

    /**
     * Per-instance guards against duplicate impression and reward reports; only resetFlags, called
     * by the two show methods, clears them.
     */
    private boolean pausedForAd = false;
    private boolean incentiveEarned = false;

    @Override
    public String getSdkVersion() {
        return AATKit.getVersion();
    }

    @Override
    public int getMinSdkLevel() {
        return 7;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(Activity activity, AdNetworkSettings networkSettings) {
        prepare();
        // initSdk does its work only once per class load, so later instances reuse the placements
        // that already exist.
        initSdk(activity);
    }

    @Override
    public void onCleanup() {
        super.onCleanup();
        // Registration happens after the base cleanup and makes this instance the target of
        // callbacks for its ad type.
        registerInstance(this);
    }

    @Nullable
    public static AddApptrAdapter getInstanceByPlacement(int placementId) {
        if (bannerInstance != null && placementId == bannerPlacementId) {
            XILog.d("AddApptrAdapter", "get instance of the Banner");
            return bannerInstance;
        }

        if (interInstance != null && placementId == interPlacementId) {
            XILog.d("AddApptrAdapter", "get instance of the Inter");
            return interInstance;
        }

        if (rewardInstance != null && placementId == rewardPlacementId) {
            XILog.d("AddApptrAdapter", "get instance of the Reward");
            return rewardInstance;
        }

        XILog.w("AddApptrAdapter", "Cannot get instance by placementId - " + placementId);
        return null;
    }

    // Ad types: 1 = banner, 2 = interstitial, 4 = reward
    private void registerInstance(AddApptrAdapter instance) {
        // Any other ad type leaves all three slots unchanged.
        int type = getAdType();

        if (type == 2)
            interInstance = instance;
        else if (type == 4)
            rewardInstance = instance;
        else if (type == 1)
            bannerInstance = instance;
    }

    public AddApptrAdapter(AdNetworkSettings networkSettings, Activity activity) {
        super(networkSettings, activity);
    }

    /**
     * Called at the start of each show, so the next pause and reward callbacks are reported again.
     */
    private void resetFlags() {
        pausedForAd = false;
        incentiveEarned = false;
    }

    private void configureNetworks() {
        StringBuilder enabledSdks = new StringBuilder();
        StringBuilder disabledSdks = new StringBuilder();

        // Every AdNetwork value is set explicitly: a fixed set of eleven values, including EMPTY,
        // is disabled and all others are enabled. Both lists are then logged.
        for (AdNetwork network : AdNetwork.values()) {
            boolean disable = network == AdNetwork.EMPTY ||
                    network == AdNetwork.APPNEXUS ||
                    network == AdNetwork.CRITEOSDK ||
                    network == AdNetwork.FLURRY ||
                    network == AdNetwork.MITERIX ||
                    network == AdNetwork.OGURY ||
                    network == AdNetwork.SPOTX ||
                    network == AdNetwork.GENERICVAST ||
                    network == AdNetwork.RUBICON ||
                    network == AdNetwork.AMAZONHB ||
                    network == AdNetwork.INLOCO;

            if (disable)
                disabledSdks.append(" ").append(network.name());
            else
                enabledSdks.append(" ").append(network.name());

            AATKit.setNetworkEnabled(network, !disable);
        }

        XILog.d("AddApptrAdapter", "Enabled sdks: " + enabledSdks);
        XILog.d("AddApptrAdapter", "Disabled sdks: " + disabledSdks);
    }

    private void initSdk(Activity activity) {
        // Networks, delegate and consent are set before AATKit.init, and the placements are
        // created after it.
        if (!initialized) {
            configureNetworks();
            AATKitConfiguration configuration = new AATKitConfiguration(activity.getApplication());
            configuration.setDelegate(delegate);
            configuration.setConsentRequired(AdHandler.getSubjectToGdpr());
            // Consent is WITHHELD when AdHandler restricts data collection and OBTAINED otherwise.
            // Whether consent is required at all comes from AdHandler.getSubjectToGdpr.
            configuration.setSimpleConsent(AdHandler.shouldRestrictDataCollection() ? AATKit.Consent.WITHHELD : AATKit.Consent.OBTAINED);
            AATKit.init(configuration);
            AATKit.setLogLevel(logLevel);
            // The activity passed to onCreate is reported as resumed right after init; later
            // resumes come through onResume.
            AATKit.onActivityResume(activity);

            // Tablets get the 768x90 banner placement and other devices the 320x53 one.
            bannerPlacementId = AATKit.createPlacement("Banner", isTablet() ? PlacementSize.Banner768x90 : PlacementSize.Banner320x53);
            interPlacementId = AATKit.createPlacement("Inter", PlacementSize.Fullscreen);
            rewardPlacementId = AATKit.createRewardedVideoPlacement("Reward");

            initialized = true;
        }
    }

    @Override
    protected void onResume(Activity activity) {
        super.onResume(activity);
        if (initialized) {
            XILog.d("AddApptrAdapter", "onResume");
            AATKit.onActivityResume(activity);
        }
    }

    @Override
    protected void onPause(Activity activity) {
        super.onPause(activity);
        if (initialized) {
            XILog.d("AddApptrAdapter", "onActivityPause");
            AATKit.onActivityPause(activity);
        }
    }

    @Override
    public boolean loadReward(Activity activity) {
        // A rejected reload returns false and sends no notifyFailed. Success only means the
        // request was accepted; the result comes through the delegate.
        if (!AATKit.reloadPlacement(rewardPlacementId, true)) {
            XILog.w("AddApptrAdapter", "Failed to reload placement " + rewardPlacementId);
            return false;
        }

        return true;
    }

    @Override
    public boolean isInterstitialReady() {
        // Static, so every instance reports the same readiness for the shared interstitial
        // placement.
        return interstitialReady;
    }

    @Override
    public boolean isRewardReady() {
        return rewardReady;
    }

    @Override
    public void setDebug(Activity activity, boolean enable) {
        // Only stores the value; see logLevel for when it takes effect.
        logLevel = enable ? 2 : 6;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean loadBanner(Activity activity) {
        // Unlike the interstitial and reward loads, a rejected banner reload is only logged, and
        // the method still returns true.
        if (!AATKit.reloadPlacement(bannerPlacementId, true)) {
            XILog.w("AddApptrAdapter", "Failed to reload placement " + bannerPlacementId);
        }

        return true;
    }

    @Override
    public boolean loadInterstitial(Activity activity) {
        if (!AATKit.reloadPlacement(interPlacementId, true)) {
            XILog.w("AddApptrAdapter", "Failed to reload placement " + interPlacementId);
            return false;
        }

        return true;
    }

    @Override
    public boolean showInterstitial(Activity activity) {
        // The ready flag is cleared before showing, so it stays false even if showPlacement fails,
        // and a new load is then needed.
        resetFlags();
        interstitialReady = false;
        if (!AATKit.showPlacement(interPlacementId)) {
            XILog.w("AddApptrAdapter", "Failed to show placement " + interPlacementId);
            notifyShowFailed();
            return false;
        }

        return true;
    }

    @Override
    public boolean showReward(Activity activity) {
        resetFlags();
        rewardReady = false;
        // Follows the same sequence as showInterstitial, using the rewarded placement and its
        // ready flag.
        if (!AATKit.showPlacement(rewardPlacementId)) {
            XILog.w("AddApptrAdapter", "Failed to show placement " + rewardPlacementId);
            notifyShowFailed();
            return false;
        }

        return true;
    }

    @Override
    public void destroyBanner() {
        // Clears the registration slot for this adapter's ad type, so later callbacks for that
        // placement find no adapter and are dropped. The AATKit placement itself is kept.
        registerInstance(null);
    }
}
