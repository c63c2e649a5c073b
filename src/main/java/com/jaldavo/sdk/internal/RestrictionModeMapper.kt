/*
 * Converts between WmRestrictionMode and the protobuf RestrictionMode, pairing STRICT, MODERATE
 * and OPEN one to one; the reverse direction returns null for any other protobuf constant.
 */
package com.jaldavo.sdk.internal

import io.bidmachine.protobuf.sdk.RestrictionMode

/**
 * The when has no else, so a new WmRestrictionMode constant fails to compile until it is mapped
 * here.
 */
fun WmRestrictionMode.toRestrictionMode(): RestrictionMode = when (this) {
    WmRestrictionMode.STRICT -> RestrictionMode.RESTRICTION_MODE_STRICT
    WmRestrictionMode.MODERATE -> RestrictionMode.RESTRICTION_MODE_MODERATE
    WmRestrictionMode.OPEN -> RestrictionMode.RESTRICTION_MODE_OPEN
}

fun RestrictionMode.toWmMode(): WmRestrictionMode? = when (this) {
    RestrictionMode.RESTRICTION_MODE_STRICT -> WmRestrictionMode.STRICT
    RestrictionMode.RESTRICTION_MODE_MODERATE -> WmRestrictionMode.MODERATE
    RestrictionMode.RESTRICTION_MODE_OPEN -> WmRestrictionMode.OPEN
    else -> null
}
