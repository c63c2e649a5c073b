/*
 * Lists ad failure reasons, each with the string reported to analytics.
 */
package com.rentania.utils.ad.provider

enum class AdFailReason(
    val analyticsValue: String
) {
    NOT_FOUND("NotFound"),
    OFFLINE("Offline"),
    SHOW_FAIL("ShowFail"),
    COOLDOWN("Cooldown")
}
