// Stand-in for the BidMachine SDK (io.bidmachine:ads) protobuf messages, which no registry serves: privacy restriction modes.
package io.bidmachine.protobuf.sdk;

public enum RestrictionMode {
    RESTRICTION_MODE_STRICT, RESTRICTION_MODE_MODERATE, RESTRICTION_MODE_OPEN
}
