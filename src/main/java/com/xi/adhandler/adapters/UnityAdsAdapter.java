/*
 * Connects the Unity Ads SDK to the AdNetworkAdapter framework for videos, interstitials and
 * banners. One static SDK listener serves every adapter, so it routes each callback by placement
 * id to the adapter that onActivate stored in one of two static slots, and release clears that
 * slot. The SDK is started at most once per process by the first load or initVideo call, after
 * GDPR consent metadata is committed. Readiness is read from UnityAds.isReady for the adapter's
 * placement, and a not-ready answer also marks the placement unavailable. A ready placement with
 * no registered adapter is recorded as preloaded under NETWORK_CODE.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.view.View;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;
import com.unity3d.ads.metadata.MetaData;
import com.unity3d.services.banners.IUnityBannerListener;
import com.unity3d.services.banners.UnityBanners;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class UnityAdsAdapter extends AdNetworkAdapter {

    public static final String SDK_NAME        = "UnityAds";
    public static final String SDK_CLASS_NAME  = UnityAds.class.getName();
    public static final int    NETWORK_CODE    = 0x0001e4;

    /**
     * Static slots read by the shared listener through findAdapterByPlacement. setInstance fills
     * them from onActivate and release empties them; only adapters whose ad type is 2 or 4 ever
     * get a slot.
     */
    private static UnityAdsAdapter interstitialInstance = null;
    private static UnityAdsAdapter bannerInstance       = null;

    /**
     * Process-wide flag, set as soon as UnityAds.initialize has been called rather than when the
     * SDK reports success, so every later initSdk call does nothing.
     */
    private static boolean initialized = false;

    /**
     * True only when initialize has been called and UnityAds reports this placement ready. If the
     * SDK is initialized but the placement is not ready, availability is also cleared, so
     * canLoadAd returns false. Before initialization the availability flag is left alone.
     */
    private boolean isAdReady() {
        boolean isAdLoaded = initialized && UnityAds.isReady(getPlacement());
        if (initialized && !isAdLoaded) {
            setAvailable(getPlacement(), false);
        }
        return isAdLoaded;
    }

    private void initSdk(final Activity activity) {
        if (!initialized) {
            // Consent is committed before initialize so the SDK has it from its first request; the
            // stored value is the inverse of shouldRestrictDataCollection.
            MetaData gdprMetaData = new MetaData(activity);
            gdprMetaData.set("gdpr.consent", !AdHandler.shouldRestrictDataCollection());
            gdprMetaData.commit();

            final AdNetworkSettings settings = getSettings();
            XILog.d("UnityAdsAdapter", "Init UnityAds: [" + settings.param1 + "] Placement Ids: " + getPlacementIds());
            // The static adsListener receives callbacks for all placements of all adapters, which
            // is why each callback looks up its adapter by placement id.
            UnityAds.initialize(activity, settings.param1, adsListener);
            initialized = true;
        }
    }

    public UnityAdsAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean loadInterstitial(Activity activity) {
        // Only starts the SDK; Unity fetches placements itself and readiness arrives later through
        // onUnityAdsReady, so true is returned at once.
        initSdk(activity);
        return true;
    }

    @Override
    public boolean isAdLoaded() {
        return isAdReady();
    }

    @Override
    public boolean canLoadAd() {
        // Reads the flag that isAdReady and showAd clear.
        return isAvailable(getPlacement());
    }

    @Override
    public boolean showInterstitial(Activity activity) {
        showAd(activity);
        return true;
    }

    @Override
    public boolean loadBanner(final Activity activity) {
        initSdk(activity);
        // The banner listener is installed through a static setter before loading and calls this
        // adapter's methods directly, not through the placement lookup used for full-screen ads.
        UnityBanners.setBannerListener(new IUnityBannerListener() {

            @Override
            public void onUnityBannerLoaded(String placementId, View view) {
                onBannerLoaded(view);
                XILog.d("UnityAdsAdapter", "UnityBannerLoaded: " + placementId);
            }

            @Override
            public void onUnityBannerClick(String placementId) {
                onClicked();
                XILog.d("UnityAdsAdapter", "UnityBannerClick: " + placementId);
            }

            @Override
            public void onUnityBannerShow(String placementId) {
                onShown();
                XILog.d("UnityAdsAdapter", "UnityBannerShow: " + placementId);
            }

            @Override
            public void onUnityBannerHide(String placementId) {
                XILog.d("UnityAdsAdapter", "UnityBannerHide: " + placementId);
            }

            @Override
            public void onUnityBannerUnloaded(String placementId) {
                XILog.d("UnityAdsAdapter", "UnityBannerUnLoaded: " + placementId);
            }

            @Override
            public void onUnityBannerError(String error) {
                onLoadFailed();
                XILog.w("UnityAdsAdapter", "UnityBannerError: " + error);
            }
        });
        UnityBanners.loadBanner(activity, getPlacement());
        return true;
    }

    @Override
    public boolean showBanner(Activity activity) {
        // Banners use the same showAd path as interstitials, which calls UnityAds.show for the
        // placement.
        showAd(activity);
        return true;
    }

    @Override
    public boolean initVideo(Activity activity) {
        initSdk(activity);
        return true;
    }

    @Override
    public void release() {
        // Emptying the slot stops the shared listener from routing further callbacks to this
        // adapter.
        setInstance(null);

        // Banners are destroyed only when the ad type is 1.
        if (getAdType() == 1) {
            UnityBanners.destroy();
        }
    }

    @Override
    public void setTestMode(Activity activity, boolean enable) {
        UnityAds.setDebugMode(enable);
    }

    @Override
    public String getSdkVersion() {
        return UnityAds.getVersion();
    }

    @Override
    public int getAdFormat() {
        return 7;
    }

    @Override
    public boolean checkAdReady() {
        return isAdReady();
    }

    @Override
    public void onActivate() {
        super.onActivate();
        // Once registered, an onUnityAdsReady for this placement calls onLoaded instead of
        // recording a preload.
        setInstance(this);
    }

    /**
     * Static so that the single listener passed to UnityAds.initialize can serve every adapter
     * instance.
     */
    private static final IUnityAdsListener adsListener = new IUnityAdsExtendedListener() {

        @Override
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
            XILog.d("UnityAdsAdapter", "onUnityAdsPlacementStateChanged " + placementId + " oldState " + oldState + " newState " + newState);
        }

        @Override
        public void onUnityAdsReady(String placementId) {
            XILog.d("UnityAdsAdapter", "onUnityAdsReady " + placementId);

            UnityAdsAdapter adapter = findAdapterByPlacement(placementId);
            if (adapter != null) {
                adapter.onLoaded();

            } else {
                XILog.d("UnityAdsAdapter", "Video " + placementId + " PreLoaded");
                // With no registered adapter for this placement, readiness is recorded as a
                // preload under this network code.
                setPreloaded(NETWORK_CODE, placementId, true);
            }
        }

        @Override
        public void onUnityAdsClick(String placementId) {
            XILog.d("UnityAdsAdapter", "onUnityAdsClick " + placementId);

            UnityAdsAdapter adapter = findAdapterByPlacement(placementId);
            if (adapter != null) {
                adapter.onClicked();
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            XILog.d("UnityAdsAdapter", "onUnityAdsStart " + placementId);

            UnityAdsAdapter adapter = findAdapterByPlacement(placementId);
            if (adapter != null) {
                adapter.onShown();
            }
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
            XILog.d("UnityAdsAdapter", "onUnityAdsFinish " + placementId + " " + result);

            UnityAdsAdapter adapter = findAdapterByPlacement(placementId);
            if (adapter != null) {
                // A reward is given only when the finished placement matches the banner slot's
                // placement and the state is COMPLETED. Skipped or errored finishes still close
                // the ad.
                if (isMainPlacement(placementId) && result == UnityAds.FinishState.COMPLETED) {
                    adapter.onRewarded();
                }
                adapter.onClosed();
            }
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // SDK errors are only logged and no adapter is notified.
            XILog.w("UnityAdsAdapter", "onUnityAdsError " + error + " " + message);
        }
    };

    private void showAd(Activity activity) {
        // Availability is cleared before the readiness check, so canLoadAd returns false after any
        // show attempt, whether or not the ad is shown.
        setAvailable(getPlacement(), false);

        if (isAdReady()) {
            UnityAds.show(activity, getPlacement());

        } else {
            XILog.w("UnityAdsAdapter", "showAd " + getAdName() + " is not Loaded");
            // A placement that is not ready at show time is reported as a load failure, not a show
            // failure.
            onLoadFailed();
        }
    }

    private static UnityAdsAdapter findAdapterByPlacement(String placement) {
        // The banner slot is checked first, so if both slots hold the same placement, banner
        // callbacks win.
        if (bannerInstance != null && bannerInstance.getPlacement().equals(placement)) {
            return bannerInstance;
        }
        if (interstitialInstance != null && interstitialInstance.getPlacement().equals(placement)) {
            return interstitialInstance;
        }
        return null;
    }

    private static boolean isMainPlacement(String placement) {
        return bannerInstance != null && bannerInstance.getPlacement().equals(placement);
    }

    private void setInstance(UnityAdsAdapter adapter) {
        int adType = getAdType();
        // Ad type 2 goes to the interstitial slot and 4 to the banner slot. Other types are not
        // stored, so such adapters never receive shared listener callbacks.
        if (adType == 2) {
            interstitialInstance = adapter;

        } else if (adType == 4) {
            bannerInstance = adapter;
        }
    }
}
