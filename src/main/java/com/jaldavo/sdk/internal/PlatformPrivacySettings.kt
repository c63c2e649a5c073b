/*
 * Holds optional platform privacy strings, subject flags and GPP ids.
 */
package com.jaldavo.sdk.internal

internal data class PlatformPrivacySettings(
    val tcfV1: String? = null,
    val tcfV1Subject: Boolean? = null,
    val tcfV2: String? = null,
    val tcfV2Subject: Boolean? = null,
    val ccpa: String? = null,
    val gppString: String? = null,
    val gppIds: List<Int>? = null,
) {
    /**
     * Parsed from tcfV2 alone on first access, then cached for this instance.
     */
    val parsedSettings by lazy {
        CapabilityParser.parse(tcfV2)
    }
}
