// Stand-in for the AdCOM protobuf messages that the BidMachine SDK (io.bidmachine:ads) ships under
// com.explorestack.protobuf.adcom; no registry serves them: video creative types.
package com.explorestack.protobuf.adcom;

public enum VideoCreativeType {
    VIDEO_CREATIVE_TYPE_VAST_2_0, VIDEO_CREATIVE_TYPE_VAST_3_0, VIDEO_CREATIVE_TYPE_VAST_WRAPPER_2_0, VIDEO_CREATIVE_TYPE_VAST_WRAPPER_3_0
}
