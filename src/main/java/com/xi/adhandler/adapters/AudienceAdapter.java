/*
 * Adapts the Facebook Audience Network SDK to the AdAdapter contract for banner, interstitial and
 * rewarded video ads. Each load method builds a fresh SDK ad object from the first network
 * parameter and attaches a listener that maps SDK events onto the base class handle methods. It
 * then starts the request and returns true at once. The three ads are kept in instance fields so
 * the show and is-loaded methods can reach them after a load. releaseAd detaches and destroys
 * whichever of them exist.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.BuildConfig;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class AudienceAdapter extends AdAdapter {
    private static final String TAG = "AudienceAdapter";

    public static final String SDK_NAME = "Audience";
    public static final String SDK_CLASS_NAME = "com.facebook.ads.AdView";

    @Override
    public String getSdkVersion() {
        // Reads the SDK BuildConfig VERSION_NAME constant by name through the base class helper.
        return readStaticString(BuildConfig.class,
                "VERSION_NAME");
    }

    /**
     * Each ad field is null until its load method runs and becomes null again after releaseAd.
     */
    private AdView mAdBannerView = null;
    private InterstitialAd mInterstitialAd = null;
    private RewardedVideoAd mRewardedVideoAd = null;

    public AudienceAdapter(AdNetworkSettings network, Activity activity) {
        super(network, activity);
    }

    @Override
    public boolean loadBannerAd(Activity activity) {
        AdNetworkSettings settings = getNetworkSettings();
        try {
            // Tablets get the 90-high banner size and other devices the 50-high one, both placed
            // by the first network setting.
            mAdBannerView = new AdView(activity, settings.param1, isTablet() ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
            mAdBannerView.setLayoutParams(getBannerLayoutParams());

            // The banner is wrapped in a LinearLayout, and it is this wrapper, not the AdView,
            // that onAdLoaded hands to the base class.
            final LinearLayout linearLayout = new LinearLayout(activity);
            linearLayout.addView(mAdBannerView);

            mAdBannerView.loadAd();
            mAdBannerView.setAdListener(new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    XILog.w(TAG, "onError " + adError.toString());
                    handleAdLoadFailed();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    XILog.d(TAG, "onAdLoaded");
                    handleAdLoaded(linearLayout);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    XILog.d(TAG, "onAdClicked");
                    handleAdClicked();
                }

                // For banners the impression is only logged; no base class event is raised.
                @Override
                public void onLoggingImpression(Ad ad) {
                    XILog.d(TAG, "onLoggingImpression");
                }
            });

        } catch (Exception e) {
            // Any exception while building or starting the banner is only logged; the method
            // returns true either way and reports no load failure.
            XILog.e(TAG, e.toString());
        }
        return true;
    }

    @Override
    public boolean loadInterstitialAd(Activity activity) {
        AdNetworkSettings settings = getNetworkSettings();

        // Each call builds a new interstitial and overwrites the field.
        mInterstitialAd = new InterstitialAd(activity, settings.param1);
        mInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                XILog.d(TAG, "onInterstitialDisplayed");
                handleAdShown();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                XILog.d(TAG, "onInterstitialDismissed");
                handleAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Any interstitial error is passed to the base class as a load failure.
                XILog.w(TAG, "Interstitial onError: " + adError.getErrorMessage());
                handleAdLoadFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                XILog.d(TAG, "Interstitial onAdLoaded");
                handleAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                XILog.d(TAG, "Interstitial onAdClicked");
                handleAdClicked();
            }

            // The impression is only logged here; the base class is told the ad was shown by
            // onInterstitialDisplayed.
            @Override
            public void onLoggingImpression(Ad ad) {
                XILog.d(TAG, "onLoggingImpression");
            }
        });

        mInterstitialAd.loadAd();
        return true;
    }

    @Override
    public boolean showInterstitialAd(Activity activity) {
        // show returns false when the SDK cannot display the ad. That result is only logged, and
        // the method still returns true.
        if (!mInterstitialAd.show()) {
            XILog.w(TAG, "showInterstitialAd Failed to display Interstitial");
        }
        return true;
    }

    @Override
    public boolean isInterstitialAdLoaded() {
        // True only once the SDK confirms a loaded ad; false before any load or after releaseAd.
        return mInterstitialAd != null && mInterstitialAd.isAdLoaded();
    }

    @Override
    public boolean loadRewardedVideoAd(Activity activity) {
        // Built with the first network parameter as placement id and stored so showRewardedVideoAd
        // can reach it later.
        mRewardedVideoAd = new RewardedVideoAd(activity, param1());
        mRewardedVideoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                XILog.w(TAG, "onError: " + adError.getErrorMessage());
                handleAdLoadFailed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                XILog.d(TAG, "onAdLoaded");
                handleAdLoaded();
            }

            @Override
            public void onAdClicked(Ad ad) {
                XILog.d(TAG, "onAdClicked");
                handleAdClicked();
            }

            // For rewarded video the impression callback, not a display callback, is what reports
            // the ad as shown.
            @Override
            public void onLoggingImpression(Ad ad) {
                XILog.d(TAG, "onLoggingImpression");
                handleAdShown();
            }

            @Override
            public void onRewardedVideoCompleted() {
                XILog.d(TAG, "onRewardedVideoCompleted");
                handleAdRewarded();
            }

            @Override
            public void onRewardedVideoClosed() {
                XILog.d(TAG, "onRewardedVideoClosed");
                handleAdClosed();
            }
        });

        mRewardedVideoAd.loadAd();
        return true;
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        return mRewardedVideoAd != null && mRewardedVideoAd.isAdLoaded();
    }

    @Override
    public boolean showRewardedVideoAd(Activity activity) {
        // Expects a prior load; the SDK show result is ignored and true is returned.
        mRewardedVideoAd.show();
        return true;
    }

    /**
     * Each listener is detached so SDK callbacks no longer reach this adapter once it is released.
     * Each ad is also destroyed.
     */
    @Override
    public void releaseAd() {
        // Each ad is checked separately, so any subset of the three may be present when this runs.
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdListener(null);
            mInterstitialAd.destroy();
            mInterstitialAd = null;
        }
        if (mAdBannerView != null) {
            mAdBannerView.setAdListener(null);
            mAdBannerView.destroy();
            mAdBannerView = null;
        }
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.setAdListener(null);
            mRewardedVideoAd.destroy();
            mRewardedVideoAd = null;
        }
    }

    /**
     * Bit flags 1 for banner, 2 for interstitial and 4 for video add up to 7.
     */
    @Override
    public int getSupportedNetworkTypes() {
        // banner | interstitial | video
        return 7;
    }
}
