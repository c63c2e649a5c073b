/*
 * Enumerates analytics sources, each mapped to the string exposed as analyticsValue.
 */
package com.jaldavo.sdk.internal

enum class AnalyticsSource(val analyticsValue: String) {
    NOT_FOUND("NotFound"),
    OFFLINE("Offline"),
    SHOW_FAIL("ShowFail"),
    COOLDOWN("Cooldown"),
    PACK_PAID("PackPaid")
}
