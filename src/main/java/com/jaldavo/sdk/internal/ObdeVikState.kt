/*
 * States keyed by a string value, which fromValue parses back.
 */
package com.jaldavo.sdk.internal

internal enum class ObdeVikState(val value: String) {
    UNDEFINED("undefined"),
    SUBSCRIPTION_EXPIRED("subscription_expired"),
    CODES_RECEIVED("codes_received"),
    ACTIVE("active");

    companion object {
        fun fromValue(value: String): ObdeVikState {
            // Exact, case-sensitive linear scan; an unknown key such as "Active" returns
            // UNDEFINED.
            return values().firstOrNull { it.value == value } ?: UNDEFINED
        }
    }
}
