/*
 * Rewarded-video variant, built with network type 4 and loaded-event id 40, so the derived ids are
 * 41 to 45. Load and show go to the adapter's rewarded-video calls, and exceptions are logged and
 * returned as false. isAdapterAdLoaded reports the adapter's state, and onAdShown sends the base
 * shown event followed by an impression stat. It keeps the base isBanner, which is false here
 * because it tests for network type 1.
 */
package com.xi.adhandler.adnetwork;

import android.app.Activity;

import com.xi.adhandler.util.XILog;

import org.json.JSONObject;

public final class AdRewardedNetwork extends AdNetwork
{
    public static final String TAG = "AdRewardedNetwork";

    protected AdRewardedNetwork(JSONObject json, Activity activity) throws InstantiationException
    {
        super(json, activity, 4);

        mEventLoadedId = 40;
    }

    @Override
    protected boolean loadAd(Activity activity, int timeoutMs)
    {
        try
        {
            return mAdapter.loadRewardedVideoAd(activity);
        }
        catch (Exception e)
        {
            XILog.e(TAG, "loadAd Exception:", e);
            return false;
        }
    }

    @Override
    protected boolean showAd(Activity activity)
    {
        try
        {
            return mAdapter.showRewardedVideoAd(activity);
        }
        catch (Exception e)
        {
            XILog.e(TAG, "showRewardedAd Exception:", e);
            return false;
        }
    }

    @Override
    public boolean isAdapterAdLoaded()
    {
        return mAdapter != null && mAdapter.isRewardedVideoAdLoaded();
    }

    @Override
    protected void onAdShown()
    {
        super.onAdShown();
        mAdapter.sendImpressionStat();
    }
}
