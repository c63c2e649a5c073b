/*
 * Builds an ordered rotation of ad networks of one type from a JSON config and picks the network
 * that serves each load request. The constructor creates every network and groups them into slots
 * keyed by priority, visited in ascending key order. loadAd advances through the slots via
 * getNext, which either restarts from the first slot or continues from the shared iterator, and
 * optionally prefers a preloaded network through searchPreLoaded. Only one network is active at a
 * time; its adapter is released before the next is chosen. For type 8 a separate id index lets
 * callers load and show specific networks directly.
 */
package com.xi.adhandler;

import android.app.Activity;
import android.util.SparseArray;

import com.xi.adhandler.adapters.NoAdAdapter;
import com.xi.adhandler.adnetwork.AdNetwork;
import com.xi.adhandler.adnetwork.AdSlot;
import com.xi.adhandler.obj.AdAdapterWrapper;
import com.xi.adhandler.obj.AdConfigExtra;
import com.xi.adhandler.util.XILog;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdNetworkList {
    // Constants
    public static final String TAG = "AdNetworkList";

    // Fields
    private int mTimeoutMs = 30 * 1000;
    private boolean mRotation = false;
    private boolean mUsePreLoaded = false;
    private boolean mHasAutoLoaded= false;
    private int mNetworkType = 0;
    private String mNetworkTypeString = null;
    /**
     * Keys are network priorities, so iteration visits lower priority values first; networks
     * sharing a priority share one slot.
     */
    private Map<Integer, AdSlot> mNetworkMap = new TreeMap<Integer, AdSlot>();
    /**
     * Live view of the map's values, assigned only after construction has added every network.
     */
    private Collection<AdSlot> mNetworkList = null;
    /**
     * Shared cursor into the slot list; it stays null when the list is empty, so every use is
     * guarded by an emptiness check.
     */
    private Iterator<AdSlot> mNetworkIterator = null;
    private AdNetwork mActiveNetwork = null;
    /**
     * Filled only for type 8, so the custom-ad methods find nothing for other types.
     */
    private SparseArray<AdNetwork> mCustomINetworks = new SparseArray<AdNetwork>();

    /**
     * Timeouts in the config are in seconds: a bannerTimeout of 15 on type 1 gives mTimeoutMs =
     * 15000; every other type uses interTimeout.
     */
    public AdNetworkList(JSONArray networks, Activity activity, int networkType, AdConfigExtra config) {
        mRotation = config.rotation;
        mUsePreLoaded = (networkType == 4 && config.usePreloadedRV);
        mTimeoutMs = (networkType == 1 ? config.bannerTimeout : config.interTimeout) * 1000;
        mNetworkType = networkType;
        mNetworkTypeString = AdAdapterWrapper.getNetworkTypeString(mNetworkType);
        mActiveNetwork = null;
        // A JSONException stops reading the remaining entries, but networks already added are
        // kept.
        try {
            for (int i = 0; i < networks.length(); i++) {
                JSONObject ntw = networks.getJSONObject(i);
                if (ntw != null) {
                    AdNetwork network = AdNetwork.create(ntw, activity, networkType);
                    if (network != null) {
                        addNetwork(network);
                        // A repeated id replaces the earlier entry in the id index, while both
                        // networks stay in their slots.
                        if (mNetworkType == 8) {
                            mCustomINetworks.put(network.id(), network);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            XILog.w(TAG, "AdNetworkList " + mNetworkTypeString + " JSONException" + e);
        }
        // Type 1 always gets one extra network built from NoAdAdapter's built-in JSON, so it is
        // never empty unless that creation fails.
        if (mNetworkType == 1) {
            try {
                AdNetwork network = AdNetwork.create(new JSONObject(NoAdAdapter.JSON_RATION), activity, mNetworkType);
                if (network != null) {
                    addNetwork(network);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mNetworkList = mNetworkMap.values();
        if (mNetworkList.isEmpty()) {
            XILog.w(TAG, "No " + mNetworkTypeString + " Networks found in Config", true);
        } else {
            XILog.i(TAG, mNetworkTypeString + " Networks: " +
                    (mNetworkType == 8 ? mCustomINetworks : mNetworkList), true);
            mNetworkIterator = mNetworkList.iterator();
        }
    }

    /**
     * Finds or creates the slot for the network's priority, and records whether any network in the
     * whole list auto-loads, which enables the preloaded search.
     */
    private void addNetwork(AdNetwork network) {
        AdSlot slot = mNetworkMap.get(network.priority());
        if (slot == null) {
            slot = new AdSlot();
            mNetworkMap.put(network.priority(), slot);
        }
        slot.addNetwork(network);
        if (network.isAutoLoad()) {
            mHasAutoLoaded = true;
        }
    }

    public boolean isEmpty() {
        return mNetworkList.isEmpty();
    }

    /**
     * Takes the next slot and, when some network auto-loads, may replace its pick with a preloaded
     * network from anywhere in the list, or with a manual network if none is preloaded.
     */
    private AdNetwork searchPreLoaded() {
        XILog.d(TAG, "Searching PreLoaded [" + mNetworkTypeString + "] Networks");
        AdSlot slot = mNetworkIterator.next();
        // Without auto-loading networks nothing can be preloaded, so the slot's default pick is
        // used.
        if (!mHasAutoLoaded) {
            XILog.d(TAG, "List [" + mNetworkTypeString + "] has no Auto Networks");
            return slot.getNetwork();
        }
        AdNetwork network = slot.getNetwork(AdSlot.NetType.CHECK_INIT);
        if (network.isInitialized()) {
            XILog.i(TAG, "Next Network " + network + " Slot (" + slot.pri() + ") is " +
                            (network.isPreLoaded() ? "PreLoaded" : "NOT PreLoaded - search PreLoaded Networks"));
            // The search restarts from the first slot, not from the current position, so a
            // preloaded network of a higher-priority slot is preferred.
            if (!network.isPreLoaded()) {
                Iterator<AdSlot> iter = mNetworkList.iterator();
                AdSlot slotIter = iter.next();
                // Remembers the first slot that has a manual network, for the fallback when
                // nothing is preloaded.
                AdSlot slotManual = slotIter.hasManual() ? slotIter : null;
                AdNetwork preLoaded;
                while (true) {
                    AdNetwork ntw = slotIter.getNetwork(AdSlot.NetType.PRELOADED);
                    if (ntw != null) {
                        preLoaded = ntw;
                        break;
                    }
                    if (iter.hasNext()) {
                        slotIter = iter.next();
                        if (slotManual == null && slotIter.hasManual()) {
                            slotManual = slotIter;
                        }
                    } else {
                        preLoaded = null;
                        break;
                    }
                }
                if (preLoaded != null) {
                    // Rotation continues after the slot where the preloaded network was found.
                    mNetworkIterator = iter;
                    XILog.i(TAG, "Network " + preLoaded + " Slot (" + slotIter.pri() + ") is " +
                            (preLoaded.isPreLoaded() ? "PreLoaded" : "Not Initialized") + ", use as next");
                    network = preLoaded;
                } else {
                    XILog.i(TAG, "No PreLoaded Networks found");
                    // An auto-load network that is not preloaded is swapped for the earliest
                    // manual network; otherwise the current slot's manual network is used.
                    if (network.isAutoLoad() && slotManual != null) {
                        network = slotManual.getNetwork(AdSlot.NetType.MANUAL);
                        XILog.i(TAG, "Switch to next manual Network " + network + " Slot (" + slotIter.pri() + ")");
                    } else {
                        network = slot.getNetwork(AdSlot.NetType.MANUAL);
                        XILog.i(TAG, "Use current Network " + network + " Slot (" + slotIter.pri() + ")");
                    }
                }
            }
        }
        return network;
    }

    /**
     * Rotation off and no request from the active network to load the next one means a restart, so
     * each load begins again at the first slot; wrapping past the last slot also restarts.
     */
    private AdNetwork getNext() {
        boolean mustRestart = mRotation || mActiveNetwork != null && mActiveNetwork.shouldLoadNext() ? false : true;
        if (!mNetworkList.isEmpty()) {
            if (mustRestart || !mNetworkIterator.hasNext()) {
                mNetworkIterator = mNetworkList.iterator();
            }
            return mUsePreLoaded ? searchPreLoaded() : mNetworkIterator.next().getNetwork();
        }
        return null;
    }

    public String getActiveNetworkString() {
        return mNetworkTypeString + " [" + mActiveNetwork + "]";
    }

    public boolean isAdLoaded() {
        return mActiveNetwork != null ? mActiveNetwork.isAdLoaded() : false;
    }

    public boolean isAdLoadedSet() {
        return mActiveNetwork != null ? mActiveNetwork.isAdLoadedSet() : false;
    }

    private boolean isAdLoading() {
        return mActiveNetwork != null ? mActiveNetwork.isAdLoading() : false;
    }

    /**
     * Returns true when loading may proceed: no active network, an active network of another type,
     * a non-fullscreen list type, or no fullscreen ad currently shown.
     */
    private boolean checkFullscreenAdShown() {
        return mActiveNetwork == null || mActiveNetwork.getNetworkType() != mNetworkType
                || !AdNetwork.isFullscreen(mNetworkType) || !AdNetwork.isFullscreenAdShown();
    }

    /**
     * Only advances when the active network is neither loaded nor loading, so repeated calls do
     * not discard a pending or ready ad; returns the result of doLoadAd, false when nothing was
     * started.
     */
    public boolean loadAd(Activity activity) {
        boolean loading = false;
        if (checkFullscreenAdShown()) {
            boolean adLoaded = isAdLoaded();
            boolean adLoading = isAdLoading();
            if (!adLoaded && !adLoading) {
                if (mActiveNetwork != null) {
                    mActiveNetwork.releaseAdapter();
                }
                mActiveNetwork = getNext();
                if (mActiveNetwork != null) {
                    loading = mActiveNetwork.doLoadAd(activity, mTimeoutMs);
                } else {
                    XILog.w(TAG, "loadAd No " + mNetworkTypeString + " Networks");
                }
            } else {
                XILog.w(TAG, getActiveNetworkString() + " is " +
                        (adLoaded ? "already Loaded!" : "currently Loading!"));
            }
        } else {
            XILog.w(TAG, "Fullscreen Ad [" + getActiveNetworkString() + "] is currently Shown - cannot Load new Fullscreen Ad");
        }
        return loading;
    }

    /**
     * Showing checks isAdLoadedSet rather than isAdLoaded, and goes only to the active network.
     */
    public boolean showAd(Activity activity) {
        if (isAdLoadedSet()) {
            return mActiveNetwork.doShowAd(activity);
        }
        XILog.w(TAG, "showAd " + getActiveNetworkString() + " Ad is Not Loaded");
        return false;
    }

    /**
     * Loads the network with this id directly, outside the rotation, with the same timeout; the
     * active network is left untouched.
     */
    public void loadCustomAd(Activity activity, int zaldarenNetworkId) {
        AdNetwork network = mCustomINetworks.get(zaldarenNetworkId);
        if (network != null) {
            boolean adLoaded = network.isAdLoaded();
            boolean adLoading = network.isAdLoading();
            if (!adLoaded && !adLoading) {
                network.doLoadAd(activity, mTimeoutMs);
            } else {
                XILog.w(TAG, "loadCustomAd " + mNetworkTypeString + " [" + network + "] is " +
                        (adLoaded  ? "already Loaded!" : "currently Loading!"));
            }
        } else {
            XILog.w(TAG, "loadCustomAd No Custom Network for ID [" + zaldarenNetworkId + "]");
        }
    }

    /**
     * Shows only when the network exists and its loaded flag is set; otherwise it logs which of
     * the two conditions failed.
     */
    public void showCustomAd(Activity activity, int zaldarenNetworkId) {
        AdNetwork network = mCustomINetworks.get(zaldarenNetworkId);
        if (network != null && network.isAdLoadedSet()) {
            network.doShowAd(activity);
        } else if (network == null) {
            XILog.w(TAG, "showCustomAd No Custom Network for ID [" + zaldarenNetworkId + "]");
        } else {
            XILog.w(TAG, "showCustomAd " + mNetworkTypeString + " [" + network + "] Ad is Not Loaded");
        }
    }

    /**
     * Returns false and logs when no network with this id is indexed.
     */
    public boolean isCustomAdLoaded(int zaldarenNetworkId) {
        AdNetwork network = mCustomINetworks.get(zaldarenNetworkId);
        if (network != null) {
            return network.isAdLoaded();
        }
        XILog.w(TAG, "isCustomAdLoaded No Custom Network for ID [" + zaldarenNetworkId + "]");
        return false;
    }

    /**
     * Clearing the active network means the next loadAd neither releases it again nor treats it as
     * loading or loaded.
     */
    public void releaseAdapter() {
        if (mActiveNetwork != null) {
            mActiveNetwork.releaseAdapter();
            mActiveNetwork = null;
        }
    }
}
