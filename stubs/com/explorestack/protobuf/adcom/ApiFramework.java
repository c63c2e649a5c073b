// Stand-in for the AdCOM protobuf messages that the BidMachine SDK (io.bidmachine:ads) ships under
// com.explorestack.protobuf.adcom; no registry serves them: API frameworks.
package com.explorestack.protobuf.adcom;

public enum ApiFramework {
    API_FRAMEWORK_OMID_1_0
}
