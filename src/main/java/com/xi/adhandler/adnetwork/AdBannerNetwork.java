/*
 * Banner variant of the ad network, built with network type 1 and loaded-event id 10, so
 * fillEventIds later derives 11 to 15 for the failed, clicked, closed, shown and request events.
 * loadAd passes the request to the adapter's banner load and turns any exception into false, which
 * doLoadAd then reports as a failure. When a load completes, onAdLoaded sends the loaded event and
 * hands the view and settings to the adapter for display. The shown and clicked callbacks only log
 * warnings.
 */
package com.xi.adhandler.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import com.xi.adhandler.util.XILog;

import org.json.JSONObject;

public final class AdBannerNetwork extends AdNetwork
{
    public static final String TAG = "AdBannerNetwork";

    protected AdBannerNetwork(JSONObject json, Activity activity) throws InstantiationException
    {
        super(json, activity, 1);

        mEventLoadedId = 10;
    }

    @Override
    protected boolean isBanner()
    {
        return true;
    }

    @Override
    protected synchronized boolean loadAd(Activity activity, int timeoutMs)
    {
        try
        {
            return mAdapter.loadBannerAd(activity);
        }
        catch (Exception e)
        {
            XILog.e(TAG, "loadAd Exception:", e);
            return false;
        }
    }

    @Override
    protected void onAdLoaded(ViewGroup bannerView)
    {
        // This undoes the true that onAdLoadEvent set just before in handleAdLoaded, so isAdLoaded
        // reports false for a banner that is already on screen.
        setAdLoaded(false);
        mAdapter.sendAppEvent(mEventLoadedId);

        // For the ZALDAREN_CODE network, a non-null view tag is read as a String and stored as
        // zaldarenNetId.
        if (mNetworkSettings.id == ZALDAREN_CODE)
        {
            String netId = (String) bannerView.getTag();

            if (netId != null)
            {
                mNetworkSettings.zaldarenNetId = netId;

                XILog.d(TAG, "Network fake id is: " + netId);
            }
        }

        // This must come after the zaldarenNetId update, because the same settings object goes to the
        // adapter.
        mAdapter.showBannerAd(bannerView, mNetworkSettings);
    }

    @Override
    protected void onAdShown()
    {
        XILog.w(TAG, "API Error: onAdShown must not be called for Banner Ads");
    }

    @Override
    protected void onAdLoadFailed()
    {
        mAdapter.sendAppEvent(mEventFailedId);
        mAdapter.onBannerAdLoadFailed();
    }

    @Override
    protected void onAdClosed(){}

    @Override
    protected void onAdClicked(boolean byUser)
    {
        XILog.w(TAG, "API Error: onAdClicked must not be called for Banner Ads");
    }
}
