/*
 * Stores offer-system flags, timestamps, counters and JSON-encoded objects in a PreferenceStore
 * named offers_system_prefs and exposes them through the OffersSettings getters and setters.
 * Paired getters and setters share one string key, and getters pass a fallback for a missing key
 * except the nullable JSON level info. The store sits behind a Lazy, yet the counter fields built
 * at construction read prefs, so the lazy value is requested as soon as an instance exists.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.google.gson.reflect.TypeToken

class OffersSystemSettings(context: Context) : OffersSettings {
    companion object {}

    /**
     * Must stay declared above the counter fields: Kotlin runs property initialisers in
     * declaration order, and those fields read prefs during construction.
     */
    private val `prefs$delegate`: Lazy<PreferenceStore> = EmptyDialogFragment.createLazy { createPrefs(context) }

    private val prefs: PreferenceStore get() = `prefs$delegate`.value

    private fun createPrefs(context: Context): PreferenceStore {
        return PreferenceStore(context, "offers_system_prefs")
    }

    override fun setMoneyboxOfferStartedDate(value: Long) = prefs.putLong("moneybox_offer_started_date", value)

    override fun getUserState(): String? = prefs.getString("offers_system_user_state", null)

    override fun setMoneyboxPartCompletedNotificationShown(value: Boolean) {
        prefs.putBoolean("is_moneybox_part_completed_notification_shown", value)
    }

    override fun setNonPayedDiscountStartTime(time: Long) =
        prefs.putLong("non_payed_discount_start_time", time)

    /**
     * Reads the string written by setMoneyboxOfferStatus and rebuilds it with
     * OfferStatus.fromValue; an absent key hands the empty default to fromValue.
     */
    override fun getMoneyboxOfferStatus(): OfferStatus =
        OfferStatus.fromValue(prefs.getString("moneybox_offer_status", "")!!)

    /**
     * BelvaDor accessors use the big_offer_* keys, VelnoNix the no_ads_offer_* keys; renaming a
     * key string leaves values stored under the old one unread.
     */
    override fun getBelvaDorState(): String? = prefs.getString("big_offer_state", null)

    override fun setMoneyboxOfferLastShownCoins(value: Int) = prefs.putInt("moneybox_offer_last_shown_coins", value)

    /**
     * Decoded with a Gson TypeToken and a new MoneyboxOfferState() as fallback;
     * setMoneyboxOfferState writes the same key through saveToJson.
     */
    override fun getMoneyboxOfferState(): MoneyboxOfferState = prefs.loadFromJson("moneybox_offer_state", TypeToken.get(MoneyboxOfferState::class.java), MoneyboxOfferState())

    override fun getBelvaDorStartTime(): Long = prefs.getLong("big_offer_start_time", 0L)

    /**
     * Each AcceptanceRecord is bound to its own key and created once, so the getters below hand
     * out the same instance on every call.
     */
    private val belvaDorStandardCounter = AcceptanceRecord("big_offer_standard_counter", prefs)

    override fun setNeedActualizeSystemConsiderOldPurchases(value: Boolean) {
        prefs.putBoolean("need_actualize_system_consider_old_purchases", value)
    }

    private val belvaDorDiscountCounter = AcceptanceRecord("big_offer_discount_counter", prefs)

    private val nonPayedOfferCounter = AcceptanceRecord("non_payed_offer_counter", prefs)

    override fun setUserState(state: String) = prefs.putString("offers_system_user_state", state)

    override fun getBelvaDorStandardCounter(): Swipeable = belvaDorStandardCounter

    override fun getMoneyboxOfferLastShownCoins(): Int = prefs.getInt("moneybox_offer_last_shown_coins", 0)

    override fun setMoneyboxOfferStartedCount(value: Int) = prefs.putInt("moneybox_offer_started_count", value)

    override fun getVelnoNixLastShownTime(): Long = prefs.getLong("no_ads_offer_last_shown_time", 0L)

    /**
     * Writes an empty set instead of removing the key, so getIgnoredSuperOfferIds afterwards
     * returns an empty set.
     */
    override fun clearIgnoredSuperOffers() {
        prefs.putStringSet("super_offer_ids_ignored", emptySet())
    }

    override fun getMoneyboxOfferStartedDate(): Long = prefs.getLong("moneybox_offer_started_date", 0L)

    /**
     * A missing key yields the new empty HashSet fallback; the !! only rejects a null from the
     * store.
     */
    override fun getIgnoredSuperOfferIds(): Set<String> {
        val ignoredIds = prefs.getStringSet("super_offer_ids_ignored", HashSet<String>())
        Logger5.tag("Offers_System_BelvaDor_Settings").log("ignored supper offers list $ignoredIds")

        return ignoredIds!!
    }

    private val puzzlesNumberAfterPayedState = PersistedCounter(
        "puzzles_number_after_payed_state",
        prefs
    )

    /**
     * Returns null when loadFromJsonOrNull does; otherwise copies the five fields of
     * MoneyboxLevelConfig, mirroring setMoneyboxLevelInfo, so both mappings must change together.
     */
    override fun getMoneyboxLevelInfo(): MoneyboxLevelInfo? {
        val config = prefs.loadFromJsonOrNull("moneybox_level_info", TypeToken.get(
            MoneyboxLevelConfig::class.java)
        )
        return config?.let {
            MoneyboxLevelInfo(
                level = it.level,
                sku = it.sku,
                checkpoint = it.checkpoint,
                full = it.full,
                multiplier = it.multiplier
            )
        }
    }

    override fun getSuperOfferLastChanceTypeName(): String? {
        return prefs.getString("super_offer_last_chance_type_name", "")
    }

    override fun setCompletedFullRewardPopupShownCount(value: Int) = prefs.putInt("completed_full_reward_popup_shown_count", value)

    override fun setNonPayedDiscountLastShownTime(time: Long) =
        prefs.putLong("non_payed_discount_last_shown_time", time)

    override fun getNonPayedOfferCounter(): Swipeable = nonPayedOfferCounter

    override fun getCompletedFullRewardPopupShownCount(): Int  = prefs.getInt("completed_full_reward_popup_shown_count", 0)

    override fun getCompletedFullMainPopupShownCount(): Int  = prefs.getInt("completed_full_main_popup_shown_count", 0)

    override fun setBelvaDorStartTime(startTime: Long) {
        prefs.putLong("big_offer_start_time", startTime)
    }

    /**
     * Read-modify-write: the stored set is copied with toMutableSet before adding, and an id
     * already present leaves the contents unchanged though the set is still written back.
     */
    override fun addIgnoredSuperOfferId(supperOfferIgnoredId: String) {
        Logger5.tag("Offers_System_BelvaDor_Settings").log("ignored supper offer id $supperOfferIgnoredId")

        val ignoredSuperOfferIds = getIgnoredSuperOfferIds().toMutableSet()
        ignoredSuperOfferIds.add(supperOfferIgnoredId)
        prefs.putStringSet("super_offer_ids_ignored", ignoredSuperOfferIds)
    }

    override fun getBelvaDorDiscountCounter(): Swipeable = belvaDorDiscountCounter

    /**
     * Defaults to true, so a fresh store reports actualisation required until
     * setNeedActualizeSystemConsiderOldPurchases(false) writes the shared key.
     */
    override fun isActualizeSystemRequired(): Boolean = prefs.getBoolean("need_actualize_system_consider_old_purchases", true)

    override fun setBelvaDorState(state: String) = prefs.putString("big_offer_state", state)

    override fun getNonPayedDiscountStartTime(): Long = prefs.getLong("non_payed_discount_start_time", 0L)

    override fun getMoneyboxOfferStartedCount(): Int = prefs.getInt("moneybox_offer_started_count", 0)

    override fun setMoneyboxOfferState(value: MoneyboxOfferState) = prefs.saveToJson("moneybox_offer_state", value)

    override fun setVelnoNixLastShownTime(time: Long) = prefs.putLong("no_ads_offer_last_shown_time", time)

    /**
     * Falls back to -1 when nothing is stored, keeping an unset value apart from a stored 0.
     */
    override fun getSolvedPuzzlesAfterBraneDorIgnored(): Int =
        prefs.getInt("solved_puzzles_after_conversion_offer_ignored", -1)

    override fun getMoneyboxOfferCompletedFullDate(): Long = prefs.getLong("moneybox_offer_completed_full_date", 0L)

    override fun setMoneyboxOfferCompletedFullDate(value: Long) {
        prefs.putLong("moneybox_offer_completed_full_date", value)
    }

    /**
     * A null value reaches saveNullableToJson as null, so clearing goes through the same key as
     * saving.
     */
    override fun setMoneyboxLevelInfo(value: MoneyboxLevelInfo?) {
        val config = value?.let { info ->
            MoneyboxLevelConfig(
                level = info.level,
                sku = info.sku,
                checkpoint = info.checkpoint,
                full = info.full,
                multiplier = info.multiplier
            )
        }
        prefs.saveNullableToJson("moneybox_level_info", config)
    }

    override fun setCompletedFullMainPopupShownCount(value: Int) =  prefs.putInt("completed_full_main_popup_shown_count", value)

    override fun setSolvedPuzzlesAfterBraneDorIgnored(value: Int) =
        prefs.putInt("solved_puzzles_after_conversion_offer_ignored", value)

    override fun setMoneyboxOfferStatus(value: OfferStatus) =
        prefs.putString("moneybox_offer_status", value.value)

    override fun isMoneyboxPartCompletedNotificationShown(): Boolean =
        prefs.getBoolean("is_moneybox_part_completed_notification_shown", false)

    override fun setSuperOfferLastChanceTypeName(typeName: String) {
        prefs.putString("super_offer_last_chance_type_name", typeName)
    }

    /**
     * Returns the single PersistedCounter built at construction on the
     * puzzles_number_after_payed_state key.
     */
    override fun getPuzzlesNumberAfterPayedState(): PuzzleCounterSource =
        puzzlesNumberAfterPayedState
}
