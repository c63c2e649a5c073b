/*
 * Reads privacy and consent values from the app's default SharedPreferences under keys taken from
 * RegulatoryKeys, and returns null when a value is absent or a read throws. An in-memory flag
 * gates the GPP SID, GPP, TC and US privacy strings and the GDPR applies value; set through
 * setSendConsentStrings, it defaults to true. Content rating and COPPA are read whatever the flag
 * says. The flag is not persisted, so each new instance starts with it on.
 */
package com.evtavio.sdk.utility

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.evtavio.sdk.data.enums.RegulatoryKeys
import com.evtavio.sdk.interfaces.utility.IRegulatoryService

class RegulatoryService(private val context: Context) : IRegulatoryService {

	// region Fields
	private val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
	// endregion

	private var _sendConsentStrings = true

	// region Override Methods
	override fun GetGppSidString(): String? {
		try {
			if (getSendConsentStrings())
				return sharedPref.getString(
						RegulatoryKeys.GppSidString.key,
						null)
		} catch (ex: Exception) {
		}

		return null
	}

	override fun getContentRating(): String? {
		try {
			return sharedPref.getString(
					RegulatoryKeys.ContentRating.key,
					null)
		} catch (ex: Exception) {
		}

		return null
	}

	override fun getCoppaApplies(): Boolean? {
		try {
			// Without this check, getBoolean returns its default false for a missing key, so "not
			// set" could not be told apart from "false".
			if (!sharedPref.contains(RegulatoryKeys.CoppaApplies.key))
				return null

			return sharedPref.getBoolean(
					RegulatoryKeys.CoppaApplies.key,
					false)
		} catch (ex: Exception) {
		}

		return null
	}

	override fun getGdprApplies(): Boolean? {
		try {
			// Both conditions are needed: with the flag off, or with no stored value, the result
			// is null.
			if (getSendConsentStrings() && sharedPref.contains(RegulatoryKeys.GdprApplies.key)) {
				val consent = sharedPref.getInt(
						RegulatoryKeys.GdprApplies.key,
						2)

				// The value is stored as an int: 0 gives false, 1 gives true, and any other
				// number, such as 2, gives null.
				return when (consent) {
					0 -> false
					1 -> true
					else -> null
				}
			}
		} catch (ex: Exception) {
		}

		return null
	}

	override fun getGppString(): String? {
		try {
			if (getSendConsentStrings())
				return sharedPref.getString(
						RegulatoryKeys.GppString.key,
						null)
		} catch (ex: Exception) {
		}

		return null
	}

	override fun getSendConsentStrings(): Boolean {
		return _sendConsentStrings
	}

	override fun getTcString(): String? {
		try {
			if (getSendConsentStrings())
				return sharedPref.getString(
						RegulatoryKeys.TcString.key,
						null)
		} catch (ex: Exception) {
		}

		return null
	}

	override fun getUsPrivacyString(): String? {
		try {
			if (getSendConsentStrings())
				return sharedPref.getString(
						RegulatoryKeys.UsPrivacyString.key,
						null)
		} catch (ex: Exception) {
		}

		return null
	}

	override fun setSendConsentStrings(value: Boolean) {
		_sendConsentStrings = value
	}
	// endregion
}
