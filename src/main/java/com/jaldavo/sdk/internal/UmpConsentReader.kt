/*
 * Reads the UMP_consentModeValues string from the default SharedPreferences and turns it into a
 * ParsedConsentMode. The four characters map, in order, to ad_personalization, ad_storage,
 * ad_user_data and analytics_storage, and each character becomes a ConsentStatus value.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.preference.PreferenceManager
import com.rentania.mpuzzle.android.activities.ConsentStatus

internal class UmpConsentReader(private val context: Context) : NullableSupplier<ParsedConsentMode?> {
    /**
     * Digits 1 to 4 give GRANTED, DENIED, NOT_APPLICABLE and NOT_CONFIGURED; any other character,
     * such as '0', gives NOT_AVAILABLE.
     */
    private fun parseConsentStatus(value: Char): String {
        return when (value) {
            '1' -> ConsentStatus.GRANTED.value
            '2' -> ConsentStatus.DENIED.value
            '3' -> ConsentStatus.NOT_APPLICABLE.value
            '4' -> ConsentStatus.NOT_CONFIGURED.value
            else -> ConsentStatus.NOT_AVAILABLE.value
        }
    }

    override operator fun invoke(): ParsedConsentMode? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this.context)
        val raw = prefs.getString("UMP_consentModeValues", null)
        // A missing, empty or wrong-length string yields null with no partial result, so "12"
        // returns null, while "1213" gives granted, denied, granted and not applicable.
        if (raw.isNullOrEmpty() || raw.length != 4) return null

        return ParsedConsentMode(
            ad_personalization = parseConsentStatus(raw[0]),
            ad_storage = parseConsentStatus(raw[1]),
            ad_user_data = parseConsentStatus(raw[2]),
            analytics_storage = parseConsentStatus(raw[3])
        )
    }
}
