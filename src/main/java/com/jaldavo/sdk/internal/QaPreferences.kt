/*
 * Implements PlayerSettings on the "qa_prefs" PreferenceStore by mapping each property to one or
 * more preference keys through the typed get and put helpers. Reads fall back to fixed defaults
 * when a key is unset. Composite properties such as syncState and deviceInfo are spread across
 * several keys. Every access goes straight to the store, and no value is kept in fields of this
 * object.
 */
package com.jaldavo.sdk.internal

import android.content.Context

internal class QaPreferences(context: Context) : PreferenceStore(context, "qa_prefs"), PlayerSettings {

	/**
	 * What is stored is the string value, not the constant's name, so changing a string leaves
	 * values saved under the old key unread.
	 */
	companion object {
		private const val FIRST_LAUNCH = "isGridEnabled"
		private const val RATED = "isForceAdMediationTestConfigEnabled"
		private const val REWARD_GIVEN = "isRecipeEventDateChangeEnabled"
		private const val PREMIUM = "isFPSEnabled"
		private const val TUTORIAL_SHOWN = "isSkipVideoAds"
		private const val MUSIC_ON = "isExactNotificationsEnabled"
		private const val VIBRATION_ON = "isPiecePositionEnabled"
		private const val FAST_MISSION = "isFastMissionCompleteEnabled"
		private const val QA_CODES_OFFER = "isObdeVikConditionEnabled"
		private const val QA_ADS_ENABLED = "isPieceIdEnabled"
		private const val QA_FAKE_RNP_ENABLED = "isDebugOfferTimerEnabled"
		private const val QA_FAKE_RNP_VALUE = "debugOfferTimerValue"
		private const val QA_MONEYBOX_OFFER_ENABLED = "isMoneyboxOfferEnabled"
		private const val QA_MONEYBOX_OFFER_COINS = "moneyboxOfferCoins"
		private const val QA_MONEYBOX_OFFER_MULTIPLIER_ENABLED = "isMoneyboxOfferMultiplierEnabled"
		private const val QA_MONEYBOX_OFFER_COINS_MULTIPLIER = "moneyboxOfferCoinsMultiplier"
	}
	override var isFirstLaunch: Boolean
		get() = getBoolean(FIRST_LAUNCH, false)
		set(value) = putBoolean(FIRST_LAUNCH, value)
	override var isRated: Boolean
		get() = getBoolean(RATED, false)
		set(value) = putBoolean(RATED, value)
	override var isPremium: Boolean
		get() = getBoolean(PREMIUM, false)
		set(value) {
			putBoolean(PREMIUM, value)
		}
	override var isMusicOn: Boolean
		get() = getBoolean(MUSIC_ON, false)
		set(value) = putBoolean(MUSIC_ON, value)

	// Stored by ordinal
	override var adsConfig: GameMenuType
		get() = GameMenuType.values()[getInt("gameMenuType", GameMenuType.AUTO.ordinal)]
		set(value) = putInt("gameMenuType", value.ordinal)
	/**
	 * This is the only Boolean here that defaults to true when its key is unset.
	 */
	override var isVibrationOn: Boolean
		get() = getBoolean(VIBRATION_ON, true)
		set(value) = putBoolean(VIBRATION_ON, value)
	override var isTutorialShown: Boolean
		get() = getBoolean(TUTORIAL_SHOWN, false)
		set(value) = putBoolean(TUTORIAL_SHOWN, value)
	override var rewardGiven: Boolean
		get() = getBoolean(REWARD_GIVEN, false)
		set(value) = putBoolean(REWARD_GIVEN, value)
	override var isLoggedIn: Boolean
		get() = getBoolean(QA_CODES_OFFER, false)
		set(value) = putBoolean(QA_CODES_OFFER, value)
	/**
	 * The getter uses a literal key while the setter uses QA_ADS_ENABLED, and both hold the same
	 * string, so the two must be kept equal.
	 */
	override var adsEnabled: Boolean
		get() = getBoolean("isPieceIdEnabled", false)
		set(value) = putBoolean(QA_ADS_ENABLED, value)
	override var isNotificationsOn: Boolean
		get() = getBoolean("isOffersIgnorePurchases", false)
		set(value) = putBoolean("isOffersIgnorePurchases", value)
	/**
	 * The pair is stored as two keys, so an empty store reads as (false, 300); the setter performs
	 * two separate puts, flag first.
	 */
	override var syncState: Pair<Boolean, Long>
		get() = (getBoolean(QA_FAKE_RNP_ENABLED, false) to getLong(QA_FAKE_RNP_VALUE, 300))
		set(value) {
			putBoolean(QA_FAKE_RNP_ENABLED, value.first)
			putLong(QA_FAKE_RNP_VALUE, value.second)
		}
	/**
	 * Each field has its own key, so an empty store yields offer off, 0 coins, multiplier off and
	 * a multiplier of 20.
	 */
	override var deviceInfo: MoneyboxSettingsData
		get() = MoneyboxSettingsData(
			offerEnabled = getBoolean(QA_MONEYBOX_OFFER_ENABLED, false),
			accumulatedCoins = getInt(QA_MONEYBOX_OFFER_COINS, 0),
			multiplierEnabled = getBoolean(QA_MONEYBOX_OFFER_MULTIPLIER_ENABLED, false),
			coinsMultiplier = getInt(QA_MONEYBOX_OFFER_COINS_MULTIPLIER, 20)
		)
		set(value) {
			putBoolean(QA_MONEYBOX_OFFER_ENABLED, value.offerEnabled)
			putInt(QA_MONEYBOX_OFFER_COINS, value.accumulatedCoins)
			putBoolean(QA_MONEYBOX_OFFER_MULTIPLIER_ENABLED, value.multiplierEnabled)
			putInt(QA_MONEYBOX_OFFER_COINS_MULTIPLIER, value.coinsMultiplier)
		}
	/**
	 * This property is backed by the FAST_MISSION key, not VIBRATION_ON, so it is independent of
	 * isVibrationOn.
	 */
	override var vibrationEnabled: Boolean
		get() = getBoolean(FAST_MISSION, false)
		set(value) = putBoolean(FAST_MISSION, value)
}
