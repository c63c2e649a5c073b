/*
 * Abstract base for one configured ad network, plus static state shared by all of them. create
 * builds the subclass for a network type (1 banner, 2 interstitial, 4 rewarded, 8 custom), names
 * its log tag, fills its event ids and registers placement ids for interstitial and rewarded
 * networks. doLoadAd creates or reuses the adapter, arms a timeout on a static Handler and calls
 * the subclass loadAd; the adapter reports back through the handle* methods, which end the loading
 * phase via onAdLoadEvent. doShowAd shows a loaded ad and records its adapter as the single active
 * fullscreen adapter until releaseAdapter or shutdown clears it. init must run first, because
 * checkInit blocks every handle* and do* method before it.
 */
package com.xi.adhandler.adnetwork;

import android.app.Activity;
import android.os.Handler;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.xi.adhandler.AdAdapter;
import com.xi.adhandler.AdHandler;
import com.xi.adhandler.obj.AdAdapterWrapper;
import com.xi.adhandler.obj.AdNetworkDef;
import com.xi.adhandler.obj.AdNetworkSettings;
import com.xi.adhandler.obj.AdSdkRegistry;
import com.xi.adhandler.util.XILog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class AdNetwork extends AdNetworkBase implements Comparable<AdNetwork>
{
    /**
     * While this is non-null, doShowAd refuses every network. It is cleared by releaseAdapter of
     * the network that set it and by shutdown.
     */
    protected static AdAdapter sActiveFullscreenAdapter = null; // FullScreen (Interstitial or Rewarded) Ad adapter, showing NOW

    public static final String TAG = "AdNetwork";

    /**
     * The constructor lets this id through even when AdHandler reports it disabled; it still needs
     * a registered network definition that supports the type.
     */
    public static final int NO_AD_CODE=999;
    public static final int ADCOLONY_CODE=439;
    public static final int ADMOB_CODE=101;
    public static final int ADMOBNATIVE_CODE=533;
    public static final int ADTRUE_CODE=528;
    public static final int AERSERV_CODE=505;
    public static final int AMAZON_CODE=438;
    public static final int APPLOVIN_CODE=206;
    public static final int APPMONET_CODE=539;
    public static final int RENLETOR_CODE=541;
    public static final int AUDIENCE_CODE=465;
    public static final int CHARTBOOST_CODE=217;
    public static final int LANVITEC_CODE=525;
    public static final int MM_CODE=102;
    public static final int MMNEXAGE_CODE=113;
    public static final int MAX_CODE=540;
    public static final int MOPUB_CODE=138;
    public static final int MYTARGET_CODE=531;
    public static final int PREBID_CODE=536;
    public static final int INMOBI_CODE=103;
    public static final int OPENX_CODE=478;
    public static final int SMAATO_CODE=104;
    public static final int SUPERSONIC_CODE=504;
    public static final int TAPJOY_CODE=512;
    public static final int UNITY_ADS_CODE=484;
    public static final int VUNGLE_CODE=494;
    public static final int ZALDAREN_CODE=107;
    public static final int ZALDAREN_OPENRTB_CODE=510;
    public static final int YANDEX_CODE=501;
    public static final int GARLENO_CODE=526;

    /**
     * Created by init with the no-argument Handler constructor, so it posts to the looper of the
     * thread that called init; it is null before init and after shutdown, and addTimeoutHandler
     * then arms nothing.
     */
    private static Handler sTimeoutHandler = null;

    private static AtomicBoolean sInitialized = new AtomicBoolean(false);

    // placementId <-> isPreloaded
    private static SparseArray<ConcurrentMap<String, Boolean>> sPlacementIds = new SparseArray<>();

    private final AdNetworkDef mNetworkDef;
    private String mTag = TAG;
    /**
     * Non-null while a timeout is pending; it also stops addTimeoutHandler from arming a second
     * one.
     */
    private Runnable mTimeoutRunnable = null;

    public static void clearPlacementIds()
    {
        sPlacementIds.clear();
    }

    /**
     * The per-network map is created on first use; adding a placement that already exists resets
     * its preloaded flag to false.
     */
    public static void addPlacementId(int networkId, String placementId)
    {
        ConcurrentMap<String, Boolean> idsMap = sPlacementIds.get(networkId);
        if (idsMap == null)
        {
            idsMap = new ConcurrentHashMap<>();
            sPlacementIds.put(networkId, idsMap);
        }

        idsMap.put(placementId, false);
    }

    public void markAsPreloaded(String placementId, boolean isPreLoaded)
    {
        markAsPreloaded(mNetworkSettings.id, placementId, isPreLoaded);
    }

    /**
     * Returns null, not an empty array, when the network has no registered placements.
     */
    public static String[] getPlacementIds(int networkId)
    {
        ConcurrentMap<String, Boolean> idsMap = sPlacementIds.get(networkId);

        return idsMap != null ? idsMap.keySet().toArray(new String[idsMap.size()]) : null;
    }

    /**
     * Placements of networks never passed to addPlacementId are ignored, so no flag is created
     * here.
     */
    public static void markAsPreloaded(int networkId, String placementId, boolean isPreLoaded)
    {
        ConcurrentMap<String, Boolean> idsMap = sPlacementIds.get(networkId);

        if (idsMap != null)
        {
            idsMap.put(placementId, isPreLoaded);
        }
    }

    /**
     * A missing map or placement counts as not loaded, as does a stored false.
     */
    public boolean isPlacementLoaded(String placementId)
    {
        ConcurrentMap<String, Boolean> idsMap = sPlacementIds.get(mNetworkSettings.id);

        return idsMap != null && Boolean.TRUE.equals(idsMap.get(placementId));
    }

    /**
     * A second call only logs, so the handler from the first call stays in use until shutdown.
     */
    public static void init()
    {
        if (!sInitialized.get())
        {
            sInitialized.set(true);
            sTimeoutHandler = new Handler();
        }
        else
            XILog.w(TAG, "AdAdapter is already initialized!");
    }

    protected boolean checkInit(String methodName)
    {
        boolean ret = sInitialized.get();

        if (!ret)
            XILog.w(mTag, methodName + " AdNetwork is not Initialized");

        return ret;
    }

    public boolean isAutoLoad()
    {
        return mNetworkDef.isAutoLoad();
    }


    /**
     * Returns null for an unknown type or when the constructor throws InstantiationException
     * (invalid JSON, or a disabled, unregistered or unsupported network); the exception is
     * swallowed.
     */
    public static AdNetwork create(JSONObject json, Activity activity, int networkType)
    {
        AdNetwork nw = null;

        try
        {
            if (networkType == 1)
                nw = new AdBannerNetwork(json, activity);
            else if (networkType == 2)
                nw = new AdInterNetwork(json, activity);
            else if (networkType == 4)
                nw = new AdRewardedNetwork(json, activity);
            else if (networkType == 8)
                nw = new AdCustomNetwork(json, activity);
        }
        catch (InstantiationException ignored){}

        if (nw != null)
        {
            nw.mTag = nw.getClass().getSimpleName();
            // This runs after the subclass constructor, so it can read the mEventLoadedId that
            // constructor set.
            nw.fillEventIds();

            // Only interstitial and rewarded networks register param2 as a placement; custom type
            // 8 does not, even though isFullscreen counts it.
            if (networkType == 2 || networkType == 4)
                addPlacementId(nw.mNetworkSettings.id, nw.mNetworkSettings.param2);
        }

        return nw;
    }

    /**
     * Parses settings, rejects a disabled network unless it is NO_AD_CODE, rejects a missing
     * definition or an unsupported type, and then initialises the adapter through the definition;
     * the adapter object itself is created later in doLoadAd.
     */
    protected AdNetwork(JSONObject json, Activity activity, int networkType) throws InstantiationException
    {
        AdNetworkSettings networkSettings = AdNetworkSettings.getSettingsFromJson(json, networkType);

        if (networkSettings == null)
            throw new InstantiationException("Invalid Network JSON");

        mNetworkSettings = networkSettings;

        String netTypeCode = AdAdapterWrapper.getNetworkTypeCode(networkType);

        if (!AdHandler.isAdNetworkEnabled(mNetworkSettings.id, isFullscreen(networkType))
                && mNetworkSettings.id != NO_AD_CODE)
        {
            throw new InstantiationException(netTypeCode + " Network [" + mNetworkSettings.id + "] is disabled");
        }

        mNetworkDef = AdSdkRegistry.getNetworkDef(mNetworkSettings.id);

        if (mNetworkDef == null || !mNetworkDef.isSupportedNetworkType(networkType))
        {
            XILog.i(TAG, netTypeCode + " Ad Network [" + mNetworkSettings.id + "] is not " + (mNetworkDef == null ? "registered" : "supported"));
            throw new InstantiationException("Network [" + mNetworkSettings.id + "] is not " + (mNetworkDef == null ? "registered" : "supported"));
        }

        mNetworkSettings.networkName = mNetworkDef.getSdkName();

        mNetworkDef.initAdapter(activity, mNetworkSettings);
    }

    private AdAdapter createAdapter(Activity activity)
    {
        AdAdapter adapter = mNetworkDef.createAdapter(mNetworkSettings, activity);

        adapter.setNetwork(this);

        return adapter;
    }

    private boolean checkActivity(Activity activity, String methodName)
    {
        if (activity == null)
            XILog.w(mTag, methodName + " Null Activity Passed");

        return activity != null;
    }

    /**
     * When the runnable fires it calls handleAdLoadFailed, which has an effect only if this
     * network is still loading; releaseAdapter then clears the runnable through
     * removeTimeoutHandler.
     */
    protected void addTimeoutHandler(final int timeoutMs)
    {
        if (sTimeoutHandler != null && mTimeoutRunnable == null)
        {
            mTimeoutRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                    // Integer division truncates: a timeoutMs of 2500 logs "2s Timed Out".
                    XILog.w(mTag, "Ad " + mNetworkSettings + " " + timeoutMs/1000 + "s Timed Out");
                    handleAdLoadFailed();
                }
            };

            sTimeoutHandler.postDelayed(mTimeoutRunnable, timeoutMs);
        }
        else if (mTimeoutRunnable != null)
            XILog.w(mTag, "Timeout Handler is already added for " + mNetworkSettings);
    }

    protected void removeTimeoutHandler()
    {
        if (sTimeoutHandler != null && mTimeoutRunnable != null)
        {
            XILog.v(mTag, "removeTimeoutHandler for: " + mNetworkSettings);

            sTimeoutHandler.removeCallbacks(mTimeoutRunnable);
            mTimeoutRunnable = null;
        }
    }

    /**
     * On success the pending timeout is cancelled and the adapter kept; on failure releaseAdapter
     * cancels the timeout and releases the adapter. In both cases setAdLoadState then closes the
     * loading phase.
     */
    public void onAdLoadEvent(boolean success)
    {
        if (success)
        {
            XILog.i(mTag, "Ad " + mNetworkSettings + " Success");
            removeTimeoutHandler();
        }
        else
        {
            XILog.w(mTag, "Ad " + mNetworkSettings + " Failure");
            releaseAdapter();
        }

        setAdLoadState(success);
    }

    /**
     * A callback that arrives while the network is not loading is only logged as a preload.
     * onAdLoadEvent runs first, so loading is cleared and the timeout cancelled before the
     * subclass hook runs.
     */
    public final void handleAdLoaded(ViewGroup bannerView)
    {
        if (checkInit("onAdLoaded"))
        {
            if (isAdLoading())
            {
                onAdLoadEvent(true);

                onAdLoaded(bannerView);
            }
            else
                XILog.i(mTag, "Ad "+ mNetworkSettings + " PreLoaded");
        }
    }

    public final void handleAdLoadFailed()
    {
        if (checkInit("onAdLoadFailed"))
        {
            if (isAdLoading())
            {
                onAdLoadEvent(false);

                onAdLoadFailed();
            }
            else
                XILog.w(mTag, "Ad "+ mNetworkSettings + " PreLoad Failed");
        }
    }

    public final void handleAdClicked(boolean byUser)
    {
        if (checkInit("onAdClicked"))
            onAdClicked(byUser);
    }

    /**
     * Release comes first, so the active fullscreen adapter is already cleared when the closed
     * event is sent.
     */
    public final void handleAdClosed()
    {
        if (checkInit("onAdClosed"))
        {
            releaseAdapter();

            onAdClosed();
        }
    }

    public final void handleAdShown()
    {
        if (checkInit("onAdShown"))
            onAdShown();
    }

    public final void handleCustomEvent(int eventId)
    {
        if (checkInit("onCustomEvent"))
            onCustomEvent(eventId);
    }

    /**
     * Returns true only when the subclass loadAd accepts the request. If the adapter already holds
     * an ad, the load completes at once through handleAdLoaded(null) and the method returns false
     * without arming a timeout.
     */
    public boolean doLoadAd(Activity activity, int timeoutMs)
    {
        boolean bRet = false;

        if (checkInit("loadAd") && checkActivity(activity, "loadAd"))
        {
            if (mAdapter == null)
                mAdapter = createAdapter(activity);

            if (mAdapter != null)
            {
                XILog.v(mTag, "Loading Ad [" + mNetworkSettings.fullString() + "]");

                // The loaded flag is cleared and loading set before onAdRequest, so any handle*
                // callback that the adapter triggers synchronously sees a load in progress.
                mAdapter.activate();
                setAdLoaded(false);
                setAdLoading(true);

                onAdRequest();

                if (isAdapterAdLoaded()) // in case adapter was already loaded to pre-load
                    handleAdLoaded(null);
                else
                {
                    // The timeout is armed before loadAd, so an adapter that never answers still
                    // ends in handleAdLoadFailed.
                    addTimeoutHandler(timeoutMs);

                    bRet = loadAd(activity, timeoutMs);

                    if (bRet)
                        mInitialized = true;
                    else
                    {
                        XILog.w(TAG, this + " loadAd() returned false");

                        handleAdLoadFailed();
                    }
                }
            }
        }

        return bRet;
    }

    /**
     * Refuses while any network's fullscreen adapter is showing. On success this adapter becomes
     * the static active one, which blocks other shows and receives back presses.
     */
    public boolean doShowAd(Activity activity)
    {
        boolean suc = false;

        if (checkInit("showAd") && checkActivity(activity, "showAd"))
        {
            if (mAdapter != null && sActiveFullscreenAdapter == null)
            {
                XILog.i(mTag, "Ad " + mNetworkSettings.fullString() + " Show");

                XILog.addText("Ad " + toEventString("AD_SHOW"), false);

                if (isAdapterAdLoaded())
                {
                    // The flag is cleared before showing, so the same ad is not reported as loaded
                    // again.
                    setAdLoaded(false);

                    suc = showAd(activity);

                    if (suc)
                        sActiveFullscreenAdapter = mAdapter;
                    else
                        XILog.w(TAG, this + ".showAd() returned false");
                }
                else
                {
                    // Loading is set only so that handleAdLoadFailed passes its isAdLoading check
                    // and reports the missing ad as a failed load.
                    setAdLoading(true);

                    handleAdLoadFailed();
                }
            }
            else if (mAdapter == null)
                XILog.w(mTag, "showAd " + mNetworkSettings.networkTypeString() + " is not yet Loaded!");
            else
                XILog.w(mTag, "showAd " + sActiveFullscreenAdapter + " is already Shown!");
        }

        return suc;
    }

    public static boolean isFullscreenAdShown()
    {
        return sActiveFullscreenAdapter != null;
    }

    /**
     * mAdapter is kept for reuse by the next doLoadAd. The shared active fullscreen adapter is
     * cleared only when it is this network's adapter.
     */
    public void releaseAdapter()
    {
        if (mAdapter != null)
        {
            removeTimeoutHandler();

            mAdapter.release();

            // An identity check, so a fullscreen ad shown by another network stays active.
            if (sActiveFullscreenAdapter == mAdapter)
                sActiveFullscreenAdapter = null;
        }
    }

    public int id(){ return mNetworkSettings.id; }

    /**
     * Afterwards checkInit fails for every network until init runs again, which creates a new
     * timeout handler.
     */
    public static void shutdown()
    {
        clearPlacementIds();

        sActiveFullscreenAdapter = null;

        sInitialized.set(false);

        sTimeoutHandler = null;
    }

    /**
     * True only when a fullscreen ad is active and its adapter consumes the back press.
     */
    public static boolean doBackPressed()
    {
        return sActiveFullscreenAdapter != null && sActiveFullscreenAdapter.onBackPressed();
    }

    public int priority()
    {
        // Settings are always set by the constructor; the 0 here and the 1 in requestCount apply
        // only if they are missing.
        return mNetworkSettings != null ? mNetworkSettings.priority : 0;
    }

    public int requestCount()
    {
        return mNetworkSettings != null ? mNetworkSettings.requestCount : 1;
    }

    @Override
    public int compareTo(AdNetwork another)
    {
        // Sorts in ascending priority: priorities 3 and 7 give -4, so the network with 3 comes
        // first.
        return this.mNetworkSettings.priority - another.mNetworkSettings.priority;
    }

    @Override
    public String toString()
    {
        String str = "";

        if (mNetworkSettings != null)
        {
            // For example, id 101 gives "101 " followed by the definition's SDK name; a rewarded
            // network also gets [auto] or [manual] from its definition.
            str = mNetworkSettings.id + " " + mNetworkDef.getSdkName();

            // rewarded networks: 4
            if (mNetworkSettings.networkType == 4)
                str += " " + (isAutoLoad() ? "[auto]" : "[manual]");
        }

        return str;
    }

    private String toEventString(String event)
    {
        return mNetworkSettings != null ? mNetworkSettings.eventString(event) : "";
    }

    // 2 - interstitial, 4 - rewarded, 8 - custom
    public static boolean isFullscreen(int networkType)
    {
        // Of the four types that create handles, banner type 1 is the only one that is not
        // fullscreen.
        return networkType == 2 || networkType == 4
                || networkType == 8;
    }
}
