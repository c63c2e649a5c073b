/*
 * Adapts ImpressionHelper to ArgumentFunction: invoke returns the ad type of the Placement at
 * argument 0.
 */
package com.jaldavo.sdk.internal;

import com.fyber.fairbid.sdk.placements.Placement;

import java.util.ArrayList;

public final class PlacementAdTypeGetter implements ArgumentFunction{
    public final ImpressionHelper source;

    @Override
    public final Object invoke(ArrayList arguments, CallContext context) {
        ImpressionHelper receiver = this.source;
        // This is a direct cast, so an empty list throws IndexOutOfBoundsException and a
        // non-Placement value throws ClassCastException.
        Placement argument0 = (Placement)arguments.get(0);
        receiver.getClass();
        return argument0.getAdType();
    }

    public PlacementAdTypeGetter(ImpressionHelper source) {
        this.source = source;
    }
}
