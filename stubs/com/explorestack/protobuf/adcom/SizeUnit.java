// Stand-in for the AdCOM protobuf messages that the BidMachine SDK (io.bidmachine:ads) ships under
// com.explorestack.protobuf.adcom; no registry serves them: size units.
package com.explorestack.protobuf.adcom;

public enum SizeUnit {
    SIZE_UNIT_DIPS
}
