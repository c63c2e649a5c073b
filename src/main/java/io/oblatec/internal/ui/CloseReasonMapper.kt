package io.oblatec.internal.ui

import io.oblatec.internal.error.AdError
import io.oblatec.sdk.AdUnit

/**
 * Maps an ad error to the appropriate close reason.
 *
 * Mapping:
 * - 8010 -> [AdUnit.CloseReason.AdRemovedByDev]
 * - 8011 -> [AdUnit.CloseReason.AdExpired]
 * - 8012 -> [AdUnit.CloseReason.UserClose]
 * - 8013 -> [AdUnit.CloseReason.AndroidActivityChanged]
 * - Other errors -> [AdUnit.CloseReason.Other]
 */
object CloseReasonMapper {

    /**
     * Maps an ad error to the appropriate close reason.
     *
     * @param error The error that caused the close
     * @return The corresponding close reason
     */
    fun map(error: AdError): AdUnit.CloseReason {
        // Only these four codes get a specific reason. Every other code, including unknown ones,
        // maps to Other.
        return when (error.errorCode) {
            8010 -> AdUnit.CloseReason.AdRemovedByDev
            8011 -> AdUnit.CloseReason.AdExpired
            8012 -> AdUnit.CloseReason.UserClose
            8013 -> AdUnit.CloseReason.AndroidActivityChanged
            else -> AdUnit.CloseReason.Other
        }
    }
}
