/*
 * Consent states, each with a string name that enumOf matches exactly. Two derived flags classify
 * a state as refused or as permitting user-data collection, and UNSET counts as permitting.
 */
package com.rentania.utils.ad.provider

enum class ConsentStatus(val internalName: String) {

    ALLOWED("allowed"),
    ALLOW_CANCELED("allow_cancelled"),
    NOT_ALLOWED("not_allowed"),
    NOT_NEEDED("not_needed"),
    UNSET("unset");

    val isNotAllowed: Boolean
        get() = this == ALLOW_CANCELED || this == NOT_ALLOWED

    val canCollectUserData: Boolean
        get() = this == UNSET || this == ALLOWED || this == NOT_NEEDED

    companion object {

        @JvmStatic
        fun enumOf(name: String?): ConsentStatus? {
            // Null or empty names return null before any value is compared.
            if (name.isNullOrEmpty()) {
                return null
            }
            values().forEach {
                if (it.internalName == name) {
                    return it
                }
            }
            return null
        }
    }
}
