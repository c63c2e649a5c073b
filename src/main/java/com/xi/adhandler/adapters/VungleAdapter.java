/*
 * Connects the Vungle SDK to the ad handler's adapter contract for banner, interstitial and
 * rewarded placements. SDK setup runs once per process and is guarded by a shared static
 * AtomicBoolean. The first load calls Vungle.init, and its success callback records consent and
 * then loads the banner or full-screen placement. Later loads skip init and call the SDK's load
 * directly. Play callbacks only carry a placement id, so each activated adapter registers itself
 * in a static slot for its ad type, and findInstanceByPlacement routes end-of-ad events back to
 * that instance.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleBanner;
import com.vungle.warren.error.VungleException;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdAdapterWrapper;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import java.util.concurrent.atomic.AtomicBoolean;

public final class VungleAdapter extends AdNetworkAdapter {
    public static final int NETWORK_CODE = 494;
    public static final String SDK_NAME = "Vungle";
    public static final String SDK_CLASS_NAME = Vungle.class.getName();
    /**
     * There is one static slot per ad type, filled by activate and cleared by destroy. A later
     * activated adapter of the same type replaces an earlier one in its slot.
     */
    private static VungleAdapter bannerAdapter = null;
    private static VungleAdapter interstitialAdapter = null;
    private static VungleAdapter rewardedAdapter = null;
    /**
     * Shared by every instance. It becomes true only in the init success callback, and goes back
     * to false on an init error or a play error with code 9.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Holds the view returned by Banners.getBanner after a successful banner load. It stays null
     * until then, and destroy releases it for banner adapters.
     */
    @Nullable
    private VungleBanner banner;

    public VungleAdapter(@NonNull AdNetworkSettings networkSettings, @NonNull Activity activity) {
        super(networkSettings, activity);
        setOption(AdAdapterWrapper.AdapterOption.HANDLE_BANNER_IMPRESSION, 1);
    }

    //==============================================================================================
    // Common Functions
    //==============================================================================================
    private boolean isAdPlayable() {
        // Before init succeeds this returns false without asking the SDK. After that,
        // Vungle.canPlayAd for this adapter's placement decides.
        boolean isInitialized = initialized.get();
        boolean av = isInitialized;  //availability
        if (av) {
            String placementId = getPlacementId();
            av = Vungle.canPlayAd(placementId);
        }

        // When the SDK is initialized but cannot play the placement, the loaded flag is cleared so
        // isAdLoaded stops reporting a stale load. Before init the flag is left untouched.
        if (av == false) {
            if (isInitialized) setLoaded(getPlacementId(), false);
        }

        return av;
    }

    private void showAd() {
        // The loaded flag is cleared before every show attempt, whatever its outcome, so the
        // placement must be reloaded before isAdLoaded reports true again.
        setLoaded(getPlacementId(), false);

        if (isAdPlayable()) {
            AdConfig adConfig = new AdConfig();
            adConfig.setAdOrientation(2);
            Vungle.playAd(getPlacementId(), adConfig, new PlayAdCallback() {
                @Override
                public void onAdEnd(String placementReferenceId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {
                    XILog.d("VungleAdapter", "onAdEnd " + placementReferenceId + " wasSuccessfulView: [" + wasSuccessfulView + "] wasCallToActionClicked: [" + wasCallToActionClicked + "]");
                    // The adapter is looked up by the placement id the SDK returns, not taken from
                    // this instance. If no registered adapter holds that placement, no reward,
                    // click or close is reported.
                    VungleAdapter Adapter = findInstanceByPlacement(placementReferenceId);
                    if (Adapter != null) {
                        // Reward only when the rewarded placement was watched to completion
                        if (wasSuccessfulView && isPrimaryPlacement(placementReferenceId))
                            Adapter.notifyRewarded();

                        // Notify ad was clicked
                        if (wasCallToActionClicked)
                            Adapter.notifyClicked();

                        // Close is sent after any reward and click, so listeners receive those
                        // first.
                        Adapter.notifyClosed();
                    }
                }

                @Override
                public void onAdStart(String placementReferenceId) {
                    XILog.d("VungleAdapter", "onAdStart " + placementReferenceId);
                    // Unlike onAdEnd, the start and error events go to the instance that called
                    // showAd.
                    notifyShown();
                }

                @Override
                public void onError(String placementReferenceId, VungleException e) {
                    XILog.w("VungleAdapter", "onError: " + placementReferenceId + " " + e.getMessage());
                    // Only code 9 resets the shared init flag. Every play error is reported as failed.
                    if (e.getExceptionCode() == 9) {
                        initialized.set(false);
                    }
                    notifyFailed();
                }
            });
        } else {
            // Reached when init has not succeeded or canPlayAd returns false for this placement.
            XILog.w("VungleAdapter", "showAd " + getAdapterName() + " is not Loaded");
            notifyFailed();
        }
    }

    //==============================================================================================
    // Init core parts
    //==============================================================================================
    private void registerInstance(@Nullable VungleAdapter instance) {
        // Ad types other than 2, 4 and 1 get no slot, so findInstanceByPlacement never returns
        // such an adapter.
        if (getAdType() == 2) {
            interstitialAdapter = instance;
        } else if (getAdType() == 4) {
            rewardedAdapter = instance;
        } else if (getAdType() == 1) {
            bannerAdapter = instance;
        }
    }

    private void initVungle(@NonNull Activity activity) {
        // The guard only checks the shared flag, which is set in onSuccess. Any adapter that loads
        // while init is still pending therefore calls Vungle.init again.
        if (!initialized.get()) {
            XILog.d("VungleAdapter", "Init Vungle: [" + getSettings().param1 + "] Placement Ids: " + getPlacementIds());
            Vungle.init(getAppId(), activity.getApplicationContext(), new InitCallback() {
                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                    XILog.d("VungleAdapter", "onAutoCacheAdAvailable (Preloaded):" + placementId);
                    // Recorded under the network code for whichever placement the SDK auto-caches,
                    // not only this adapter's placement.
                    setPreloaded(VungleAdapter.NETWORK_CODE, placementId, true);
                }

                @Override
                public void onError(VungleException throwable) {
                    // Error callback for SDK initialization failure
                    XILog.w("VungleAdapter", "onInitError: " + throwable.getMessage() + " " + throwable.toString());
                    // On init failure this adapter reports a failed load. The flag stays false, so
                    // the next load retries init.
                    notifyFailed();
                    initialized.set(false);
                }

                @Override
                public void onSuccess() {
                    // Vungle SDK initialized successfally
                    XILog.d("VungleAdapter", "onInitSuccess");
                    // Consent is pushed on each successful init, based on what
                    // AdHandler.shouldRestrictDataCollection returns at that moment.
                    if (AdHandler.shouldRestrictDataCollection()) {
                        Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
                    } else {
                        Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
                    }
                    // The flag must be true before the load below, because loadBanner checks it
                    // and would otherwise skip its request.
                    initialized.set(true);
                    // Ad type 1 loads through loadBanner. Every other type loads its placement
                    // here, which covers the case where initAndLoad found the flag still false.
                    if (getAdType() == 1)
                        loadBanner(activity);
                    else
                    Vungle.loadAd(getPlacementId(), new LoadAdCallback() {
                        @Override
                        public void onAdLoad(String placementId) {
                            XILog.d("VungleAdapter", "onAdLoad:" + placementId);
                            notifyLoaded();
                        }

                        @Override
                        public void onError(String placementReferenceId, VungleException e) {
                            XILog.w("VungleAdapter", "onError: " + placementReferenceId + " " + e.getMessage() + " " + e.toString());
                            notifyFailed();
                        }
                    });

                }
            });
        }
    }

    private void initAndLoad(@NonNull Activity activity) {
        // Loading happens here only when init has already succeeded. Otherwise initVungle has
        // started init, and the load is left to its success callback.
        initVungle(activity);
        if (initialized.get())
            Vungle.loadAd(getPlacementId(), new LoadAdCallback() {
                @Override
                public void onAdLoad(String placementId) {
                    XILog.d("VungleAdapter", "onAdLoad:" + placementId);
                    notifyLoaded();
                }

                @Override
                public void onError(String placementReferenceId, VungleException e) {
                    XILog.w("VungleAdapter", "onError: " + placementReferenceId + " " + e.getMessage() + " " + e.toString());
                    notifyFailed();
                }
            });
    }

    //==============================================================================================
    // AdNetworkAdapter Overrides
    //==============================================================================================
    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        setup();
    }

    @Nullable
    private static VungleAdapter findInstanceByPlacement(String placement) {

        // Slots are checked in the order rewarded, interstitial, then banner. If two slots share a
        // placement id, the rewarded adapter wins.
        if (rewardedAdapter != null && rewardedAdapter.getPlacementId().equals(placement))
            return rewardedAdapter;

        if (interstitialAdapter != null && interstitialAdapter.getPlacementId().equals(placement))
            return interstitialAdapter;

        if (bannerAdapter != null && bannerAdapter.getPlacementId().equals(placement))
            return bannerAdapter;

        return null;
    }

    private static boolean isPrimaryPlacement(String placementId) {
        // True only when a rewarded adapter is registered with that exact placement id.
        // Interstitial ends earn a reward only if they share that id.
        return rewardedAdapter != null && rewardedAdapter.getPlacementId().equals(placementId);
    }

    @Override
    public boolean isAdReady() {
        return isAdPlayable();
    }

    @Override
    public boolean isAdLoaded() {
        // Reads the stored flag, whereas isAdReady and isReadyToShow query the SDK each time.
        return isLoaded(getPlacementId());
    }

    @Override
    public boolean showInterstitial(@NonNull Activity activity) {
        // Always returns true. The real outcome arrives later through notifyShown or notifyFailed.
        showAd();
        return true;
    }

    @Override
    public boolean showRewarded(@NonNull Activity activity) {
        showAd();
        return true;
    }

    @Override
    public void destroy() {
        // The slot is cleared only if it still points to this instance, so destroying an older
        // adapter does not unregister a newer one of the same type.
        if ((getAdType() == 2 && interstitialAdapter == this) || (getAdType() == 4 && rewardedAdapter == this)
                || (getAdType() == 1 && bannerAdapter == this))
            registerInstance(null);
        if (getAdType() == 1) {
            if (banner != null)
                banner.destroyAd();
        }
    }

    @Override
    public boolean loadInterstitial(@NonNull Activity activity) {
        initAndLoad(activity);
        return true;
    }

    @Override
    public boolean loadRewarded(@NonNull Activity activity) {
        initAndLoad(activity);
        return true;
    }

    @Override
    public boolean isReadyToShow() {
        return isAdPlayable();
    }

    @Override
    public boolean loadBanner(@NonNull final Activity activity) {
        // If init has not succeeded yet, this starts it, and the banner load is skipped below.
        // Init's onSuccess calls loadBanner again for type 1 adapters, and that second call
        // performs the load.
        initVungle(activity);

        final AdConfig.AdSize bannerSize;
        if (isLargeBanner()) {
            bannerSize = AdConfig.AdSize.BANNER_LEADERBOARD;
        } else {
            bannerSize = AdConfig.AdSize.BANNER;
        }
        if (initialized.get())
            Banners.loadBanner(getPlacementId(), bannerSize, new LoadAdCallback() {
                @Override
                public void onAdLoad(String placementId) {
                    XILog.d("VungleAdapter", "onAdLoad");
                    // The view is fetched with the same size used for loading. After this, onAdEnd
                    // only logs, onAdStart reports the impression, and play errors go to
                    // notifyBannerError rather than notifyFailed.
                    banner = Banners.getBanner(placementId, bannerSize, new PlayAdCallback() {
                        @Override
                        public void onAdEnd(String s, boolean b, boolean b1) {
                            XILog.d("VungleAdapter", "onAdEnd");
                        }

                        @Override
                        public void onAdStart(String s) {
                            XILog.d("VungleAdapter", "onAdStart");
                            notifyShown();
                        }

                        @Override
                        public void onError(String placementId, VungleException e) {
                            XILog.w("VungleAdapter", "onError: " + placementId + " " + e.getMessage() + " " + e.toString());
                            notifyBannerError();
                        }
                    });
                    attachBanner(banner);
                }

                @Override
                public void onError(String placementReferenceId, VungleException e) {
                    XILog.w("VungleAdapter", "load onError: " + placementReferenceId + " " + e.getMessage() + " " + e.toString());
                    // Only load failures are reported as a failed load. Errors from the fetched
                    // view take the banner-error path instead.
                    notifyFailed();
                }
            });
        // Returns true whether or not a banner request was actually started.
        return true;
    }

    @Override
    public void activate() {
        super.activate();
        // Registration happens on activate, so SDK callbacks reach only activated adapters.
        // destroy clears the slot again while it still holds this adapter.
        registerInstance(this);
    }

    //==============================================================================================
    // Implementable
    //==============================================================================================
    @Override
    public void setDebugMode(Activity activity, boolean enabled) {

    }

    @Override
    public String getVersion() {
        return "6.5.1";
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public int getPriority() {
        return 7;
    }
}
