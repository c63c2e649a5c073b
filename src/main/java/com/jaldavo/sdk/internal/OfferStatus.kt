/*
 * Maps offer status strings to constants, and fromValue falls back to UNDEFINED for any string it
 * does not know.
 */
package com.jaldavo.sdk.internal

internal enum class OfferStatus(val value: kotlin.String) {
    UNDEFINED("undefined"),
    IN_PROCESS("in_process"),
    NEED_SHOW_AFTER_NON_PAYED_OFFER("need_show_after_non_payed_offer"),
    BOUGHT("bought"),
    TIMER_ENDED("timer_ended");
    companion object Companion {
        fun fromValue(value: kotlin.String): OfferStatus {
            // The match is exact and case-sensitive, so "BOUGHT" gives UNDEFINED.
            return OfferStatus.values().firstOrNull { it.value == value } ?: OfferStatus.UNDEFINED
        }
    }
}
