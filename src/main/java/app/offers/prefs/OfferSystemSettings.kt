package app.offers.prefs

import android.content.Context
import com.rentania.mpuzzle.android.constansts.Settings2
import com.google.gson.reflect.TypeToken
import com.evrito.feature.offerssystem.domain.IntCounter
import com.evrito.feature.offerssystem.domain.OfferAcceptanceCounter
import com.evrito.feature.offerssystem.domain.OffersStorage
import app.config.MoneyboxLevelItemConfig
import timber.log.Timber
import moneybox2.MoneyboxLevelInfo
import moneybox2.MoneyboxOfferState
import moneybox2.MoneyboxOfferStatus

/**
 * Persists offer-system state in its own preferences file. Every getter reads the store again on
 * each access, so values are not cached here.
 */
class OfferSystemSettings(context: Context) : OffersStorage {

    /**
     * The counters below are built from this property during construction, so the lazy value is
     * created as soon as the class is created.
     */
    private val preferences: Settings2 by lazy { createPreferences(context) }

    /**
     * Each counter keeps two entries, its key plus "_accepted" and "_not_accepted", in the same
     * preferences file.
     */
    override val belvaDorStandardCounter: OfferAcceptanceCounter = OfferCounter2(BIG_OFFER_STANDARD_COUNTER_KEY, preferences)
    override val belvaDorDiscountCounter: OfferAcceptanceCounter = OfferCounter2(BIG_OFFER_DISCOUNT_COUNTER_KEY, preferences)
    override val nonPayedOfferCounter: OfferAcceptanceCounter = OfferCounter2(NON_PAYED_OFFER_COUNTER_KEY, preferences)
    override val completedPuzzleNumberAfterPayedStateCounter: IntCounter = PreferenceIntCounter(COMPLETED_PUZZLE_SINCE_PAYED_STATE_COUNTER_KEY, preferences)

    /**
     * Defaults to true, so a fresh install reports that actualization is needed until it is set to
     * false.
     */
    override val needActualizeSystemConsiderOldPurchases: Boolean
        get() = preferences.load(needActualizeSystemConsiderOldPuchases, true)

    /**
     * Returns an empty set when nothing is stored, and logs the set on every read.
     */
    override val supperOfferIdsIgnored: Set<String>
        get() = preferences.loadStringSet(SUPER_OFFER_IDS_IGNORED_KEY, hashSetOf()).also {
            Timber.tag(TAG).d("ignored supper offers list $it")
        }

    /**
     * -1 means no value was stored, which keeps it apart from a stored zero.
     */
    override val solvedPuzzlesAfterBraneDorIgnored: Int
        get() = preferences.load(SOLVED_PUZZLES_AFTER_CONVERSION_OFFER_IGNORED_KEY, -1)

    /**
     * The time values below read 0 when they were never set.
     */
    override val noAdsLastShownTime: Long
        get() = preferences.load(NO_ADS_LAST_SHOWN_KEY, 0L)

    override val nonPayedDiscountStartTime: Long
        get() = preferences.load(NON_PAYED_DISCOUNT_START_TIME, 0L)

    override val nonPayedDiscountLastShownTime: Long
        get() = preferences.load(NON_PAYED_DISCOUNT_LAST_SHOWN_TIME, 0L)

    override val belvaDorStartTime: Long
        get() = preferences.load(BIG_OFFER_START_TIME, 0L)

    override val braneDorLastChanceTypeName: String?
        get() = preferences.load(CONVERSION_OFFER_LAST_CHANCE_TYPE_NAME, "")
    /**
     * Stored as the status's value by setMoneyboxOfferStatus and mapped back with getByValue, so
     * the two must agree.
     */
    override val moneyboxOfferStatus: MoneyboxOfferStatus
        get() = MoneyboxOfferStatus.getByValue(preferences.load(MONEYBOX_OFFER_STATUS, ""))
    /**
     * Stored as a MoneyboxLevelItemConfig JSON and copied field by field into MoneyboxLevelInfo.
     * Gives null when nothing is stored. Keep the field order the same as in
     * setMoneyboxCurrentLevelInfo.
     */
    override val moneyboxCurrentLevelInfo: MoneyboxLevelInfo?
        get() = preferences.loadFromJson(MONEYBOX_LEVEL_INFO, TypeToken.get(MoneyboxLevelItemConfig::class.java))
            ?.let { MoneyboxLevelInfo(it.level, it.sku, it.checkpoint, it.full, it.multiplier) }
    override val moneyboxOfferLastShownCoins: Int
        get() = preferences.load(MONEYBOX_LAST_SHOWN_COINS_COUNT, 0)
    override val moneyboxOfferStartedCount: Int
        get() = preferences.load(MONEYBOX_OFFER_STARTED_COUNT, 0)
    override val moneyboxOfferStartedDate: Long
        get() = preferences.load(MONEYBOX_OFFER_STARTED_DATE, 0L)
    override val moneyboxOfferCompletedFullDate: Long
        get() = preferences.load(MONEYBOX_OFFER_COMPLETED_FULL_DATE, 0L)
    /**
     * Never null: a new MoneyboxOfferState is returned when nothing is stored.
     */
    override val moneyboxOfferState: MoneyboxOfferState
        get() = preferences.loadFromJson(MONEYBOX_OFFER_STATE_ENTITY, TypeToken.get(MoneyboxOfferState::class.java), MoneyboxOfferState())
    override val isMoneyboxPartCompletedNotificationShown: Boolean
        get() = preferences.load(IS_MONEYBOX_PART_COMPLETED_NOTIFICATION_SHOWN_KEY, false)
    override val moneyboxCompletedFullMainPopupShownCount: Int
        get() = preferences.load(MONEYBOX_COMPLETED_FULL_MAIN_POPUP_SHOWN_COUNT, 0)
    override val moneyboxCompletedFullRewardPopupShownCount: Int
        get() = preferences.load(MONEYBOX_COMPLETED_FULL_REWARD_POPUP_SHOWN_COUNT, 0)

    /**
     * The state is an opaque string owned by the caller. Null means it was never saved.
     */
    override fun loadBelvaDorState(): String? = preferences.load(BIG_OFFER_STATE_KEY, null)

    override fun loadOffersSystemUserState(): String? = preferences.load(OFFERS_SYSTEM_USER_STATE_KEY, null)

    override fun addSupperOfferIdsIgnored(supperOfferIgnoredId: String) {
        Timber.tag(TAG).d("ignored supper offer id $supperOfferIgnoredId")
        // toMutableSet makes a new set, so the loaded set is not changed. Adding an id that is
        // already there leaves the stored set the same.
        val supperOfferIdsIgnored = supperOfferIdsIgnored.toMutableSet()
        supperOfferIdsIgnored.add(supperOfferIgnoredId)
        preferences.saveStringSet(SUPER_OFFER_IDS_IGNORED_KEY, supperOfferIdsIgnored)
    }

    override fun resetSupperOfferIdsIgnored() {
        preferences.saveStringSet(SUPER_OFFER_IDS_IGNORED_KEY, setOf())
    }

    override fun saveBelvaDorState(state: String) {
        preferences.save(BIG_OFFER_STATE_KEY, state)
    }

    override fun saveOffersSystemUserState(state: String) {
        preferences.save(OFFERS_SYSTEM_USER_STATE_KEY, state)
    }

    override fun setNeedActualizeSystemConsiderOldPurchases(value: Boolean) {
        preferences.save(needActualizeSystemConsiderOldPuchases, value)
    }

    override fun setSolvedPuzzlesAfterBraneDorIgnored(value: Int) {
        preferences.save(SOLVED_PUZZLES_AFTER_CONVERSION_OFFER_IGNORED_KEY, value)
    }

    override fun setNoAdsLastShownTime(time: Long) {
        preferences.save(NO_ADS_LAST_SHOWN_KEY, time)
    }

    override fun setNonPayedDiscountStartTime(time: Long) {
        preferences.save(NON_PAYED_DISCOUNT_START_TIME, time)
    }

    override fun setNonPayedDiscountLastShownTime(time: Long) {
        preferences.save(NON_PAYED_DISCOUNT_LAST_SHOWN_TIME, time)
    }

    override fun setBelvaDorStartTime(startTime: Long) {
        preferences.save(BIG_OFFER_START_TIME, startTime)
    }

    override fun setBraneDorLastChanceTypeName(typeName: String) {
        preferences.save(CONVERSION_OFFER_LAST_CHANCE_TYPE_NAME, typeName)
    }

    override fun setMoneyboxOfferStatus(value: MoneyboxOfferStatus) {
        preferences.save(MONEYBOX_OFFER_STATUS,value.value)
    }

    /**
     * A null value is passed to saveAsJson, and the getter then reads it as null.
     */
    override fun setMoneyboxCurrentLevelInfo(value: MoneyboxLevelInfo?) {
        preferences.saveAsJson(MONEYBOX_LEVEL_INFO,
            value?.let { MoneyboxLevelItemConfig(it.level, it.sku, it.checkpoint, it.full, it.multiplier) }
        )
    }

    override fun setMoneyboxOfferLastShownCoins(value: Int) {
        preferences.save(MONEYBOX_LAST_SHOWN_COINS_COUNT, value)
    }

    override fun setMoneyboxOfferStartedCount(value: Int) {
        preferences.save(MONEYBOX_OFFER_STARTED_COUNT, value)
    }

    override fun setMoneyboxOfferStartedDate(value: Long) {
        preferences.save(MONEYBOX_OFFER_STARTED_DATE, value)
    }

    override fun setMoneyboxOfferCompletedFullDate(value: Long) {
        preferences.save(MONEYBOX_OFFER_COMPLETED_FULL_DATE, value)
    }

    /**
     * This is the only setter that uses commitAsJson instead of save or saveAsJson.
     */
    override fun setMoneyboxOfferState(value: MoneyboxOfferState) {
        preferences.commitAsJson(MONEYBOX_OFFER_STATE_ENTITY, value)
    }

    override fun setMoneyboxPartCompletedNotificationShown(value: Boolean) {
        preferences.save(IS_MONEYBOX_PART_COMPLETED_NOTIFICATION_SHOWN_KEY, value)
    }

    override fun setMoneyboxCompletedFullMainPopupShownCount(value: Int) {
        preferences.save(MONEYBOX_COMPLETED_FULL_MAIN_POPUP_SHOWN_COUNT, value)
    }

    override fun setMoneyboxCompletedFullRewardPopupShownCount(value: Int) {
        preferences.save(MONEYBOX_COMPLETED_FULL_REWARD_POPUP_SHOWN_COUNT, value)
    }

    /**
     * Key strings are what is written to storage. Changing one orphans the value already saved
     * under the old string, while renaming the constant is harmless.
     */
    companion object {

        private const val needActualizeSystemConsiderOldPuchases = "need_actualize_system_consider_old_purchases"

        private const val BIG_OFFER_STANDARD_COUNTER_KEY = "big_offer_standard_counter"
        private const val BIG_OFFER_DISCOUNT_COUNTER_KEY = "big_offer_discount_counter"
        private const val NON_PAYED_OFFER_COUNTER_KEY = "non_payed_offer_counter"
        private const val COMPLETED_PUZZLE_SINCE_PAYED_STATE_COUNTER_KEY = "puzzles_number_after_payed_state"

        private const val BIG_OFFER_STATE_KEY = "big_offer_state"
        private const val OFFERS_SYSTEM_USER_STATE_KEY = "offers_system_user_state"
        private const val SUPER_OFFER_IDS_IGNORED_KEY = "super_offer_ids_ignored"
        private const val SOLVED_PUZZLES_AFTER_CONVERSION_OFFER_IGNORED_KEY = "solved_puzzles_after_conversion_offer_ignored"

        private const val NO_ADS_LAST_SHOWN_KEY = "no_ads_offer_last_shown_time"
        private const val NON_PAYED_DISCOUNT_LAST_SHOWN_TIME = "non_payed_discount_last_shown_time"
        private const val NON_PAYED_DISCOUNT_START_TIME = "non_payed_discount_start_time"
        private const val BIG_OFFER_START_TIME = "big_offer_start_time"
        private const val CONVERSION_OFFER_LAST_CHANCE_TYPE_NAME = "super_offer_last_chance_type_name"

        private const val MONEYBOX_OFFER_STATUS = "moneybox_offer_status"
        private const val MONEYBOX_LEVEL_INFO = "moneybox_level_info"
        private const val MONEYBOX_LAST_SHOWN_COINS_COUNT = "moneybox_offer_last_shown_coins"
        private const val MONEYBOX_OFFER_STARTED_COUNT = "moneybox_offer_started_count"
        private const val MONEYBOX_OFFER_STARTED_DATE = "moneybox_offer_started_date"
        private const val MONEYBOX_OFFER_COMPLETED_FULL_DATE = "moneybox_offer_completed_full_date"
        private const val MONEYBOX_OFFER_STATE_ENTITY = "moneybox_offer_state"
        private const val IS_MONEYBOX_PART_COMPLETED_NOTIFICATION_SHOWN_KEY = "is_moneybox_part_completed_notification_shown"
        private const val MONEYBOX_COMPLETED_FULL_MAIN_POPUP_SHOWN_COUNT = "completed_full_main_popup_shown_count"
        private const val MONEYBOX_COMPLETED_FULL_REWARD_POPUP_SHOWN_COUNT = "completed_full_reward_popup_shown_count"

        /**
         * All the keys above share this one file.
         */
        private const val PREFERENCE_NAME = "offers_system_prefs"
        private const val TAG = "Offers_System_BelvaDor_Settings"

        private fun createPreferences(context: Context): Settings2 =
            Settings2(context, PREFERENCE_NAME)
    }
}
