/*
 * Reads the first argument as MBridgeIds and returns its placement ID; the held CampaignHolder is
 * used only for a getClass call, which throws if it is null.
 */
package com.jaldavo.sdk.internal;

import com.mbridge.msdk.out.MBridgeIds;

import java.util.ArrayList;

public final class PlacementIdFunction implements ArgumentFunction {
    public final CampaignHolder holder;

    public PlacementIdFunction(CampaignHolder campaignHolder) {
        holder = campaignHolder;
    }

    @Override
    public final Object invoke(ArrayList list, InvocationContext invocationContext) {
        CampaignHolder campaignHolder = this.holder;
        // An empty list throws IndexOutOfBoundsException, and a first element that is not
        // MBridgeIds throws ClassCastException.
        MBridgeIds mBridgeIds = (MBridgeIds)list.get(0);
        campaignHolder.getClass();
        String placementId = mBridgeIds.getPlacementId();
        return placementId;
    }
}
