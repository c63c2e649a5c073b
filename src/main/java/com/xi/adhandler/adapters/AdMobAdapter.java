/*
 * Adapts the Google Mobile Ads SDK to AdNetworkAdapter for banner, interstitial and rewarded ads.
 * onCreate initializes MobileAds, either with param1 as the app ID or, when the
 * use_admob_mediation setting is on, with a callback that logs the state of each mediation
 * adapter. Each load method builds a new ad object with param1 as the ad unit ID and sends a
 * request. Results come back through the shared adListener for the banner, a wrapper listener for
 * the interstitial, or a load callback for the rewarded ad, and all of them report through the
 * base class notify methods. The ready checks and show calls use the stored ad objects, and
 * release detaches and drops them.
 */
package com.xi.adhandler.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import java.util.Map;

public final class AdMobAdapter extends AdNetworkAdapter {
    public static final int NETWORK_CODE = 101;
    public static final String SDK_NAME = "AdMob";
    public static final String SDK_CLASS_NAME = AdView.class.getName();

    public static final int MEDIATION_CODE = 100;
    public static final String MEDIATION_SDK_NAME = "AdMobMediation";

    protected static final String LOG_TAG = "AdMobAdapter";
    /**
     * Static, so the value read by the most recent onCreate decides the log text for every
     * instance.
     */
    private static boolean mediationEnabled = false;

    /**
     * Each of these three fields is replaced on every load of its format and cleared by release.
     */
    private AdView bannerView=null;
    private InterstitialAd interstitialAd=null;
    private RewardedAd rewardedAd=null;

    /**
     * The banner uses this listener; the interstitial reports its own load and passes its other
     * callbacks here, so those callbacks cannot tell which of the two fired them.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdLoaded() {
            XILog.d(LOG_TAG, getAdName() + " onAdLoaded" + getMediationAdapterInfo());
            // Banner success goes to onBannerReady with the current bannerView, not to
            // notifyLoaded; interstitials never reach this method because their wrapper handles
            // onAdLoaded itself.
            onBannerReady(bannerView);
        }

        @Override
        public void onAdOpened() {
            XILog.d(LOG_TAG, getAdName() + " onAdOpened" + getMediationAdapterInfo());
            notifyOpened();
        }

        @Override
        public void onAdClosed() {
            XILog.d(LOG_TAG, getAdName() + " onAdClosed");
            notifyClosed();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            XILog.w(LOG_TAG, getAdName() + " onAdFailedToLoad " + errorCode);
            notifyFailed();
        }

        @Override
        public void onAdLeftApplication() {
            XILog.d(LOG_TAG, getAdName() + " onAdLeftApplication");
        }
    };

    public AdMobAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }
    
    @NonNull
    private String getMediationAdapterInfo() {
        String adapterName="N/A";
        if(mediationEnabled && (interstitialAd!=null||rewardedAd!=null)) {
            try {
                String adapterClass=null;
                if(interstitialAd!=null) {
                    adapterClass=interstitialAd.getMediationAdapterClassName();
                }
                else {
                    adapterClass=rewardedAd.getMediationAdapterClassName();
                }
                // lastIndexOf(".") > 0 requires a dot after the first character, so a null or
                // empty name, a name without a dot, or a name like ".Foo" keeps "N/A".
                if(adapterClass!=null && !adapterClass.isEmpty() && adapterClass.lastIndexOf(".")>0) {
                    adapterName=adapterClass.substring(adapterClass.lastIndexOf(".")+1);
                }
            } catch (Exception exception) {
                // Any exception from the SDK lookup is logged, and the text falls back to "N/A".
                XILog.w(LOG_TAG, "getMediationAdapterName exception: ", exception);
            }
        }
        return (mediationEnabled?" network: "+adapterName:"");
    }

    @Override
    public boolean showRewarded(Activity activity)
    {
        // A new callback is created for each show. rewardedAd is used without a null check, so a
        // caller must first see isRewardedReady return true.
        rewardedAd.show(activity, new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem reward)
            {
                XILog.d(LOG_TAG, "onUserEarnedReward");
                notifyRewarded();
            }

            @Override
            public void onRewardedAdOpened()
            {
                XILog.d(LOG_TAG, "onRewardedAdOpened" + getMediationAdapterInfo());
                notifyOpened();
            }

            @Override
            public void onRewardedAdClosed()
            {
                XILog.d(LOG_TAG, "onRewardedClosed");
                notifyClosed();
            }

            @Override
            public void onRewardedAdFailedToShow(int i)
            {
                XILog.w(LOG_TAG, "onRewardedAdFailedToShow " + i + getMediationAdapterInfo());
                // A show failure reports notifyShowFailed, which is separate from the notifyFailed
                // used for load failures.
                notifyShowFailed();
            }
        });
        return true;
    }

    @Override
    public void release()
    {
        // The shared listener is detached before each reference is dropped; the banner is also
        // destroyed.
        if(interstitialAd!=null) {
            // The listener is detached before the reference is dropped, so a late callback from
            // the old ad no longer reaches this adapter.
            interstitialAd.setAdListener(null);
            interstitialAd=null;
        }
        if(bannerView!=null) {
            bannerView.setAdListener(null);
            bannerView.destroy();
            bannerView=null;
        }
        if(rewardedAd!=null) {
            // The rewarded ad has no listener to detach, because its callbacks are passed with
            // each load and show call.
            rewardedAd=null;
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(final Activity activity, final AdNetworkSettings settings) {
        mediationEnabled=getBooleanSetting("use_admob_mediation", false);
        XILog.i(LOG_TAG, "AdMobMediation is ["+(mediationEnabled?"ON":"OFF")+"]");
        if (!mediationEnabled) {
            // Without mediation, param1 is passed as the app ID; the load methods pass the same
            // param1 as the ad unit ID.
            MobileAds.initialize(activity, settings.param1);
        } else {
            // With mediation, no app ID is passed, and the callback logs one "name: state" line
            // for each entry in the adapter status map.
            MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                    StringBuilder builder = new StringBuilder();
                    for (Map.Entry<String, AdapterStatus> entry : statusMap.entrySet()) {
                        builder.append(entry.getKey()).append(": ").append(entry.getValue().getInitializationState()).append("\n");
                    }
                    XILog.i(LOG_TAG, "onInitializationComplete:\n" + builder.toString());
                }
            });
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean loadInterstitial(Activity activity)
    {
        AdNetworkSettings settings = getSettings();
        // A new InterstitialAd replaces any earlier one on each call, so isInterstitialReady
        // reflects only the latest request.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(settings.param1);
        // Built without extras, so the data collection check in loadBanner does not apply to
        // interstitials, and the same holds for rewarded requests.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The wrapper reports its own load with notifyLoaded and forwards the other callbacks to
        // adListener, whose onAdLoaded would report a banner instead.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                XILog.d(LOG_TAG, getAdName() + " onAdLoaded" + getMediationAdapterInfo());
                notifyLoaded();
            }

            @Override
            public void onAdOpened() {
                adListener.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                adListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                adListener.onAdLeftApplication();
            }
        });
        interstitialAd.loadAd(adRequest);
        return true;
    }

    @Override
    public boolean loadRewarded(Activity activity)
    {
        rewardedAd = new RewardedAd(activity, getSettings().param1);

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded()
            {
                XILog.d(LOG_TAG, "onRewardedAdLoaded" + getMediationAdapterInfo());
                notifyLoaded();
            }

            @Override
            public void onRewardedAdFailedToLoad(int i)
            {
                XILog.w(LOG_TAG, "onRewardedAdFailedToLoad: " + i);
                notifyFailed();
            }
        };

        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return true;
    }

    @Override
    public boolean isInterstitialReady()
    {
        // isLoaded stays false until the request completes, so this turns true only after the
        // wrapper's onAdLoaded.
        return interstitialAd!=null && interstitialAd.isLoaded();
    }

    @Override
    public boolean showInterstitial(Activity activity)
    {
        // No null check is made, so a caller must first see isInterstitialReady return true.
        interstitialAd.show();
        return true;
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean loadBanner(Activity activity)
    {
        AdNetworkSettings settings = getSettings();
        bannerView = new AdView(activity);
        bannerView.setLayoutParams(getBannerLayoutParams());
        // Large banners use LEADERBOARD; all others use the standard BANNER size.
        bannerView.setAdSize(isLargeBanner()?AdSize.LEADERBOARD:AdSize.BANNER);
        bannerView.setAdUnitId(settings.param1);
        bannerView.setAdListener(adListener);
        AdRequest adRequest;
        if(AdHandler.shouldRestrictDataCollection()) {
            // request non-personalized ads only
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // The "npa" extras bundle is keyed by the SDK's own AdMob mediation adapter class,
            // which is a different class from this adapter despite the shared name.
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(com.google.ads.mediation.admob.AdMobAdapter.class, extras).build();
        }
        else {
            adRequest = new AdRequest.Builder().build();
        }
        bannerView.loadAd(adRequest);
        return true;
    }

    @Override
    public boolean isRewardedReady()
    {
        return rewardedAd!=null && rewardedAd.isLoaded();
    }

    @Override
    public void onSettingsChanged(Activity activity, boolean geoOn)
    {
       
    }

    @Override
    public int getNetworkCode() {
        return 16;
    }

    @Override
    public String getSdkVersion() {
        return "18.3.0";
    }

    @Override
    public int getPriority() {
        return 7;
    }
}
