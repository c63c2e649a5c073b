// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: the request parameters of a full-screen ad.
package io.bidmachine;

import com.explorestack.protobuf.adcom.Placement;

public abstract class FullScreenAdRequestParameters {
    private final AdPlacementConfig adPlacementConfig;

    protected FullScreenAdRequestParameters(AdPlacementConfig adPlacementConfig) {
        this.adPlacementConfig = adPlacementConfig;
    }

    public AdPlacementConfig getAdPlacementConfig() {
        return adPlacementConfig;
    }

    public abstract Object checkPlacement(Placement placement) throws Throwable;
}
