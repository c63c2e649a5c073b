/*
 * Custom fullscreen variant, built with network type 8. Its loaded-event id is 30 for
 * CHARTBOOST_CODE and 50 for SUPERSONIC_CODE; for any other id it keeps the base default of 0, so
 * fillEventIds derives ids 1 to 5. Load and show go to the adapter's custom-ad calls, and
 * exceptions are logged and returned as false. doLoadAd and doShowAd consult isAdapterAdLoaded,
 * which asks the adapter, before loading or showing.
 */
package com.xi.adhandler.adnetwork;

import android.app.Activity;

import com.xi.adhandler.util.XILog;

import org.json.JSONObject;

public final class AdCustomNetwork extends AdNetwork
{
    public static final String TAG = "AdCustomNetwork";

    protected AdCustomNetwork(JSONObject json, Activity activity) throws InstantiationException
    {
        super(json, activity, 8);

        // The id must be set here because create calls fillEventIds right after this constructor
        // returns.
        if (mNetworkSettings.id == CHARTBOOST_CODE)
            mEventLoadedId = 30;
        else if (mNetworkSettings.id == SUPERSONIC_CODE)
            mEventLoadedId = 50;
    }

    @Override
    protected boolean isBanner()
    {
        return false;
    }

    @Override
    protected boolean loadAd(Activity activity, int timeoutMs)
    {
        try
        {
            XILog.i(TAG, "Loading Custom Ad [" + mNetworkSettings + "]");

            return mAdapter.loadCustomAd(activity);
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
            XILog.i(TAG, "Showing Custom Ad [" + mNetworkSettings + "]");

            return mAdapter.showCustomAd(activity);
        }
        catch (Exception e)
        {
            XILog.e(TAG, "showAd Exception:", e);

            return false;
        }
    }

    @Override
    public boolean isAdapterAdLoaded()
    {
        return mAdapter != null && mAdapter.isCustomAdLoaded();
    }
}
