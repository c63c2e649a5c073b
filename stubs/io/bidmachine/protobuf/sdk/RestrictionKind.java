// Stand-in for the BidMachine SDK (io.bidmachine:ads) protobuf messages, which no registry serves: privacy restriction kinds.
package io.bidmachine.protobuf.sdk;

public enum RestrictionKind {
    RESTRICTION_KIND_NONE, RESTRICTION_KIND_COPPA, RESTRICTION_KIND_NON_PERSONALIZED,
    RESTRICTION_KIND_GDPR_NO_CONSENT, RESTRICTION_KIND_CCPA_OPT_OUT
}
