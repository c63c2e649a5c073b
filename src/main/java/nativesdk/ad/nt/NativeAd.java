/*
 * Loads and shows an ad through an ordered list of ad networks that AppConfig returns for the unit
 * id, with the current network wrapped in an AdNetworkMediator. The constructor initializes the
 * first network and moves down the list while initialization fails. loadAd then asks the mediator
 * for an ad. A load error moves to the next network and retries after one second. When the list
 * runs out, the error goes to the listeners and the chain restarts from the first network.
 * Mediator events go to the native listener and, in interstitial mode, to the interstitial
 * listener; only the interstitial listener receives onClosed.
 */
package nativesdk.ad.nt;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import nativesdk.ad.common.common.network.data.FetchAppConfigResult;
import nativesdk.ad.common.common.utils.L;
import nativesdk.ad.common.utils.AppConfig;

public class NativeAd implements INativeAd {

    private String adUnitId;
    private AdNetworkMediator mediator;
    private Context context;
    /**
     * Only the mediator's onAdLoaded callback sets this to true, and each loadAd clears it. show
     * does nothing while it is false.
     */
    private boolean loaded;

    private NativeAdListener adListener;
    private InterstitialAdListener interstitialListener;
    /**
     * Created on the thread that constructs this object, and that thread's Looper runs the delayed
     * retries, so the thread needs a Looper. destroy clears the pending callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Config for this unit. The order of its adNetworks is the fallback order that the switch
     * methods follow.
     */
    private FetchAppConfigResult.NativeUnit adUnit;
    private boolean interstitial = false;
    /**
     * The one listener given to every mediator this object creates, so events from whichever
     * network is active arrive here.
     */
    private AdEventListener eventListener = new AdEventListener() {

        @Override
        public void onAdLoaded() {
            L.d(LOG_TAG, "onAdLoaded");
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            if (interstitial && interstitialListener != null) {
                interstitialListener.onAdLoaded();
            }
        }

        @Override
        public void onError(String error) {
            L.e(LOG_TAG, "onError");
            // no further network to fall back to: report and start over from the first one
            if (!switchNetworkOnLoad()) {
                if (adListener != null) {
                    adListener.onError(error);
                }
                if (interstitial && interstitialListener != null) {
                    interstitialListener.onError(error);
                }
                init();
            }
        }

        @Override
        public void onClicked() {
            L.d(LOG_TAG, "onClicked");
            if (adListener != null) {
                adListener.onClicked();
            }
            if (interstitial && interstitialListener != null) {
                interstitialListener.onClicked();
            }

        }

        @Override
        public void onShowed() {
            if (adListener != null) {
                adListener.onShowed();
            }
            if (interstitial && interstitialListener != null) {
                interstitialListener.onShowed();
            }
        }

        @Override
        public void onClosed() {
            // Only interstitial listeners have onClosed, so the native listener is not notified of
            // a close.
            if (interstitial && interstitialListener != null) {
                interstitialListener.onClosed();
            }
        }
    };
    private static final String LOG_TAG = "NativeAd: ";

    public NativeAd(Context context, String adUnitId) {
        this(context, adUnitId, false);
    }

    public NativeAd(Context context, String adUnitId, boolean interstitial) {
        if (context == null || TextUtils.isEmpty(adUnitId)) {
            throw new IllegalArgumentException("Illegal argument");
        }
        // Only the application context is kept, so an Activity passed in is not held by this
        // object.
        this.context = context.getApplicationContext();
        this.adUnitId = adUnitId;
        this.interstitial = interstitial;
        // Runs init here, so a mediator exists before the first loadAd call and may already be
        // initialized.
        init();
    }

    private void init() {
        L.d(LOG_TAG, "init");
        adUnit = AppConfig.getInstance(context).getNativeAdUnit(adUnitId);
        // If there are no networks when the object is first built, mediator stays null, and loadAd
        // and show report "Current mediation is null".
        if (adUnit == null || adUnit.adNetworks == null || adUnit.adNetworks.size() == 0) {
            L.e("No native config!");
            return;
        }
        if (!initAdNetwork(adUnit.adNetworks.get(0))) {
            switchNetworkOnInit();
        }
    }

    private boolean initAdNetwork(FetchAppConfigResult.AdNetwork adNetwork) {
        L.d(LOG_TAG, "initAdNetwork");
        // Destroys the previous mediator first, so only one network's mediator is kept at a time.
        if (mediator != null) {
            mediator.destroy();
        }
        // The mediator is replaced even when platform is null, so switchNetworkOnInit can still
        // find this network's position and move past it.
        mediator = new AdNetworkMediator(adNetwork);
        if (adNetwork.platform == null) {
            return false;
        }
        Bundle bundle = new Bundle();
        // Each platform expects its key under a different bundle name. apx also gets the
        // interstitial flag, and an unknown platform gets an empty bundle.
        switch (adNetwork.platform) {
            case "apx":
                bundle.putString("sourceid", adNetwork.key);
                bundle.putBoolean("isInterstitialEnable", interstitial);
                L.d(LOG_TAG, "apx: sourceid : " + adNetwork.key + ", isInterstitialenabled: " + interstitial);
                break;
            case "facebook":
                bundle.putString("placementId", adNetwork.key);
                L.d(LOG_TAG, "fb: placementId: " + adNetwork.key);
                break;
            case "admob":
                bundle.putString("unitId", adNetwork.key);
                L.d(LOG_TAG, "admob: unitId: " + adNetwork.key);
            default:
                break;
        }
        return mediator.initialize(context, eventListener, bundle, adUnit);
    }

    private boolean switchNetworkOnInit() {
        L.d(LOG_TAG, "switchAdNetWorkOfInit");
        // Example with three networks: if network 0 fails, index is 0 and network 1 is tried. If
        // that fails, the recursive call finds index 1 and tries network 2. If that fails too,
        // index 2 equals size - 1, so false is returned.
        int index = adUnit.adNetworks.indexOf(mediator.getAdNetwork());
        // A value of -1 means the mediator's network is not in the list that init last loaded.
        if (index == -1 || index >= adUnit.adNetworks.size() - 1) {
            L.e(LOG_TAG, "switch init: no more ad network");
            return false;
        }
        if (!initAdNetwork(adUnit.adNetworks.get(index + 1))) {
            return switchNetworkOnInit();
        }
        return true;
    }

    private boolean switchNetworkOnLoad() {
        L.d(LOG_TAG, "switchAdNetWorkOfLoadAd");
        if (switchNetworkOnInit()) {
            // Waits 1000 ms before loading from the new network. The load runs on the handler's
            // thread.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    loadAd();
                }
            }, 1000);
            return true;
        }

        L.e(LOG_TAG, "switch load: no more ad network");
        return false;
    }

    @Override
    public void loadAd() {
        L.d(LOG_TAG, "loadAd");
        if (mediator == null) {
            L.d(LOG_TAG, "Current mediation is null");
            if (adListener != null) {
                adListener.onError("Current mediation is null");
            }
            if (interstitial && interstitialListener != null) {
                interstitialListener.onError("Current mediation is null");
            }
            return;
        }
        // Cleared before loading, so isLoaded stays false until the new ad arrives.
        loaded = false;
        // An uninitialized mediator gets one more pass through the remaining networks before the
        // load gives up.
        if (!mediator.isInitialized()) {
            switchNetworkOnInit();
        }
        if (mediator.isInitialized()) {
            // Success or failure comes back through eventListener, not through a return value.
            mediator.load((Bundle) null);
        } else {
            L.d(LOG_TAG, "Mediation is not initialized!!!");
            if (adListener != null) {
                adListener.onError("Init failed!");
            }
            if (interstitial && interstitialListener != null) {
                interstitialListener.onError("Init failed!");
            }
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show(ViewGroup adContainer) {
        L.d(LOG_TAG, "show");
        if (mediator == null) {
            L.d(LOG_TAG, "Current mediation is null");
            if (adListener != null) {
                adListener.onError("Current mediation is null");
            }
            if (interstitial && interstitialListener != null) {
                interstitialListener.onError("Current mediation is null");
            }
            return;
        }
        // Interstitials show without a container, so null is accepted only for them.
        if (adContainer == null && !interstitial)
            throw new IllegalArgumentException("Ad container is null!");
        if (loaded) {
            mediator.show(adContainer);
        } else {
            // No listener is told when show is called before a load has finished.
            L.d(LOG_TAG, "No ad is loaded");
        }
    }

    @Override
    public void setAdListener(NativeAdListener adListener) {
        // Null is rejected here; destroy is what clears the listeners.
        if (adListener == null) {
            throw new IllegalArgumentException("Can not set null NativeAdListener");
        }
        this.adListener = adListener;
    }

    @Override
    public NativeAdListener getNativeListener() {
        return adListener;
    }

    @Override
    public void destroy() {
        // Cancels any pending delayed loadAd, so it cannot run after the object is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (mediator != null) {
            mediator.destroy();
        }
        adListener = null;
        interstitialListener = null;
    }
    
    /**
     * Kept separate from adListener. Its callbacks fire only when the interstitial flag is set.
     */
    public void setInterstitialAdListener(InterstitialAdListener adListener) {
        this.interstitialListener = adListener;
    }

    @Override
    public void registerTransitionViewForAdClick(View transitionView) {
        // Ignored until a mediator exists.
        if (mediator != null && transitionView != null) {
            mediator.registerTransitionViewForAdClick(transitionView);
        }
    }
    
    @Override
    public void enableTransitionViewForAdClick(boolean isEnable) {
        if (mediator != null) {
            mediator.enableTransitionViewForAdClick(isEnable);
        }
    }
}
