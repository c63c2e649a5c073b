/*
 * Keeps one StateEntry per ad adapter name and reacts when an entry changes state. onStateChanged
 * first updates the tracker: for any state other than STARTED, LOADING or SHOWING, it records
 * activity times and re-posts a delayed RetryTask. When checking is on, it also stops the tracker
 * if no registered entry is still active. It then serves the queue: once the changed adapter is
 * among pendingEvents, queued items are sent when every pending adapter is READY, or cancelled
 * when any has FAILED or TIMED_OUT. isAnyReady and getState read the map, and toJson reports each
 * entry.
 */
package com.jaldavo.sdk.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdStateTracker {
    public final Config config;
    /**
     * When null, onStateChanged skips all queue handling.
     */
    public Queue2 queue;
    /**
     * When null, onStateChanged skips the activity and retry bookkeeping.
     */
    public Tracker tracker;
    /**
     * Maps adapter name to StateEntry. Lookups are exact string matches, so the lowercased names
     * from getAdapterNames only match lowercase keys.
     */
    public final HashMap statesByName;
    /**
     * Adapter names the queue waits on. Their order decides which entry is examined first, and a
     * name with no StateEntry counts as not ready.
     */
    public ArrayList pendingEvents;

    public AdStateTracker(Config config) {
        this.config = config;
        this.statesByName = new HashMap();
        new Handler(Looper.getMainLooper());
    }

    /**
     * With all set, returns every name in NetworkNames.NAMES lowercased; otherwise returns a
     * one-element list holding NetworkNames.NAME lowercased.
     */
    public static ArrayList getAdapterNames(boolean all) {
        ArrayList arrayList = new ArrayList();
        if (all) {
            for (String name : (List<String>) NetworkNames.NAMES) {
                arrayList.add(name.toLowerCase());
            }
        } else {
            arrayList.add(NetworkNames.NAME.toLowerCase());
        }
        return arrayList;
    }

    public static void onStateChanged(AdStateTracker adStateTracker, String adapterName, StateEntry stateEntry) {
        Tracker tracker = adStateTracker.tracker;
        if (tracker != null) {
            State state = stateEntry.state;
            // Bookkeeping runs only when the entry is in a state other than the active ones (for
            // example READY, FAILED or TIMED_OUT) and the tracker is not paused.
            if (state != State.STARTED && state != State.LOADING && state != State.SHOWING && !tracker.paused) {
                String tag = PbeAesDecryptor.TAG;
                tracker.lastActiveTime = SystemClock.elapsedRealtime();
                tracker.sessionStart = Clock.now(tracker.config.appContext);
                // Clearing the handler first leaves at most one RetryTask pending from this path,
                // due retryDelay ms after the latest qualifying change. While retryPending is set,
                // nothing is rescheduled.
                if (tracker.retryEnabled && !tracker.retryPending) {
                    Handler handler = tracker.handler;
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    Handler delayedHandler = tracker.handler;
                    if (delayedHandler != null) {
                        delayedHandler.postDelayed(new RetryTask(tracker), tracker.retryDelay);
                    }
                }
                if (tracker.checkEnabled) {
                    HashMap hashMap = tracker.adStateTracker.stateRegistry.statesByName;
                    // Copies the values of the tracker's own registry. An empty or null map leads
                    // straight to setRunning(false).
                    ArrayList arrayList = (hashMap == null || hashMap.isEmpty()) ? new ArrayList() : new ArrayList(hashMap.values());
                    Iterator entries = arrayList.iterator();
                    while (true) {
                        if (!entries.hasNext()) {
                            tracker.setRunning(false);
                            break;
                        }
                        StateEntry otherEntry = (StateEntry) entries.next();
                        State otherState = otherEntry.state;
                        // The first entry still STARTED, LOADING or SHOWING ends the scan and
                        // leaves the tracker running. Only a full pass with none active stops it.
                        if (otherState == State.STARTED || otherState == State.LOADING || otherState == State.SHOWING) {
                            break;
                        }
                    }
                }
            }
        }
        Queue2 queue = adStateTracker.queue;
        // pendingEvents is consulted only when a queue exists, and a change to an adapter outside
        // it leaves the queue untouched.
        if (queue != null && adStateTracker.pendingEvents.contains(adapterName)) {
            Iterator pending = adStateTracker.pendingEvents.iterator();
            while (true) {
                if (!pending.hasNext()) {
                    // Every pending adapter is ready: release the queued items.
                    Queue2 readyQueue = adStateTracker.queue;
                    // The flags are set and the list is copied and cleared before any send, so the
                    // queue's own list is already empty while the copies are dispatched.
                    readyQueue.paused = true;
                    readyQueue.flushing = false;
                    ArrayList queuedItems = new ArrayList(readyQueue.items);
                    readyQueue.items.clear();
                    long currentTimeMillis = System.currentTimeMillis();
                    Iterator items = queuedItems.iterator();
                    while (items.hasNext()) {
                        QueuedItem queuedItem = (QueuedItem) items.next();
                        AdStateTracker owner = readyQueue.adStateTracker;
                        String itemAdapterName = queuedItem.adapterName;
                        // Time each item spent queued. For example, an item queued at 1000 ms and
                        // flushed at 1750 ms gives 750, which is stored on that adapter's entry
                        // where toJson reports it.
                        long waitedMs = currentTimeMillis - queuedItem.timestamp;
                        StateEntry itemState = owner.getState(itemAdapterName);
                        if (itemState != null) {
                            itemState.durationMs = waitedMs;
                        }
                        EventDispatcher.send(queuedItem.event.payload);
                    }
                    return;
                }
                StateEntry pendingState = adStateTracker.getState((String) pending.next());
                if (pendingState == null || pendingState.state != State.READY) {
                    // Some adapter is not ready yet: cancel the queue once any adapter has failed.
                    Iterator names = adStateTracker.pendingEvents.iterator();
                    while (names.hasNext()) {
                        StateEntry entry = adStateTracker.getState((String) names.next());
                        if (entry != null) {
                            State entryState = entry.state;
                            // Only FAILED or TIMED_OUT on some pending adapter cancels. If the
                            // others are merely not ready yet, the return after this loop leaves
                            // the queue waiting.
                            if (entryState == State.FAILED || entryState == State.TIMED_OUT) {
                                Queue2 failedQueue = adStateTracker.queue;
                                failedQueue.flushing = true;
                                ArrayList itemsCopy = new ArrayList(failedQueue.items);
                                Iterator items = itemsCopy.iterator();
                                while (items.hasNext()) {
                                    QueuedItem queuedItem = (QueuedItem) items.next();
                                    // Items stay in the list, so the dispatched flag keeps a later
                                    // failure pass from cancelling the same item twice.
                                    if (!queuedItem.dispatched) {
                                        queuedItem.dispatched = true;
                                        AdStateTracker owner = failedQueue.adStateTracker;
                                        String itemAdapterName = queuedItem.adapterName;
                                        Reason reason = Reason.CANCELLED;
                                        owner.getClass();
                                        // Each cancellation goes through EventDispatcher.dispatch
                                        // as a Task2 carrying the item's adapter name and
                                        // Reason.CANCELLED.
                                        EventDispatcher.dispatch(new Task2(owner, itemAdapterName, reason));
                                    }
                                }
                                return;
                            }
                        }
                    }
                    return;
                }
            }
        }
    }

    /**
     * Returns true if any entry is READY, checking the names from getAdapterNames first and then
     * every other key in the map. Returns false for an empty map or when none are READY.
     */
    public final synchronized boolean isAnyReady(boolean all) {
        ArrayList adapterNames;
        adapterNames = getAdapterNames(all);
        Iterator it = adapterNames.iterator();
        while (it.hasNext()) {
            StateEntry state = getState((String) it.next());
            if (state != null && state.state == State.READY) {
                return true;
            }
        }
        HashMap hashMap = this.statesByName;
        if (hashMap != null && !hashMap.isEmpty()) {
            for (String name : (Set<String>) hashMap.keySet()) {
                if (!adapterNames.contains(name)) {
                    StateEntry otherState = getState(name);
                    if (otherState != null && otherState.state == State.READY) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null when the map is null or holds no entry for the name.
     */
    public final StateEntry getState(String name) {
        HashMap hashMap = this.statesByName;
        if (hashMap != null) {
            return (StateEntry) hashMap.get(name);
        }
        return null;
    }

    /**
     * Builds one JSON object per entry, keyed by the entry's name. Entries with no reason, no
     * load, no show or a negative durationMs simply omit those fields.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        HashMap hashMap = this.statesByName;
        ArrayList arrayList = (hashMap == null || hashMap.isEmpty()) ? new ArrayList() : new ArrayList(hashMap.values());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            StateEntry stateEntry = (StateEntry) it.next();
            String name = stateEntry.name;
            JSONObject entryJson = new JSONObject();
            // A JSONException while filling one entry is swallowed, so whatever fields were put so
            // far are still added under its name.
            try {
                entryJson.put(JsonKeys.VERSION, stateEntry.version);
                if (stateEntry.forced) {
                    entryJson.put(StringFog.decrypt("", ""), true);
                }
                entryJson.put(StringFog.decrypt("", ""), stateEntry.state.name());
                if (stateEntry.reason != Reason.NONE) {
                    // For states other than FAILED the value is null, and org.json's put with a
                    // null value removes the key instead of writing it.
                    entryJson.put(StringFog.decrypt("", ""), stateEntry.state == State.FAILED ? stateEntry.reason.name() : null);
                    Reason reason = stateEntry.reason;
                    // Detail is written for TIMEOUT and ERROR reasons; the error code is written
                    // only for ERROR.
                    if (reason == Reason.TIMEOUT || reason == Reason.ERROR) {
                        entryJson.put(JsonKeys.DETAIL, stateEntry.detail);
                        if (stateEntry.reason == Reason.ERROR) {
                            entryJson.put(StringFog.decrypt("", ""), stateEntry.errorCode);
                        }
                    }
                }
                // Load time relative to start: for example, started at 2000 and loaded at 2600
                // gives 600. It is omitted for forced entries.
                if (stateEntry.loadedTime > 0 && !stateEntry.forced) {
                    entryJson.put(StringFog.decrypt("", ""), stateEntry.loadedTime - stateEntry.startTime);
                }
                // Time from load to show, present whenever shownTime is positive.
                if (stateEntry.shownTime > 0) {
                    entryJson.put(StringFog.decrypt("", ""), stateEntry.shownTime - stateEntry.loadedTime);
                }
                if (stateEntry.durationMs >= 0) {
                    entryJson.put(StringFog.decrypt("", ""), stateEntry.durationMs);
                }
            } catch (JSONException ignored) {
            }
            jSONObject.put(name, entryJson);
        }
        return jSONObject;
    }
}
