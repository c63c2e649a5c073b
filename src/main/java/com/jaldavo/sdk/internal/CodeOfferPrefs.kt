/*
 * Stores a code offer's data in a PreferenceStore named "code_offers_prefs": its code, type,
 * value, expiry date, state string, state-change date and solved puzzle number. Each getter reads
 * one key with a default, and the matching setter writes that same key. A getter therefore returns
 * its default until its setter has run.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import app.weldedex.codes.ObdeVikSettings

class CodeOfferPrefs(context: Context) : ObdeVikSettings {

    /**
     * The store is opened lazily on first use, so building this class does not touch storage, and
     * the lambda keeps the context until that first use.
     */
    private val prefs: PreferenceStore by lazy {
        createPrefs(context)
    }

    /**
     * String getters fall back to an empty string, so callers cannot tell an unset value from a
     * stored empty one.
     */
    override fun getExpireDate(): String = prefs.load(PREFS_KEY_CODE_OFFERS_CODE_EXPIRE_DATE, "")
    override fun setExpireDate(date: String) {
        prefs.putString(PREFS_KEY_CODE_OFFERS_CODE_EXPIRE_DATE, date)
    }

    override fun getCode(): String = prefs.load(PREFS_KEY_CODE_OFFERS_CODE, "")
    override fun setCode(code: String) {
        prefs.putString(PREFS_KEY_CODE_OFFERS_CODE, code)
    }

    override fun getCodeType(): String = prefs.load(PREFS_KEY_CODE_OFFERS_CODE_TYPE, "")
    override fun setCodeType(codeType: String) {
        prefs.putString(PREFS_KEY_CODE_OFFERS_CODE_TYPE, codeType)
    }

    /**
     * Int getters default to 0, so an unset puzzle number or code value reads as zero.
     */
    override fun getSolvedPuzzleNumber(): Int = prefs.getInt(PREFS_KEY_CODE_OFFERS_STATE_CHANGED_SOLVED_PZL_NUMBER, 0)
    override fun setSolvedPuzzleNumber(solvedPuzzleNumber: Int) {
        prefs.putInt(PREFS_KEY_CODE_OFFERS_STATE_CHANGED_SOLVED_PZL_NUMBER, solvedPuzzleNumber)
    }

    /**
     * Falls back to the value of ObdeVikState.UNDEFINED when no state has been saved.
     */
    override fun getState(): String = prefs.load(PREFS_KEY_CODE_OFFERS_STATE_STRING, ObdeVikState.UNDEFINED.value)
    override fun setState(state: String) {
        prefs.putString(PREFS_KEY_CODE_OFFERS_STATE_STRING, state)
    }

    override fun getStateChangedDate(): String = prefs.load(PREFS_KEY_CODE_OFFERS_STATE_CHANGED_DATE, "")
    override fun setStateChangedDate(stateChangedDate: String) {
        prefs.putString(PREFS_KEY_CODE_OFFERS_STATE_CHANGED_DATE, stateChangedDate)
    }

    override fun getCodeValue(): Int = prefs.getInt(PREFS_KEY_CODE_OFFERS_CODE_VALUE, 0)
    override fun setCodeValue(codeValue: Int) {
        prefs.putInt(PREFS_KEY_CODE_OFFERS_CODE_VALUE, codeValue)
    }

    /**
     * These key strings are the stored format. Changing one leaves values saved under the old key
     * unread.
     */
    companion object {
        private const val PREFS_KEY_CODE_OFFERS_CODE_EXPIRE_DATE = "codes_offer_code_expire_date"
        private const val PREFS_KEY_CODE_OFFERS_CODE = "codes_offer_code"
        private const val PREFS_KEY_CODE_OFFERS_CODE_TYPE = "codes_offer_code_type"
        private const val PREFS_KEY_CODE_OFFERS_STATE_CHANGED_SOLVED_PZL_NUMBER = "codes_offer_state_changed_solved_pzl_number"
        private const val PREFS_KEY_CODE_OFFERS_STATE_STRING = "codes_offer_state_string"
        private const val PREFS_KEY_CODE_OFFERS_STATE_CHANGED_DATE = "codes_offer_state_changed_date"
        private const val PREFS_KEY_CODE_OFFERS_CODE_VALUE = "codes_offer_code_value"

        private fun createPrefs(context: Context) =
            PreferenceStore(context, "code_offers_prefs")
    }
}
