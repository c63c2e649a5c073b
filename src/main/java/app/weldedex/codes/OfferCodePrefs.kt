/*
 * Persists an offer code and its state in a preference store named code_offers_prefs, one key per
 * property. Each getter calls load and each setter calls save, with no value kept in this object,
 * so a property never saved reads as its default.
 */
package app.weldedex.codes

import android.content.Context
import com.rentania.mpuzzle.android.constansts.Settings2

class OfferCodePrefs(context: Context) : ObdeVikSettings {
    /**
     * Lazy, so the store is not created until a property is first read or written.
     */
    private val prefs by lazy { createPrefs(context) }

    private fun createPrefs(context: Context): Settings2 {
        return Settings2(context, "code_offers_prefs")
    }

    /**
     * Holds the raw state string; OfferCodeState.getStateByString turns it back into a state, and
     * a never-saved value reads as UNDEFINED's string.
     */
    override var obdeVikStateString: String
        get() = prefs.load(KEY_OFFER_STATE, OfferCodeState.UNDEFINED.value)
        set(value) {
            prefs.save(KEY_OFFER_STATE, value)
        }
    override var onStateChangedSolvedPuzzlesNumber: Int
        get() = prefs.load(KEY_STATE_CHANGED_SOLVED_PZL_NUMBER, 0)
        set(value) {
            prefs.save(KEY_STATE_CHANGED_SOLVED_PZL_NUMBER, value)
        }
    override var onStateChangedDate: String
        get() = prefs.load(KEY_STATE_CHANGED_DATE, "")
        set(value) {
            prefs.save(KEY_STATE_CHANGED_DATE, value)
        }

    /**
     * A code never saved reads as an empty string, and its value as 0.
     */
    override var offerCode: String
        get() = prefs.load(KEY_OFFER_CODE, "")
        set(value) {
            prefs.save(KEY_OFFER_CODE, value)
        }

    override var offerCodeValue: Int
        get() = prefs.load(KEY_OFFER_CODE_VALUE, 0)
        set(value) {
            prefs.save(KEY_OFFER_CODE_VALUE, value)
        }

    override var offerCodeType: String
        get() = prefs.load(KEY_OFFER_CODE_TYPE, "")
        set(value) {
            prefs.save(KEY_OFFER_CODE_TYPE, value)
        }

    override var offerCodeExpireDate: String
        get() = prefs.load(KEY_OFFER_CODE_EXPIRE_DATE, "")
        set(value) {
            prefs.save(KEY_OFFER_CODE_EXPIRE_DATE, value)
        }

    companion object {
        const val KEY_OFFER_STATE = "codes_offer_state_string"
        const val KEY_STATE_CHANGED_SOLVED_PZL_NUMBER = "codes_offer_state_changed_solved_pzl_number"
        const val KEY_STATE_CHANGED_DATE = "codes_offer_state_changed_date"

        const val KEY_OFFER_CODE = "codes_offer_code"
        const val KEY_OFFER_CODE_VALUE = "codes_offer_code_value"
        const val KEY_OFFER_CODE_TYPE = "codes_offer_code_type"
        const val KEY_OFFER_CODE_EXPIRE_DATE = "codes_offer_code_expire_date"
    }
}
