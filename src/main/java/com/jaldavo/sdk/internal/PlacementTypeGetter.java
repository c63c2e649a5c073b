/*
 * Returns the placement type reported by the AdAdapter passed as the first argument, casting it
 * directly from the list.
 */
package com.jaldavo.sdk.internal;

import com.facebook.ads.internal.adapters.AdAdapter;

import java.util.ArrayList;

public final class PlacementTypeGetter implements ArgumentFunction {
    public final ResultParser holder;

    public PlacementTypeGetter(ResultParser resultParser) {
        this.holder = resultParser;
    }

    @Override
    public final Object extractExtraInfo(ArrayList args, CallContext callContext) {
        return ((AdAdapter) args.get(0)).getPlacementType();
    }
}
