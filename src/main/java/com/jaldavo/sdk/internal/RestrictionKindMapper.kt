/*
 * Maps each PrivacyRestriction one-to-one onto its RestrictionKind. JvmName exposes it to Java as
 * RestrictionKindMapper.
 */
@file:JvmName("RestrictionKindMapper")

package com.jaldavo.sdk.internal

import io.bidmachine.protobuf.sdk.RestrictionKind

fun PrivacyRestriction.toRestrictionKind(): RestrictionKind {
    // There is no else branch, so the when must stay exhaustive and a new PrivacyRestriction value
    // fails compilation until it is mapped here.
    return when (this) {
        PrivacyRestriction.COPPA -> RestrictionKind.RESTRICTION_KIND_COPPA
        PrivacyRestriction.NON_PERSONALIZED -> RestrictionKind.RESTRICTION_KIND_NON_PERSONALIZED
        PrivacyRestriction.GDPR_NO_CONSENT -> RestrictionKind.RESTRICTION_KIND_GDPR_NO_CONSENT
        PrivacyRestriction.CCPA_OPT_OUT -> RestrictionKind.RESTRICTION_KIND_CCPA_OPT_OUT
        PrivacyRestriction.NONE -> RestrictionKind.RESTRICTION_KIND_NONE
    }
}
