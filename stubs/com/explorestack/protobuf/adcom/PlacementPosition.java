// Stand-in for the AdCOM protobuf messages that the BidMachine SDK (io.bidmachine:ads) ships under
// com.explorestack.protobuf.adcom; no registry serves them: placement positions.
package com.explorestack.protobuf.adcom;

public enum PlacementPosition {
    PLACEMENT_POSITION_FULLSCREEN
}
