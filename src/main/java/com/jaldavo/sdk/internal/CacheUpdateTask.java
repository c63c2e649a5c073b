/*
 * Copies one ad request's result into the tracker's state entry for a key. Network, ad unit,
 * creative, placement and revenue come from the response, the format from the request details, the
 * duration from the request and the force flag from the constructor. Nothing happens when the
 * tracker has no entry for the key.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class CacheUpdateTask extends SafeRunnable3 {

    public final AdStateTracker owner;
    public final String key;
    public final AdRequestResult source;
    public final boolean force;

    public CacheUpdateTask(AdStateTracker tracker, String str, AdRequestResult result, boolean z) {
        this.owner = tracker;
        this.key = str;
        this.source = result;
        this.force = z;
    }

    @Override
    public final void execute() {
        StateEntry adUnitState = this.owner.getState(this.key);
        if (adUnitState != null) {
            AdRequestResult networkRequest = this.source;
            boolean z = this.force;
            AdResponse adResponse = networkRequest.response;
            adUnitState.network = adResponse.network;
            adUnitState.adUnitId = adResponse.adUnitId;
            adUnitState.creativeId = adResponse.creativeId;
            adUnitState.format = networkRequest.details.getFormat();
            // If the format equals either of these two values, it is replaced by
            // StateEntry.DEFAULT_FORMAT.
            if (StringFog.decrypt("", "").equals(adUnitState.format)
                    || StringFog.decrypt("", "").equals(adUnitState.format)) {
                adUnitState.format = StateEntry.DEFAULT_FORMAT;
            }
            AdResponse adResponse2 = networkRequest.response;
            adUnitState.placement = adResponse2.placement;
            adUnitState.revenue = adResponse2.revenue;
            // Duration is taken from the request object itself, not from its response.
            adUnitState.duration = networkRequest.getDuration();
            adUnitState.forced = z;
        }
    }
}
