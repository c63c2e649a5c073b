/*
 * Interstitial variant, built with network type 2 and loaded-event id 20, so the derived ids are
 * 21 to 25. Load and show go to the adapter's interstitial calls, and exceptions are logged and
 * returned as false. On top of the base events, a click also sends a click stat and a show sends
 * an impression stat after the shown event. isAdapterAdLoaded reports the adapter's own state and
 * is false when no adapter exists yet.
 */
package com.xi.adhandler.adnetwork;

import android.app.Activity;

import com.xi.adhandler.util.XILog;

import org.json.JSONObject;

public final class AdInterNetwork extends AdNetwork
{
    public static final String TAG = "AdInterNetwork";

    protected AdInterNetwork(JSONObject json, Activity activity) throws InstantiationException
    {
        super(json, activity, 2);

        mEventLoadedId = 20;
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
            return mAdapter.loadInterstitialAd(activity);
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
            return mAdapter.showInterstitialAd(activity);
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
        return mAdapter != null && mAdapter.isInterstitialAdLoaded();
    }

    @Override
    protected void onAdClicked(boolean byUser)
    {
        // The stat goes out before the clicked event, and byUser is not consulted.
        mAdapter.sendClickStat();
        mAdapter.sendAppEvent(mEventClickedId);
    }

    @Override
    protected void onAdShown()
    {
        super.onAdShown();

        mAdapter.sendImpressionStat();
    }
}
