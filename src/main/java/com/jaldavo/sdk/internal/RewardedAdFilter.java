/*
 * Function that treats the first list element as an AdSet and returns its rewarded flag.
 */
package com.jaldavo.sdk.internal;

import com.inmobi.media.ads.network.common.model.AdSet;

import java.util.ArrayList;

public final class RewardedAdFilter implements ArgumentFunction {
    public final ContentSource owner;

    public RewardedAdFilter(ContentSource owner) {
        this.owner = owner;
    }

    @Override
    public final Object isRewarded(ArrayList arrayList, CallContext callContext) {
        // An empty list throws IndexOutOfBoundsException, and a first element that is not an AdSet
        // throws ClassCastException.
        return ((AdSet) arrayList.get(0)).isRewarded();
    }
}
