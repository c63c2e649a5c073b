/*
 * Maps stored consent strings to states through internalName; enumOf returns UNKNOWN for null or
 * any unmatched string, so "ALLOW_CANCELED" fails while "allow_cancelled" matches.
 */
package com.evrito.mopub.sdk

enum class GDPRState(val internalName: String) {
    ALLOWED("allowed"),
    ALLOW_CANCELED("allow_cancelled"),
    NOT_ALLOWED("not_allowed"),
    NOT_NEEDED("not_needed"),
    UNSET("unset"),
    UNKNOWN("unknown");

    /**
     * Consent counts as given when granted or not required.
     */
    val isAllowed
        get() = this == ALLOWED || this == NOT_NEEDED

    companion object {
        @JvmStatic
        fun enumOf(name: String?): GDPRState {
            name ?: return UNKNOWN
            for (state in values()) {
                if (state.internalName == name) return state
            }
            return UNKNOWN
        }
    }
}
