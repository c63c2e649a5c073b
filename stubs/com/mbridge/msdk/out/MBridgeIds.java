// Stand-in for the Mintegral / MBridge SDK (not served): the ids of a placement.
package com.mbridge.msdk.out;

public class MBridgeIds {
    private String placementId;

    public String getPlacementId() {
        return placementId;
    }
}
