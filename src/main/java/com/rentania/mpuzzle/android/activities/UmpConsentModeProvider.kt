/*
 * Reads a stored four-character consent string from the default shared preferences and turns each
 * character into a consent status text, giving a ConsentMode or null.
 */
package com.rentania.mpuzzle.android.activities

import android.content.Context
import android.preference.PreferenceManager

class UmpConsentModeProvider(
    private val context: Context
) : GoogleUmpStatusUseCase {

    /**
     * Digits 1 to 4 map to fixed statuses; any other character, such as '0' or a letter, falls
     * back to NOT_AVAILABLE.
     */
    private fun toConsentText(c: Char): String {
        return when (c) {
            '1' -> ConsentStatus.GRANTED.text
            '2' -> ConsentStatus.DENIED.text
            '3' -> ConsentStatus.NOT_APPLICABLE.text
            '4' -> ConsentStatus.NOT_CONFIGURED.text
            else -> ConsentStatus.NOT_AVAILABLE.text
        }
    }

    override fun invoke(): ConsentMode? {
        // Each of the four characters encodes one consent status.
        val purposeConsent = PreferenceManager
            .getDefaultSharedPreferences(context)
            .getString("UMP_consentModeValues", null)
        // A missing, empty or wrong-length value gives null rather than a partial mode, so "123"
        // yields null.
        return if (purposeConsent.isNullOrEmpty() || purposeConsent.length != 4) {
            null
        } else {
            // For "1234", analytics storage is granted, ad storage denied, ad user data not
            // applicable and ad personalization not configured.
            ConsentMode(
                analyticsStorage = toConsentText(purposeConsent[0]),
                adStorage = toConsentText(purposeConsent[1]),
                adUserData = toConsentText(purposeConsent[2]),
                adPersonalization = toConsentText(purposeConsent[3])
            )
        }
    }
}
