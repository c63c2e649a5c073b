/*
 * Argument function that takes the first call argument as an IronSourceBannerLayout and returns
 * that banner's placement name.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import java.util.ArrayList;

public final class PlacementNameExtractor implements ArgumentFunction {
    public final BannerLayoutHandler source;
    public PlacementNameExtractor(BannerLayoutHandler source) {
        this.source = source;
    }

    @Override
    public final Object apply(ArrayList args, CallContext call) {
        // Throws if the list is empty or its first element is not an IronSourceBannerLayout.
        IronSourceBannerLayout layout = (IronSourceBannerLayout) args.get(0);
        return layout.getPlacementName();
    }
}
