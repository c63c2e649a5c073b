/*
 * Connects the VASAds SDK to the AdNetworkAdapter framework for interstitials and banners.
 * onCreate initializes StandardEdition with param2 and passes the IAB consent string and
 * GDPR-subject flag. Each load builds a factory for the placement id and supplies two listeners.
 * The factory listener handles the load result, storing the interstitial or handing the banner
 * view to the base class. The listener given to load forwards click, show and close events from
 * the displayed ad. release destroys the stored interstitial and detaches the banner factory's
 * listener.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.pelvatix.ads.ErrorInfo;
import com.pelvatix.ads.VASAds;
import com.pelvatix.ads.edition.StandardEdition;
import com.pelvatix.ads.inlineplacement.AdSize;
import com.pelvatix.ads.inlineplacement.InlineAdFactory;
import com.pelvatix.ads.inlineplacement.InlineAdView;
import com.pelvatix.ads.interstitialplacement.InterstitialAd;
import com.pelvatix.ads.interstitialplacement.InterstitialAdFactory;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class VerizonAdapter extends AdNetworkAdapter {

    public static final String SDK_NAME        = "Verizon";
    public static final String SDK_CLASS_NAME  = StandardEdition.class.getName();
    public static final int    NETWORK_CODE    = 0x000071;

    /**
     * Assigned in the factory's onLoaded callback, not in loadInterstitial itself, so it is null
     * until the first successful load.
     */
    private InterstitialAd    interstitialAd  = null;
    /**
     * Kept only so release can detach its listener.
     */
    private InlineAdFactory   bannerFactory   = null;

    @Override
    public int getAdCode() {
        return 16;
    }

    public VerizonAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public int getAdFormat() {
        return 3;
    }

    @Override
    public boolean showInterstitial(final Activity activity) {
        // Needs a completed interstitial load first, because interstitialAd is null before that.
        interstitialAd.show(activity);
        return true;
    }

    @Override
    public void release() {
        // Destroyed and nulled, so repeated release calls do nothing.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }

        if (bannerFactory != null) {
            // Clearing the listener means the factory no longer holds this adapter's callback
            // after release.
            bannerFactory.setListener(null);
            bannerFactory = null;
        }
    }

    @Override
    public String getSdkVersion() {
        return "1.1.0";
    }

    @Override
    public void setTestMode(Activity activity, boolean enable) {
        VASAds.setLogLevel(enable ? 2 : 1);
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        // Initialized with the application rather than the activity, using the second settings
        // parameter.
        StandardEdition.initialize(activity.getApplication(), settings.param2);

        Map<String, String> gdprInfo = new HashMap<>();
        // Consent is passed as a map with the single key "iab", and the GDPR-subject flag is
        // passed alongside it.
        gdprInfo.put("iab", AdHandler.getConsentString());
        VASAds.setConsentData(gdprInfo, AdHandler.getSubjectToGdpr());
    }

    @Override
    public boolean loadInterstitial(Activity activity) {
        // A new factory is built on every call. Its listener handles the load outcome, while the
        // listener passed to load handles events from the shown ad.
        InterstitialAdFactory interstitialAdFactory =
                new InterstitialAdFactory(activity, getPlacementId(),
                        new InterstitialAdFactory.InterstitialAdFactoryListener() {
                            @Override
                            public void onLoaded(InterstitialAdFactory interstitialAdFactory,
                                                 InterstitialAd ad) {
                                XILog.d("VerizonAdapter", "onLoaded");
                                // A newer ad replaces the stored one, and the old ad is destroyed
                                // unless the factory returned the same object, which must stay
                                // alive.
                                if (interstitialAd != null && interstitialAd != ad) {
                                    interstitialAd.destroy();
                                }
                                interstitialAd = ad;
                                // Qualified because the listener's own onLoaded method hides the
                                // adapter method of the same name; the same applies to onClicked,
                                // onClosed and onShown below.
                                VerizonAdapter.this.onLoaded();
                            }

                            @Override
                            public void onCacheLoaded(InterstitialAdFactory interstitialAdFactory,
                                                      int cacheSize, int requestSize) {
                                XILog.d("VerizonAdapter", "onCacheLoaded");
                            }

                            @Override
                            public void onCacheUpdated(InterstitialAdFactory interstitialAdFactory,
                                                       int cacheSize) {
                                XILog.d("VerizonAdapter", "onCacheUpdated");
                            }

                            @Override
                            public void onError(InterstitialAdFactory interstitialAdFactory,
                                                ErrorInfo errorInfo) {
                                XILog.d("VerizonAdapter", "onError:" + errorInfo.getDescription());
                                // A factory error is the only path that reports a load failure,
                                // and it reaches the adapter without qualification because the
                                // listener has no onLoadFailed of its own.
                                onLoadFailed();
                            }
                        });

        interstitialAdFactory.load(new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onAdLeftApplication(InterstitialAd interstitialAd) {
                XILog.d("VerizonAdapter", "onAdLeftApplication");
            }

            @Override
            public void onClicked(InterstitialAd interstitialAd) {
                XILog.d("VerizonAdapter", "onClicked");
                VerizonAdapter.this.onClicked();
            }

            @Override
            public void onClosed(InterstitialAd interstitialAd) {
                XILog.d("VerizonAdapter", "onClosed");
                VerizonAdapter.this.onClosed();
            }

            @Override
            public void onError(InterstitialAd interstitialAd, ErrorInfo errorInfo) {
                // Errors from a loaded ad are only logged; they never reach the adapter.
                XILog.d("VerizonAdapter", "onError");
            }

            @Override
            public void onEvent(InterstitialAd interstitialAd, String source, String eventId,
                                Map<String, Object> arguments) {
                XILog.d("VerizonAdapter", "onEvent");
            }

            @Override
            public void onShown(InterstitialAd interstitialAd) {
                XILog.d("VerizonAdapter", "onShown");
                VerizonAdapter.this.onShown();
            }
        });

        return true;
    }

    @Override
    public boolean loadBanner(Activity activity) {
        RelativeLayout adContainer = new RelativeLayout(activity);
        adContainer.setLayoutParams(getBannerLayoutParams());

        // Exactly one size is requested, taken from the adapter's banner width and height.
        AdSize smallBanner = new AdSize(getBannerWidth(), getBannerHeight());
        List<AdSize> bannerSize = new ArrayList<>();
        bannerSize.add(smallBanner);

        bannerFactory =
                new InlineAdFactory(activity, getPlacementId(), bannerSize,
                        new InlineAdFactory.InlineAdFactoryListener() {
                            @Override
                            public void onLoaded(final InlineAdFactory inlineAdFactory,
                                                 final InlineAdView inlineAdView) {
                                XILog.d("VerizonAdapter", "onLoaded");
                                onBannerLoaded(inlineAdView);
                                // Do not automatically refresh the ad in this case
                                inlineAdView.setRefreshInterval(Integer.MAX_VALUE);
                            }

                            @Override
                            public void onCacheLoaded(final InlineAdFactory inlineAdFactory,
                                                      final int cacheSize, final int requestSize) {
                                XILog.d("VerizonAdapter", "onCacheLoaded");
                            }

                            @Override
                            public void onCacheUpdated(final InlineAdFactory inlineAdFactory,
                                                       final int cacheSize) {
                                XILog.d("VerizonAdapter", "onCacheUpdated");
                            }

                            @Override
                            public void onError(final InlineAdFactory inlineAdFactory,
                                                final ErrorInfo errorInfo) {
                                XILog.d("VerizonAdapter", "onError: " + errorInfo.getDescription());
                                // Reports banner load failure, while the InlineAdListener's
                                // onError below only logs.
                                onLoadFailed();
                            }
                        });

        // This listener receives events from the displayed banner view; only clicks are forwarded
        // to the adapter.
        bannerFactory.load(new InlineAdView.InlineAdListener() {
            @Override
            public void onAdLeftApplication(final InlineAdView inlineAdView) {
                XILog.d("VerizonAdapter", "onAdLeftApplication");
            }

            @Override
            public void onClicked(final InlineAdView inlineAdView) {
                XILog.d("VerizonAdapter", "onClicked");
                VerizonAdapter.this.onClicked();
            }

            @Override
            public void onError(final InlineAdView inlineAdView, final ErrorInfo errorInfo) {
                XILog.d("VerizonAdapter", "onError: " + errorInfo.getDescription());
            }

            @Override
            public void onExpanded(final InlineAdView inlineAdView) {
                XILog.d("VerizonAdapter", "onExpanded");
            }

            @Override
            public void onCollapsed(final InlineAdView inlineAdView) {
                XILog.d("VerizonAdapter", "onCollapsed");
            }

            @Override
            public void onResized(final InlineAdView inlineAdView) {
                XILog.d("VerizonAdapter", "onResized");
            }

            @Override
            public void onAdRefreshed(final InlineAdView inlineAdView) {
                XILog.d("VerizonAdapter", "onAdRefreshed");
            }
        });

        return true;
    }
}
