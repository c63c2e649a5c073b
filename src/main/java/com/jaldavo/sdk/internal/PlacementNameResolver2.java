/*
 * Casts the first argument to TJPlacementData and returns its placement name; an empty list, or a
 * first element of another type, throws.
 */
package com.jaldavo.sdk.internal;

import com.tapjoy.TJPlacementData;

import java.util.ArrayList;

public final class PlacementNameResolver2 implements ArgumentFunction {
    public final PlacementHost owner;

    public PlacementNameResolver2(PlacementHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(ArrayList arguments, Callback6 callback) {
        TJPlacementData placementData = (TJPlacementData) arguments.get(0);
        return placementData.getPlacementName();
    }
}
