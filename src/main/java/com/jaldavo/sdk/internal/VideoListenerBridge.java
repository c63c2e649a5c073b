/*
 * Adapts an argument-list call by casting the first argument to a TJPlacement and returning its
 * video listener; the callback is ignored.
 */
package com.jaldavo.sdk.internal;

import com.tapjoy.TJPlacement;

import java.util.ArrayList;

public final class VideoListenerBridge implements ArgumentFunction {
    public final PlacementHost provider;

    public VideoListenerBridge(PlacementHost placementProvider) {
        this.provider = placementProvider;
    }

    @Override
    public final Object invoke(ArrayList args, Callback6 callback) {
        return ((TJPlacement) args.get(0)).getVideoListener();
    }
}
