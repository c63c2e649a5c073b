// Stand-in for the AdCOM protobuf messages that the BidMachine SDK (io.bidmachine:ads) ships under
// com.explorestack.protobuf.adcom; no registry serves them: video placement types.
package com.explorestack.protobuf.adcom;

public enum VideoPlacementType {
    VIDEO_PLACEMENT_TYPE_INTERSTITIAL
}
