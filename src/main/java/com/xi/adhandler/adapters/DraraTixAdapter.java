/*
 * Adapts an offer SDK to the rewarded-video contract. loadRewardedVideoAd initializes the helper
 * once per process and keeps an outcome listener in mListener. It then prepares a presentation
 * whose availability callback reports the load result. showRewardedVideoAd launches the
 * presentation, and the outcome returns through onActivityResult. There the helper receives
 * mListener and maps completion to a reward, and cancellation or opt-out to a close. Calls must go
 * load, then show, then activity result, because the later steps use fields set during load.
 */
package com.xi.adhandler.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.draratix.android.BuildConfig;
import com.draratix.android.sdk.DraraTixHelper;
import com.draratix.android.sdk.DraraTixPresentation;
import com.draratix.android.sdk.api.data.Offer;
import com.draratix.android.sdk.api.data.OffersAvailableResponse;
import com.draratix.android.sdk.utility.OnOffersAvailableResponseListener;
import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

public final class DraraTixAdapter extends AdAdapter {

    private static final String TAG = "DraraTixAdapter";
    public static final String SDK_NAME = "DraraTix";
    public static final String SDK_CLASS_NAME = "com.draratix.android.sdk.DraraTixPresentation";

    /**
     * Static, so all instances share one helper setup per process.
     */
    private static boolean sInitialized;

    private DraraTixPresentation mPresentation;
    private DraraTixHelper.DraraTixListener mListener;

    @Override
    public String getSdkVersion() {
        return readStaticString(BuildConfig.class, "VERSION_NAME");
    }

    public DraraTixAdapter(AdNetworkSettings adNetworkSettings, Activity activity) {
        super(adNetworkSettings, activity);
    }

    @Override
    public void onCreate(Activity activity, AdNetworkSettings adNetworkSettings) {

    }

    private void init(Activity activity) {
        if (!sInitialized) {
            // param2 must hold at least two comma-separated values. For example "a,b" gives
            // dist[0]="a" and dist[1]="b", and any values past the second are ignored.
            String[] dist = param2().split(",");
            DraraTixHelper.getInstance(activity, param1(), dist[0], dist[1]);
            // Set after the helper call, so a throw from getInstance leaves init to be retried on
            // the next load.
            sInitialized = true;
        }
    }

    @Override
    public boolean loadRewardedVideoAd(final Activity activity) {
        init(activity);

        // Kept in a field because onActivityResult needs it later, after the offer activity
        // returns.
        mListener = new DraraTixHelper.DraraTixListener() {
            @Override
            public void onOfferCompleted(Offer offer) {
                XILog.d(TAG, "onOfferCompleted");
                // Completion reports only the reward; no close event is sent on this path.
                handleAdRewarded();
            }

            @Override
            public void onOfferCancelled(Offer offer) {
                XILog.d(TAG, "onOfferCancelled");
                handleAdClosed();
            }

            @Override
            public void onNoContentAvailable() {
                XILog.d(TAG, "onNoContentAvailable");
                handleAdLoadFailed();
            }

            @Override
            public void onUserOptedOut() {
                handleAdClosed();
            }
        };

        // Covers only availability: an error and an empty response both end as a load failure.
        OnOffersAvailableResponseListener listener = new OnOffersAvailableResponseListener() {
            @Override
            public void onError(int errorCode, Exception exception) {
                XILog.w(TAG, "onError: " + errorCode + ", " + exception.toString());
                handleAdLoadFailed();
            }

            @Override
            public void onOffersAvailable(OffersAvailableResponse response) {
                XILog.d(TAG, "onOffersAvailable");
                handleAdLoaded();
            }

            @Override
            public void onNoOffersAvailable(OffersAvailableResponse response) {
                XILog.d(TAG, "onNoOffersAvailable");
                handleAdLoadFailed();
            }
        };

        // A new presentation per load replaces any earlier one.
        mPresentation = new DraraTixPresentation();
        mPresentation.prepare(listener);

        return true;
    }

    @Override
    public boolean showRewardedVideoAd(Activity activity) {
        // Relies on a prior load having set mPresentation, which releaseAd clears.
        mPresentation.show(activity);
        return true;
    }

    @Override
    protected void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The helper dispatches to mListener before the base class handles the result.
        DraraTixHelper.processActivityResult(activity, requestCode, resultCode, data, mListener);
        super.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void releaseAd() {
        // Only the presentation is dropped; mListener stays until the next load replaces it.
        mPresentation = null;
    }

    @Override
    public int getSupportedNetworkTypes() {
        return 4;
    }

    @Override
    public int getMinOsVersion() {
        return Build.VERSION_CODES.KITKAT;
    }
}
