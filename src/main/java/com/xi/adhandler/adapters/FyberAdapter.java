/*
 * Adapts an ad SDK to two formats, rewarded video and a custom ad served as an offer wall.
 * onCreate starts the SDK with param1 as the app id and param2 as the security token. Both load
 * paths share one callback that stores the returned Intent in adIntent and reports whether loading
 * worked. Each show path starts that Intent for result under its own request code and records the
 * adapter in a static field. onActivityResult uses that field to report a reward and a close.
 * Calls must go load, then show, then activity result.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class FyberAdapter extends AdAdapter {

    private static final String TAG = "FyberAdapter";
    public static final String SDK_NAME = "Fyber";
    public static final String SDK_CLASS_NAME = "com.fyber.Fyber";


    /**
     * The two request codes let onActivityResult tell the video result apart from the offer-wall
     * result and ignore all others.
     */
    protected static final int REWARDED_VIDEO_REQUEST_CODE = 5678;
    protected static final int OFFER_WALL_REQUEST_CODE = 1234;

    /**
     * Holds the Intent from the last successful load. Unavailable and error responses reset it to
     * null, so a show needs a successful load first.
     */
    private Intent adIntent = null;

    /**
     * Static and set when an ad is shown, so results are reported to the adapter that launched the
     * ad.
     */
    private static FyberAdapter sActiveInstance;

    /**
     * Shared by both request types; whichever load ran last decides adIntent.
     */
    RequestCallback requestCallback = new RequestCallback() {
        @Override
        public void onAdAvailable(Intent intent) {
            adIntent = intent;
            XILog.d(TAG, "onAdAvailable");
            handleAdLoaded();
        }

        @Override
        public void onAdNotAvailable(AdFormat adFormat) {
            adIntent = null;
            XILog.w(TAG, "onAdNotAvailable");
            handleAdLoadFailed();
        }

        @Override
        public void onRequestError(RequestError requestError) {
            adIntent = null;
            XILog.w(TAG, "onRequestError: " + requestError.getDescription());
            handleAdLoadFailed();
        }
    };

    public FyberAdapter(AdNetworkSettings adNetworkSettings, Activity activity) {
        super(adNetworkSettings, activity);
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings adNetworkSettings) {

        registerForAppCallbacks();

        // Turns off the SDK's own reward notice, leaving reward reporting to onActivityResult.
        Fyber.with(adNetworkSettings.param1, activity)
                .withSecurityToken(adNetworkSettings.param2)
                .start()
                .notifyUserOnReward(false);
    }

    @Override
    protected void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        XILog.d(TAG, "onActivityResult requestCode: " + requestCode + " resultCode: " + resultCode);

        if (requestCode == REWARDED_VIDEO_REQUEST_CODE ||
                requestCode == OFFER_WALL_REQUEST_CODE) {

            if (requestCode == REWARDED_VIDEO_REQUEST_CODE) {
                // Missing data or a missing extra becomes "", which matches no case, so there is
                // no reward but the close is still sent.
                String status = data != null ? data.getStringExtra("ENGAGEMENT_STATUS") : null;

                switch (status != null ? status : "") {
                    case "ERROR":
                        XILog.d(TAG, "The video ad was dismissed error during playing");
                        break;
                    case "CLOSE_ABORTED":
                        XILog.d(TAG, "The video ad was dismissed because the user explicitly closed it");
                        break;

                    case "CLOSE_FINISHED":
                        XILog.d(TAG, "The video ad was dismissed because the user completed it");
                        // For example "CLOSE_FINISHED" leads to a reward followed by a close,
                        // while "CLOSE_ABORTED" or "ERROR" leads to a close only.
                        if (sActiveInstance != null) {
                            sActiveInstance.handleAdRewarded();
                        }
                        break;

                }
            }

            // Runs for both request codes, after any reward, so the reward always comes before the
            // close.
            if (sActiveInstance != null) {
                XILog.d(TAG, sActiveInstance.getNetworkTypeString() + " onAdClosed");
                sActiveInstance.handleAdClosed();
            }
        }
    }

    @Override
    public boolean loadRewardedVideoAd(Activity activity) {
        RewardedVideoRequester
                .create(requestCallback)
                .request(activity);
        return true;
    }

    @Override
    public boolean showRewardedVideoAd(Activity activity) {
        // Launches the Intent stored by the last load callback.
        activity.startActivityForResult(adIntent, REWARDED_VIDEO_REQUEST_CODE);
        // Recorded before reporting the show, so the activity result can find this adapter.
        sActiveInstance = this;
        handleAdShown();
        return true;
    }

    @Override
    public boolean loadCustomAd(Activity activity) {
        OfferWallRequester
                .create(requestCallback)
                .request(activity);
        return true;
    }

    @Override
    public boolean showCustomAd(Activity activity) {
        // Same flow as the video show, but under the offer-wall request code, so no reward is
        // checked on return.
        activity.startActivityForResult(adIntent, OFFER_WALL_REQUEST_CODE);
        sActiveInstance = this;
        handleAdShown();
        return true;
    }

    @Override
    public void releaseAd() {
        // Clears the target, so a later activity result reports neither a reward nor a close.
        sActiveInstance = null;
    }

    @Override
    public int getMinOsVersion() {
        return Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    @Override
    public String getSdkVersion() {
        // A fixed string, unlike adapters that read the version from the SDK.
        return "8.12.0";
    }

    @Override
    public int getSupportedNetworkTypes() {
        return 12;
    }

}
