/*
 * Wraps the AdColony SDK behind AdNetworkAdapter for interstitial and rewarded ads, both served
 * through one stored AdColonyInterstitial. The constructor builds the app options, the ad options
 * and two listeners. Each load call first runs initSdk, which configures the SDK at most once per
 * process, then requests an ad. The interstitial listener stores the filled ad and reports load,
 * failure, open, click and close through the base class notify methods. The ready checks and show
 * calls use that stored ad, and release drops it.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class AdColonyAdapter extends AdNetworkAdapter {
    public static final int NETWORK_CODE = 439;
    public static final String SDK_NAME = "AdColony";
    public static final String SDK_CLASS_NAME = AdColony.class.getName();

    protected static final String LOG_TAG = "AdColonyAdapter";

    private AdColonyInterstitialListener interstitialListener;
    private AdColonyRewardListener rewardListener;

    /**
     * Static, so it is shared by every instance of this adapter in the process; once it is set,
     * later loads skip configuration.
     */
    private static boolean sdkInitialized = false;

    private final AdColonyAppOptions appOptions;
    private final AdColonyAdOptions adOptions;

    AdColonyInterstitial interstitial=null;

    public AdColonyAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);

        // c() gets "0" when AdHandler asks to restrict data collection and "1" otherwise; a() gets
        // the GDPR subject flag from AdHandler.
        appOptions = new AdColonyAppOptions()
                .c(AdHandler.shouldRestrictDataCollection() ? "0" : "1")
                .a(AdHandler.getSubjectToGdpr());

        // Built once and passed with every requestInterstitial call from both load methods, with a
        // new AdColonyUserMetadata that has nothing set on it.
        adOptions = new AdColonyAdOptions()
                .a(false)
                .b(false)
                .setUserMetadata(new AdColonyUserMetadata());

        // One listener serves both interstitial and rewarded requests, so its callbacks cannot
        // tell which format they belong to.
        interstitialListener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                XILog.i(LOG_TAG, getAdName() + " onRequestFilled");
                // The ready checks and show calls find the ad through this field, and each later
                // fill replaces it.
                interstitial=ad;
                notifyLoaded();
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                XILog.w(LOG_TAG, getAdName() + " onRequestNotFilled");
                // The stored field is not cleared here, so an ad filled by an earlier request
                // stays in place.
                notifyFailed();
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                XILog.v(LOG_TAG, getAdName() + " onClosed");
                notifyClosed();
            }

            // Expiry, leaving the app and IAP events are only logged; none of them reports to the
            // base class.
            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                XILog.w(LOG_TAG, getAdName() + " onExpiring");
            }

            @Override
            public void onLeftApplication(AdColonyInterstitial ad) {
                XILog.v(LOG_TAG, getAdName() + " onLeftApplication");
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                XILog.v(LOG_TAG, getAdName() + " onOpened");
                notifyOpened();
            }

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                XILog.v(LOG_TAG, getAdName() + " onClicked");
                notifyClicked();
            }

            @Override
            public void onIAPEvent(AdColonyInterstitial ad, String product_id, int engagement_type) {
                XILog.v(LOG_TAG, getAdName() + " onIAPEvent");
            }
        };

        // Registered with the SDK only by loadRewarded, and it reports a reward only when
        // reward.d() returns true.
        rewardListener = new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                XILog.v(LOG_TAG, getAdName() + " onReward" + reward);
                if (reward.d()) {
                    notifyRewarded();
                }
            }
        };
    }

    /**
     * Calls AdColony.configure with param1 and the base class zone IDs only when param2 is
     * non-null. The flag is set on both branches, so neither branch runs again in this process.
     */
    private void initSdk(Activity act) {
        if (!sdkInitialized) {
            AdNetworkSettings settings = getSettings();
            if (settings.param2 != null) {
                XILog.d(LOG_TAG, "Init " + SDK_NAME + ": [" + settings.param1 + "]" + " Placement Ids: " + getZoneIdsText());
                AdColony.configure(act, appOptions, settings.param1, getZoneIds());
            } else {
                XILog.w(LOG_TAG, "Invalid configuration: no param2");
            }
            sdkInitialized = true;
        }
    }

    @Override
    public boolean isInterstitialReady()
    {
        // Ready only when a fill has been stored and its m() returns false; isRewardedReady runs
        // the same test because both formats share the field.
        return interstitial!=null && !interstitial.m();
    }

    @Override
    public boolean showInterstitial(Activity activity)
    {
        // The stored ad is used without a null check, so a caller must first see
        // isInterstitialReady return true.
        interstitial.n();
        return true;
    }

    @Override
    public boolean showRewarded(Activity activity)
    {
        // Plays the same shared ad object that showInterstitial uses; a reward comes back through
        // rewardListener.
        interstitial.n();
        return true;
    }

    @Override
    public void release()
    {
        // Only the ad reference is dropped; both listeners stay attached to the adapter.
        interstitial=null;
    }
    
    @Override
    public void onCreate(final Activity activity, final AdNetworkSettings settings)
    {
        // The SDK is not configured here; that waits for the first load call.
        initialize();
    }

    @Override
    public boolean loadInterstitial(Activity activity)
    {
        initSdk(activity);
        AdColony.requestInterstitial(getContext(), interstitialListener, adOptions);
        return true;
    }

    @Override
    public boolean loadRewarded(Activity activity)
    {
        initSdk(activity);
        AdColony.requestInterstitial(getContext(), interstitialListener, adOptions);
        // Only rewarded loads register rewardListener with the SDK.
        AdColony.setRewardListener(rewardListener);
        return true;
    }

    @Override
    public boolean isRewardedReady()
    {
        return interstitial!=null && !interstitial.m();
    }

    @Override
    public void onSettingsChanged(Activity activity, boolean geoOn)
    {
    }

    @Override
    public int getNetworkCode() {
        return 14;
    }

    @Override
    public String getSdkVersion() {
        return "3.3.10";
    }

    @Override
    public int getPriority() {
        return 6;
    }
}
