/*
 * Connects the Tapjoy SDK to the AdNetworkAdapter base class for rewarded video only. onCreate
 * connects with the SDK key in param1 and the options gathered in connectParams, and the session
 * hooks forward activity start and stop to Tapjoy. loadRewardedVideo requests content for the
 * placement named by param2, but only while the SDK reports it is connected. The placement and
 * video listeners turn content readiness, show, dismissal, click, request failure and video
 * completion into base-class calls, and destroyAds only drops the placement reference.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;
import com.xi.adhandler.AdNetworkAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import java.util.Hashtable;

/**
 * Tapjoy adapter
 */
public final class TapjoyAdapter extends AdNetworkAdapter {
    public final static String SDK_NAME = "Tapjoy";
    public final static String SDK_CLASS_NAME = Tapjoy.class.getName();
    public final static int NETWORK_CODE = 512;

    TJPlacement placement = null;
    /**
     * Filled by setLogging and passed to Tapjoy.connect in onCreate, so an option must be stored
     * here before onCreate runs to be part of that connect call.
     */
    Hashtable<String, Object> connectParams = new Hashtable<>();

    public TapjoyAdapter(AdNetworkSettings settings, Activity activity) {
        super(settings, activity);
    }

    @Override
    public void setLogging(Activity activity, boolean enabled) {
        connectParams.put("TJC_OPTION_ENABLE_LOGGING", enabled ? "true" : " false");
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings settings) {
        prepareInit();
        Tapjoy.onActivityStart(activity);
        XILog.v(TapjoyAdapter.class.getSimpleName(), "Tapjoy is connecting with SDK key [" + settings.param1 + "]");
        // The connection is asynchronous and its result is only logged. This adapter does not
        // retry, so loadRewardedVideo keeps reporting failure until Tapjoy.isConnected() is true.
        Tapjoy.connect(activity, settings.param1, connectParams, new TJConnectListener() {
            @Override
            public void onConnectSuccess() {
                XILog.v(TapjoyAdapter.class.getSimpleName(), "onConnectSuccess");
            }
            @Override
            public void onConnectFailure() {
                XILog.w(TapjoyAdapter.class.getSimpleName(), "onConnectFailure");
            }
        });
    }

    @Override
    public void onStartSession(Activity activity) {
        XILog.v(TapjoyAdapter.class.getSimpleName(), "Tapjoy.onStart");
        Tapjoy.onActivityStart(activity);
    }

    @Override
    public void onStopSession(Activity activity) {
        XILog.v(TapjoyAdapter.class.getSimpleName(), "Tapjoy.onStop");
        Tapjoy.onActivityStop(activity);
    }

    @Override
    public boolean isRewardedVideoReady() {
        return placement != null && placement.isContentReady();
    }

    @Override
    public boolean loadRewardedVideo(Activity activity) {
        // A load while not connected fails at once through onAdFailed instead of waiting, and
        // still returns true.
        if (Tapjoy.isConnected()) {
            // Each load replaces the placement. Both listeners are shared fields, so callbacks
            // from any placement reach the same base-class methods.
            placement = Tapjoy.getPlacement(getSettings().param2, placementListener);
            placement.setVideoListener(videoListener);
            placement.requestContent();
        } else {
            XILog.w(TapjoyAdapter.class.getSimpleName(), "Tapjoy is not yet connected");
            onAdFailed();
        }
        return true;
    }

    private TJPlacementListener placementListener = new TJPlacementListener() {
        @Override
        public void onRequestSuccess(TJPlacement placement) {
            XILog.v(TapjoyAdapter.class.getSimpleName(), "onRequestSuccess: " + placement.getName());
        }

        @Override
        public void onRequestFailure(TJPlacement placement, TJError error) {
            XILog.w(TapjoyAdapter.class.getSimpleName(), "onRequestFailure: " + placement.getName() + " error: " + error.message);
            onAdFailed();
        }

        @Override
        public void onContentReady(TJPlacement placement) {
            XILog.v(TapjoyAdapter.class.getSimpleName(), "onContentReady: " + placement.getName());
            onAdLoaded();
        }

        @Override
        public void onContentShow(TJPlacement placement) {
            XILog.v(TapjoyAdapter.class.getSimpleName(), "onContentShow: " + placement.getName());
            onAdShown();
        }

        @Override
        public void onContentDismiss(TJPlacement placement) {
            XILog.v(TapjoyAdapter.class.getSimpleName(), "onContentDismiss: " + placement.getName());
            onAdClosed();
        }

        @Override
        public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
            XILog.v(TapjoyAdapter.class.getSimpleName(), "onPurchaseRequest: " + placement.getName());
        }

        @Override
        public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
            XILog.v(TapjoyAdapter.class.getSimpleName(), "onRewardRequest: " + placement.getName());
        }

        @Override
        public void onClick(TJPlacement placement) {
            XILog.v(TapjoyAdapter.class.getSimpleName(), "onClick: " + placement.getName());
            onAdClicked();
        }
    };

    @Override
    public boolean showRewardedVideo(Activity activity) {
        // Precondition: a placement exists, as isRewardedVideoReady confirms, because placement is
        // used without a null check.
        placement.showContent();
        return true;
    }

    private TJPlacementVideoListener videoListener = new TJPlacementVideoListener() {
        @Override
        public void onVideoStart(TJPlacement placement) {
            XILog.v(TapjoyAdapter.class.getSimpleName(), "onVideoStart: " + placement.getName());
        }

        // Video errors are only logged and do not call onAdFailed.
        @Override
        public void onVideoError(TJPlacement placement, String error) {
            XILog.w(TapjoyAdapter.class.getSimpleName(), "onVideoError: " + placement.getName() + " error: " + error);
        }

        @Override
        public void onVideoComplete(TJPlacement placement) {
            XILog.v(TapjoyAdapter.class.getSimpleName(), "onVideoComplete: " + placement.getName());
            onRewardEarned();

        }
    };

    @Override
    public void destroyAds() {
        // Only the reference is dropped; no SDK teardown call is made here.
        placement = null;
    }

    @Override
    public String getSdkVersion() {
        return "12.4.2";
    }

    @Override
    public int getPriority() {
        return 4;
    }
}
