/*
 * Shared state and default callbacks for an ad network: settings, adapter, six event ids and two
 * atomic flags. Each subclass sets mEventLoadedId in its constructor, and fillEventIds then places
 * the other five ids at fixed offsets after it. A load cycle sets loading to true, and on
 * completion setAdLoadState records whether the next network should be tried, mirrors success into
 * the adapter's loaded flag and ends loading. The on* hooks default to sending their matching
 * event through the adapter and need mAdapter to be non-null.
 */
package com.xi.adhandler.adnetwork;

import android.app.Activity;
import android.view.ViewGroup;

import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.util.XILog;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AdNetworkBase
{
    public static final String TAG = "AdNetworkBase";

    protected AdNetworkSettings mNetworkSettings = null;
    protected AdAdapter mAdapter = null;

    protected int mEventLoadedId = 0;
    protected int mEventFailedId = 0;
    protected int mEventClickedId = 0;
    protected int mEventClosedId = 0;
    protected int mEventShownId = 0;
    protected int mEventRequestId = 0;

    private AtomicBoolean mLoadNext = new AtomicBoolean(false);
    private AtomicBoolean mAdLoading = new AtomicBoolean(false);
    protected boolean mInitialized = false; // set once loadAd() has succeeded

    protected AdNetworkBase() {}

    protected boolean isBanner()
    {
        return mNetworkSettings.networkType == 1;
    }

    protected abstract boolean loadAd(Activity activity, int timeoutMs);
    protected boolean showAd(Activity activity) { return false; }

    public int getNetworkType()
    {
        return mNetworkSettings.networkType;
    }

    /**
     * For example, a loaded id of 20 gives failed 21, clicked 22, closed 23, shown 24 and request
     * 25; called before the subclass sets the loaded id, the offsets would start from 0.
     */
    protected final void fillEventIds()
    {
        mEventFailedId = mEventLoadedId + 1;
        mEventClickedId = mEventLoadedId + 2;
        mEventClosedId = mEventLoadedId + 3;
        mEventShownId = mEventLoadedId + 4;
        mEventRequestId = mEventLoadedId + 5;
    }

    public final void setAdLoading(boolean loading)
    {
        mAdLoading.set(loading);
    }

    public final boolean isAdLoading()
    {
        return mAdLoading.get();
    }

    /**
     * Without an adapter this does nothing, because the loaded state lives only in the adapter,
     * where isAdLoadedSet reads it back.
     */
    public final void setAdLoaded(boolean loaded)
    {
        if (mAdapter != null)
            mAdapter.setAdLoaded(loaded);
    }

    public final boolean isInitialized()
    {
        return mInitialized;
    }


    public final boolean isAdLoadedSet()
    {
        return mAdapter != null && mAdapter.isAdLoaded();
    }

    public boolean isAdapterAdLoaded()
    {
        return false;
    }

    public boolean isPreLoaded()
    {
        return mAdapter != null && mAdapter.isPreLoaded();
    }

    /**
     * Both the adapter's own report and the flag stored through setAdLoaded must be true; if the
     * flag is set but the adapter reports no ad, the ad is logged as expired and false is
     * returned.
     */
    public final boolean isAdLoaded()
    {
        boolean adapterLoaded = isAdapterAdLoaded();
        XILog.v(TAG, "Ad " + mNetworkSettings +  " adapaterAdLoaded = " + adapterLoaded);

        if (!adapterLoaded && isAdLoadedSet())
            XILog.w(TAG, "Ad " + mNetworkSettings + " has Expired!");

        return adapterLoaded && isAdLoadedSet();
    }

    public final boolean shouldLoadNext()
    {
        return mLoadNext.get();
    }

    public final void setLoadNext(boolean loadNext)
    {
        mLoadNext.set(loadNext);
    }

    /**
     * loadNext is the inverse of success: a failure sets loadNext true, loaded false and loading
     * false.
     */
    public final void setAdLoadState(boolean success)
    {
        setLoadNext(!success);

        setAdLoaded(success);

        setAdLoading(false);
    }

    protected void onAdLoaded(ViewGroup bannerView)
    {
        mAdapter.sendAppEvent(mEventLoadedId);
    }

    /**
     * Used by doLoadAd before each load attempt, including one answered from an already loaded
     * adapter.
     */
    protected void onAdRequest()
    {
        mAdapter.sendAppEvent(mEventRequestId);
        mAdapter.sendRequestStat();
    }

    protected void onAdLoadFailed()
    {
        mAdapter.sendAppEvent(mEventFailedId);
    }

    protected void onAdShown()
    {
        mAdapter.sendAppEvent(mEventShownId);
    }

    protected void onAdClosed()
    {
        mAdapter.sendAppEvent(mEventClosedId);
    }

    protected void onAdClicked(boolean byUser)
    {
        mAdapter.sendAppEvent(mEventClickedId);
    }

    protected void onCustomEvent(int eventId)
    {
        mAdapter.sendAppEvent(eventId);
    }
}
