/*
 * Connects the Mobvista SDK's rewarded video to the AdAdapter lifecycle. The first load in the
 * process initializes the SDK from the app id and key in param1, and a static flag blocks any
 * repeat. Each load then creates a handler for the placement given by param2(), attaches a
 * listener that maps video events onto the handle* callbacks and starts the load. Showing checks
 * readiness first and reports a load failure if the video is not ready. On close, a completed view
 * reports the reward before the close.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MVConfiguration;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.RewardVideoListener;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import java.util.Map;

public final class MobvistaAdapter extends AdAdapter {
    private static final String TAG = "MobvistaAdapter";
    public static final String SDK_NAME = "Mobvista";
    public static final String SDK_CLASS_NAME = "com.mobvista.msdk.out.MVRewardVideoHandler";
    /**
     * Static, so the SDK is initialized at most once across all adapter instances.
     */
    private static boolean sInitialized;
    private MVRewardVideoHandler mMvRewardVideoHandler = null;

    public MobvistaAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public String getSdkVersion() {
        return readStaticString(MVConfiguration.class,"SDK_VERSION");
    }

    // param1 holds "appId;appKey"
    private void init(Activity activity) {
        if (!sInitialized) {
            // For example, "abc;xyz" gives the app id "abc" and the key "xyz". Without a ';' the
            // array has one element, and reading ids[1] throws ArrayIndexOutOfBoundsException
            // before the flag is set.
            final String[] ids = getNetworkSettings().param1.split(";");
            final String appId = ids[0];
            final String appKey = ids[1];

            XILog.d(TAG, "Init Mobvista appId: " + appId);

            MobVistaSDK mobVistaSDK = MobVistaSDKFactory.getMobVistaSDK();
            Map<String, String> properties = mobVistaSDK.getMVConfigurationMap(appId, appKey);
            mobVistaSDK.init(properties, activity);

            // The flag is set only after init returns, so a throw on the way leaves it false and
            // the next load tries again.
            sInitialized = true;
        }
    }

    @Override
    public boolean loadRewardedVideoAd(Activity activity) {
        init(activity);

        // A new handler is made on each load; isRewardedVideoAdLoaded and showRewardedVideoAd use
        // the latest one.
        mMvRewardVideoHandler = new MVRewardVideoHandler(activity, param2());
        mMvRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess(String placementId) {
                XILog.i(TAG, "onVideoLoadSuccess "+placementId);
                handleAdLoaded();
            }

            @Override
            public void onVideoLoadFail(String placementId) {
                XILog.w(TAG, "onVideoLoadFail "+placementId);
                handleAdLoadFailed();
            }

            @Override
            public void onShowFail(String placementId) {
                XILog.w(TAG, "onShowFail "+placementId);
                // A failure to show is reported through the same load-failure path as a failed
                // load.
                handleAdLoadFailed();
            }

            @Override
            public void onAdShow() {
                XILog.d(TAG, "onAdShow");
                handleAdShown();
            }

            @Override
            public void onAdClose(boolean isCompleteView, String RewardName, float RewardAmout) {
                XILog.d(TAG, "isCompleteView: "+isCompleteView + "RewardName:" + RewardName + "RewardAmout:" + RewardAmout);
                // With a completed view, handleAdRewarded runs and then handleAdClosed; without
                // one, only handleAdClosed runs.
                if (isCompleteView) {
                    handleAdRewarded();
                }
                handleAdClosed();
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                XILog.d(TAG, "onVideoAdClicked");
                handleAdClicked();
            }
        });

        mMvRewardVideoHandler.load();

        return true;
    }

    @Override
    public boolean showRewardedVideoAd(Activity activity) {
        if (mMvRewardVideoHandler.isReady()) {
            // The fixed string "rewardid" is passed to show as given.
            mMvRewardVideoHandler.show("rewardid");
        } else {
            // If the video is not ready, a load failure is reported, yet the method still returns
            // true.
            handleAdLoadFailed();
        }

        return true;
    }

    @Override
    public boolean isRewardedVideoAdLoaded() {
        // This returns false before the first load and after releaseAd has cleared the handler.
        return mMvRewardVideoHandler != null && mMvRewardVideoHandler.isReady();
    }

    @Override
    public void releaseAd() {
        if (mMvRewardVideoHandler != null) {
            // The listener is detached first, so the dropped handler sends no more events into
            // this adapter.
            mMvRewardVideoHandler.setRewardVideoListener(null);
            mMvRewardVideoHandler = null;
        }
    }

    @Override
    public int getSupportedNetworkTypes() {
        // rewarded video
        return 4;
    }
}
