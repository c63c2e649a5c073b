/*
 * Adapts a Google publisher ad SDK to the AdNetworkAdapter contract for banner, interstitial and
 * rewarded video ads. Each load method builds a PublisherAdRequest, adds the npa extra only when
 * AdHandler asks for restricted data collection, and hands the request to the matching SDK object.
 * One AdListener per instance serves both banners and interstitials and turns SDK callbacks into
 * the base class notify calls. Rewarded video gets its own listener, installed on every load. The
 * banner view and the rewarded ad are kept in static fields, so all instances share them, and the
 * lifecycle hooks pause, resume and destroy whichever one was loaded last.
 */
package com.xi.adhandler.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class AdTrueAdapter extends AdNetworkAdapter {

    public static final int NETWORK_CODE = 528;
    public static final String SDK_NAME = "AdTrue";
    public static final String SDK_CLASS_NAME = PublisherAdView.class.getName();

    private PublisherInterstitialAd interstitialAd;
    /**
     * Static, so the banner loaded by one instance is the one that every instance resumes, pauses
     * and destroys; each loadBanner call overwrites it.
     */
    private static PublisherAdView bannerView;
    /**
     * This adapter's own banner. The load callback attaches this view, so it is still the right
     * one even after another instance replaces the static bannerView.
     */
    private PublisherAdView ownBannerView;
    /**
     * Shared across instances like bannerView. Each loadReward replaces it and installs a listener
     * bound to the calling adapter, so reward callbacks go to whichever instance loaded last.
     */
    private static RewardedVideoAd rewardedVideoAd;

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            XILog.d("AdTrueAdapter", "onAdLoaded");
            // Ad type 1 is handled as a banner, so the loaded view goes to attachBannerView
            // instead of notifyLoaded. An interstitial load, which has another type, goes straight
            // to notifyLoaded.
            if (getAdType() == 1)
                attachBannerView(ownBannerView);
            else
                notifyLoaded();
        }

        @Override
        public void onAdFailedToLoad(int i) {
            // The switch only picks a log message and level. NO_FILL is logged at debug level and
            // every other code as a warning, and all of them then reach the same notifyFailed.
            switch (i) {
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    XILog.w("AdTrueAdapter", "onAdFailedToLoad: INVALID_REQUEST (probably wrong ad unit id)");
                    break;
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    XILog.w("AdTrueAdapter", "onAdFailedToLoad: INTERNAL_ERROR");
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    XILog.w("AdTrueAdapter", "onAdFailedToLoad: NETWORK_ERROR");
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    XILog.d("AdTrueAdapter", "onAdFailedToLoad: NO_FILL");
                    break;
                default:
                    XILog.w("AdTrueAdapter", "onAdFailedToLoad: UNKNOWN_ERROR");
                    break;
            }

            notifyFailed();
        }

        @Override
        public void onAdClosed() {
            XILog.d("AdTrueAdapter", "onAdClosed");
            notifyClosed();
        }

        @Override
        public void onAdOpened() {
            XILog.d("AdTrueAdapter", "onAdImpression");
            // Opening the ad is reported to the base class as the impression.
            notifyImpression();
        }

        @Override
        public void onAdClicked() {
            XILog.d("AdTrueAdapter", "onAdClicked");
            notifyClicked();
        }

        @Override
        public void onAdLeftApplication() {
            XILog.d("AdTrueAdapter", "onAdLeftApplication");
            // Leaving the application is reported through notifyClosed, the same call that
            // onAdClosed makes.
            notifyClosed();
        }
    };

    @Override
    public int getAdapterType() {
        return 9;
    }

    @Override
    public String getSdkVersion() {
        return "18.3.0";
    }

    @Override
    public int getMinSdkLevel() {
        return 7;
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings networkSettings) {
        // prepare is the only setup step; the SDK objects are created by the load methods.
        prepare();
    }

    public AdTrueAdapter(AdNetworkSettings networkSettings, Activity activity) {
        super(networkSettings, activity);
    }

    @Override
    protected void onResume(Activity activity) {
        // Both fields are static and stay null until a banner or reward has been loaded, which is
        // why each one is checked before use.
        if (bannerView != null)
            bannerView.resume();

        if (rewardedVideoAd != null)
            rewardedVideoAd.resume(activity);
    }

    @Override
    protected void onPause(Activity activity) {
        if (bannerView != null)
            bannerView.pause();

        if (rewardedVideoAd != null)
            rewardedVideoAd.pause(activity);
    }

    @Override
    protected void onDestroy(Activity activity) {
        // Only the rewarded ad is released here; the banner is released separately through
        // destroyBanner.
        if (rewardedVideoAd != null)
            rewardedVideoAd.destroy(activity);
    }

    @Override
    public boolean isInterstitialReady() {
        // False until loadInterstitial has run and the SDK reports that the ad has loaded.
        return (interstitialAd != null && interstitialAd.isLoaded());
    }

    @Override
    public boolean isRewardReady() {
        return (rewardedVideoAd != null && rewardedVideoAd.isLoaded());
    }

    @Override
    public void setDebug(Activity activity, boolean enable) {

    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean loadBanner(Activity activity) {
        // A new view is created on every call and replaces the static reference; an earlier view
        // is not destroyed here.
        bannerView = new PublisherAdView(activity);
        ownBannerView = bannerView;
        RelativeLayout.LayoutParams params = createBannerParams();
        bannerView.setAdListener(adListener);
        // Tablets get the LEADERBOARD size and other devices the BANNER size.
        bannerView.setAdSizes(isTablet() ? AdSize.LEADERBOARD : AdSize.BANNER);
        // Banners always use the configured unit id, while interstitials and rewards switch to a
        // sample unit in test mode.
        bannerView.setAdUnitId(getUnitId());
        bannerView.setLayoutParams(params);

        PublisherAdRequest adRequest;

        // When AdHandler restricts data collection, the request carries an extras bundle with npa
        // set to "1", registered under the AdMob adapter class. Otherwise a plain request is
        // built.
        if (AdHandler.shouldRestrictDataCollection()) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            adRequest = new PublisherAdRequest.Builder()
                    .addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, bundle)
                    .build();
        } else {
            adRequest = new PublisherAdRequest.Builder().build();
        }

        bannerView.loadAd(adRequest);

        // Returns true once the request has been sent; the result arrives later through
        // adListener.
        return true;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean loadInterstitial(Activity activity) {
        // Each load replaces the previous interstitial object, so isInterstitialReady then
        // reflects only the newest request.
        interstitialAd = new PublisherInterstitialAd(activity);
        interstitialAd.setAdListener(adListener);
        PublisherAdRequest adRequest;

        if (AdHandler.shouldRestrictDataCollection()) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            adRequest = new PublisherAdRequest.Builder()
                    .addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, bundle)
                    .build();
        } else {
            adRequest = new PublisherAdRequest.Builder().build();
        }

        // isTestMode returns a string, and Boolean.parseBoolean is true only for "true" in any
        // letter case. So "TRUE" selects the sample unit, while null, "1" or "yes" fall back to
        // getUnitId.
        interstitialAd.setAdUnitId(Boolean.parseBoolean(isTestMode()) ? "/6499/example/interstitial" : getUnitId());
        interstitialAd.loadAd(adRequest);

        return true;
    }

    @Override
    public boolean loadReward(final Activity activity) {
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        // A new listener is set on every load so that callbacks reach this adapter. The started,
        // completed and left-application events are only logged.
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                XILog.d("AdTrueAdapter", "onRewardedVideoAdLoaded");
                notifyLoaded();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                XILog.d("AdTrueAdapter", "onRewardedVideoAdOpened");
                notifyImpression();
            }

            @Override
            public void onRewardedVideoStarted() {
                XILog.d("AdTrueAdapter", "onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                XILog.d("AdTrueAdapter", "onRewardedVideoAdClosed");
                notifyClosed();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                XILog.d("AdTrueAdapter", "onRewarded");
                // The reward is reported as soon as the SDK grants it, separately from
                // onRewardedVideoCompleted, which only logs.
                notifyRewarded();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                XILog.d("AdTrueAdapter", "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                // This is the same mapping as in adListener: the switch picks only the log text
                // and level, and every code ends in notifyFailed.
                switch (i) {
                    case AdRequest.ERROR_CODE_INVALID_REQUEST:
                        XILog.w("AdTrueAdapter", "onRewardedVideoAdFailedToLoad: INVALID_REQUEST (probably wrong ad unit id)");
                        break;
                    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                        XILog.w("AdTrueAdapter", "onRewardedVideoAdFailedToLoad: INTERNAL_ERROR");
                        break;
                    case AdRequest.ERROR_CODE_NETWORK_ERROR:
                        XILog.w("AdTrueAdapter", "onRewardedVideoAdFailedToLoad: NETWORK_ERROR");
                        break;
                    case AdRequest.ERROR_CODE_NO_FILL:
                        XILog.d("AdTrueAdapter", "onRewardedVideoAdFailedToLoad: NO_FILL");
                        break;
                    default:
                        XILog.w("AdTrueAdapter", "onRewardedVideoAdFailedToLoad: UNKNOWN_ERROR");
                        break;
                }

                notifyFailed();
            }

            @Override
            public void onRewardedVideoCompleted() {
                XILog.d("AdTrueAdapter", "onRewardedVideoCompleted");
            }
        });

        PublisherAdRequest adRequest;

        if (AdHandler.shouldRestrictDataCollection()) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            adRequest = new PublisherAdRequest.Builder()
                    .addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, bundle)
                    .build();
        } else {
            adRequest = new PublisherAdRequest.Builder().build();
        }

        // Uses the same test mode check as loadInterstitial, with its own sample unit.
        rewardedVideoAd.loadAd(Boolean.parseBoolean(isTestMode()) ? "/6499/example/rewarded-video" : getUnitId(), adRequest);

        return true;
    }

    @Override
    public boolean showInterstitial(Activity activity) {
        // Precondition: loadInterstitial must have run, because interstitialAd is null before
        // that; isInterstitialReady tells whether the ad can be shown.
        interstitialAd.show();

        return true;
    }

    @Override
    public boolean showReward(Activity activity) {
        // Precondition: loadReward must have run, because rewardedVideoAd is null before that;
        // isRewardReady tells whether the ad can be shown.
        rewardedVideoAd.show();
        return true;
    }

    @Override
    public void destroyBanner() {
        // Destroys and clears the shared static view, so later onResume and onPause calls skip it.
        // ownBannerView still refers to the destroyed view.
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
}
