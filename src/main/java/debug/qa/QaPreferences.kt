/*
 * Persists every DebugSettings2 property through the load and save calls inherited from Settings2,
 * which is given the context and the name qa_prefs. Each getter reads again on every access and
 * each setter writes at once, so nothing is cached in this object. Simple flags map to one key
 * each; the offer timer pair and the moneybox settings are split across several keys and rebuilt
 * on read, while gameMenuType is stored as an enum ordinal.
 */
package debug.qa

import android.content.Context
import app.scene.ScaleMode
import com.rentania.mpuzzle.android.constansts.Settings2
import kotlin.Pair
import moneybox.MoneyboxSettingsData

class QaPreferences(
    context: Context,
) : Settings2(context, PREF_NAME), DebugSettings2 {
    /**
     * The first half is the enabled flag and the second the timer value; they live under separate
     * keys, so the getter recombines them, with false and 300 passed to load as defaults.
     */
    override var debugOfferTimer: Pair<Boolean, Long>
        get() = load(
            LOCAL_KEY_OFFER_DEBUG_TIMER_ENABLED,
            false,
        ) to load(LOCAL_KEY_OFFER_DEBUG_TIMER_VALUE, 300L)
        set(value) {
            // Both halves are written on every set, so a caller changing only one half must pass
            // the current value of the other.
            save(LOCAL_KEY_OFFER_DEBUG_TIMER_ENABLED, value.first)
            save(LOCAL_KEY_OFFER_DEBUG_TIMER_VALUE, value.second)
        }

    /**
     * Built anew on each read from four keys, with false, 0, false and 20 passed to load as
     * defaults; changing one field means building a new object that keeps the other three and
     * assigning it back.
     */
    override var moneyboxOfferSettings: MoneyboxSettingsData
        get() = MoneyboxSettingsData(
            isOfferEnabled = load(LOCAL_KEY_MONEYBOX_OFFER_ENABLED, false),
            accumulatedCoins = load(LOCAL_KEY_MONEYBOX_OFFER_COINS, 0),
            isQAMultiplierEnabled = load(LOCAL_KEY_MONEYBOX_OFFER_MULTIPLIER_ENABLED, false),
            coinsMultiplier = load(LOCAL_KEY_MONEYBOX_OFFER_MULTIPLIER_VALUE, 20),
        )
        set(value) {
            save(LOCAL_KEY_MONEYBOX_OFFER_ENABLED, value.isOfferEnabled)
            save(LOCAL_KEY_MONEYBOX_OFFER_COINS, value.accumulatedCoins)
            save(LOCAL_KEY_MONEYBOX_OFFER_MULTIPLIER_ENABLED, value.isQAMultiplierEnabled)
            save(LOCAL_KEY_MONEYBOX_OFFER_MULTIPLIER_VALUE, value.coinsMultiplier)
        }

    override var isObdeVikConditionsEnabled: Boolean
        get() = load(LOCAL_KEY_CODES_OFFER_CONDITIONS_ENABLED, false)
        set(value) = save(LOCAL_KEY_CODES_OFFER_CONDITIONS_ENABLED, value)

    override var isPieceIdEnabled: Boolean
        get() = load(LOCAL_KEY_PIECE_ID_ENABLED, false)
        set(value) = save(LOCAL_KEY_PIECE_ID_ENABLED, value)

    override var isRecipeEventDateChangeEnabled: Boolean
        get() = load(LOCAL_KEY_IS_RECIPE_EVENT_DATE_CHANGE_ENABLED, false)
        set(value) = save(LOCAL_KEY_IS_RECIPE_EVENT_DATE_CHANGE_ENABLED, value)

    override var isFPSEnabled: Boolean
        get() = load(LOCAL_KEY_FPS_ENABLED, false)
        set(value) = save(LOCAL_KEY_FPS_ENABLED, value)

    override var isFastMissionCompleteEnabled: Boolean
        get() = load(LOCAL_KEY_IS_FAST_MISSION_COMPLETE_ENABLED, false)
        set(value) = save(LOCAL_KEY_IS_FAST_MISSION_COMPLETE_ENABLED, value)

    override var isOffersIgnorePurchases: Boolean
        get() = load(ISD_OFFERS_IGNORE_PURCHASES, false)
        set(value) = save(ISD_OFFERS_IGNORE_PURCHASES, value)

    /**
     * Unlike the other flags, this one passes true as its default, so it reads as on until false
     * is saved.
     */
    override var isPiecePositionEnabled: Boolean
        get() = load(LOCAL_KEY_PIECE_POSITION_ENABLED, true)
        set(value) = save(LOCAL_KEY_PIECE_POSITION_ENABLED, value)

    override var isGridEnabled: Boolean
        get() = load(LOCAL_KEY_GRID_ENABLED, false)
        set(value) = save(LOCAL_KEY_GRID_ENABLED, value)

    override var isExactNotificationsEnabled: Boolean
        get() = load(LOCAL_KEY_EXACT_NOTIFICATIONS_ENABLED, false)
        set(value) = save(LOCAL_KEY_EXACT_NOTIFICATIONS_ENABLED, value)

    override var isForceAdMediationTestConfigEnabled: Boolean
        get() = load(LOCAL_KEY_FORCE_AD_MEDIATION_TEST_CONFIG_ENABLED, false)
        set(value) = save(LOCAL_KEY_FORCE_AD_MEDIATION_TEST_CONFIG_ENABLED, value)

    override var isSkipVideoAds: Boolean
        get() = load(LOCAL_KEY_IS_SKIP_VIDEO_ADS, false)
        set(value) = save(LOCAL_KEY_IS_SKIP_VIDEO_ADS, value)

    /**
     * Stored as the ordinal and looked up in ScaleMode.values(), so reordering or removing
     * ScaleMode constants changes which mode an already stored number maps to, and a number past
     * the end makes the array lookup throw.
     */
    override var gameMenuType: ScaleMode
        get() = ScaleMode.values()[load(LOCAL_KEY_TEST_GAME_MENU_TYPE, ScaleMode.AUTO.ordinal)]
        set(value) = save(LOCAL_KEY_TEST_GAME_MENU_TYPE, value.ordinal)

    /**
     * Key strings identify the stored values, so renaming any string below leaves values saved
     * under the old string unread; the constant names need not match their strings.
     */
    companion object {
        private const val PREF_NAME = "qa_prefs"

        private const val LOCAL_KEY_OFFER_DEBUG_TIMER_ENABLED = "isDebugOfferTimerEnabled"
        private const val LOCAL_KEY_OFFER_DEBUG_TIMER_VALUE = "debugOfferTimerValue"
        private const val LOCAL_KEY_MONEYBOX_OFFER_ENABLED = "isMoneyboxOfferEnabled"
        private const val LOCAL_KEY_MONEYBOX_OFFER_COINS = "moneyboxOfferCoins"
        private const val LOCAL_KEY_MONEYBOX_OFFER_MULTIPLIER_ENABLED =
            "isMoneyboxOfferMultiplierEnabled"
        private const val LOCAL_KEY_MONEYBOX_OFFER_MULTIPLIER_VALUE = "moneyboxOfferCoinsMultiplier"
        private const val LOCAL_KEY_CODES_OFFER_CONDITIONS_ENABLED = "isObdeVikConditionEnabled"
        private const val LOCAL_KEY_PIECE_ID_ENABLED = "isPieceIdEnabled"
        private const val LOCAL_KEY_IS_RECIPE_EVENT_DATE_CHANGE_ENABLED =
            "isRecipeEventDateChangeEnabled"
        private const val LOCAL_KEY_FPS_ENABLED = "isFPSEnabled"
        private const val LOCAL_KEY_IS_FAST_MISSION_COMPLETE_ENABLED =
            "isFastMissionCompleteEnabled"
        private const val ISD_OFFERS_IGNORE_PURCHASES = "isOffersIgnorePurchases"
        private const val LOCAL_KEY_PIECE_POSITION_ENABLED = "isPiecePositionEnabled"
        private const val LOCAL_KEY_GRID_ENABLED = "isGridEnabled"
        private const val LOCAL_KEY_EXACT_NOTIFICATIONS_ENABLED = "isExactNotificationsEnabled"
        private const val LOCAL_KEY_FORCE_AD_MEDIATION_TEST_CONFIG_ENABLED =
            "isForceAdMediationTestConfigEnabled"
        private const val LOCAL_KEY_IS_SKIP_VIDEO_ADS = "isSkipVideoAds"
        private const val LOCAL_KEY_TEST_GAME_MENU_TYPE = "gameMenuType"
    }
}
