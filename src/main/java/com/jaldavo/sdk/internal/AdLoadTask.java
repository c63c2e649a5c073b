/*
 * Runnable task that asks its owning loader to load one ad unit through each adapter in the list.
 * All the loads share one listener, built over a fresh false flag and the caller's listener. Any
 * throwable from the loop marks the placement as failed, stores the innermost cause under the ad
 * unit id, and reports the error.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdLoadTask extends SafeRunnable3 {
    public final LoadResultListener callback;
    public final String adUnitId;
    public final List<AdapterBase> requests;
    public final Context context;
    public final String placementId;


    public final AdLoader owner;

    public AdLoadTask(AdLoader owner,
                      String placementId,
                      Context context,
                      String adUnitId,
                      List<AdapterBase> requests,
                      LoadResultListener callback
    ) {
        this.owner = owner;
        this.placementId = placementId;
        this.context = context;
        this.adUnitId = adUnitId;
        this.requests = requests;
        this.callback = callback;
    }

    /**
     * Starts a load for each {@link AdapterBase}, all sharing one listener. On failure, records the
     * root cause for the ad unit and reports the error.
     */
    @Override
    public final void execute() {
        EventLogger.log(StringFog.decrypt("", ""), StringFog.decrypt("", "") + this.placementId);
        try {
            AtomicBoolean delivered = new AtomicBoolean(false);
            SingleShotLoadListener listener = new SingleShotLoadListener(delivered, callback);
            for (AdapterBase request : requests) {
                // A throw from one adapter's load ends the loop, so adapters later in the list are
                // never started.
                owner.loadAd(context, adUnitId, placementId, request, listener);
            }
        } catch (Throwable error) {
            AdStateTracker tracker = owner.stateTracker;
            // The tracker may be unset; the LOAD_ERROR state event is only sent when it exists.
            if (tracker != null) {
                EventDispatcher.dispatch(new StateChangeEvent(tracker, placementId, Reason.LOAD_ERROR));
            }
            // Follows getCause to the end, e.g. a RuntimeException wrapping an IOException stores
            // the IOException's text.
            Throwable rootCause = error;
            while (rootCause.getCause() != null) {
                rootCause = rootCause.getCause();
            }
            // A later failure for the same ad unit replaces the stored text.
            AdLoader.getLoadErrors(owner).put(adUnitId, rootCause.toString());
            ErrorReporter.report(StringFog.decrypt("", ""), StringFog.decrypt("", "") + this.placementId, error, true, true, false);
        }
    }
}
