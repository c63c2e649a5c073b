/*
 * Argument function that reads the first call argument as a Unity AdObject and returns its
 * placement id.
 */
package com.jaldavo.sdk.internal;

import com.unity3d.ads.core.data.model.AdObject;

import java.util.ArrayList;

public final class PlacementIdExtractor implements ArgumentFunction {
    public final AppProvider source;
    public PlacementIdExtractor(AppProvider source) {
        this.source = source;
    }

    @Override
    public final Object apply(ArrayList args, CallContext call) {
        // Throws if the list is empty or its first element is not an AdObject.
        AdObject adObject = (AdObject) args.get(0);
        return adObject.getPlacementId();
    }
}
