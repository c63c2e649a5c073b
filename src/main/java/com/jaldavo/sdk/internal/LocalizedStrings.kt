/*
 * Looks up a fixed set of keys in the localization map for the current server language. Each
 * getter passes its key to getLocalized. That method picks one of eleven per-language maps and
 * returns the entry, or an empty string when the key is missing.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.Language

class LocalizedStrings(private val localization: LocalizationData2) {

    fun getItemCategoryTitle() = getLocalized(key = "item_category_title")
    fun getItemCategoryDescription() =getLocalized(key = "item_category_description")
    fun getItemAchievementTitle() = getLocalized(key = "item_achievement_title")
    fun getItemAchievementDescription() = getLocalized(key = "item_achievement_description")
    fun getItemReportTitle() = getLocalized(key = "item_report_title")
    fun getItemReportDescription() = getLocalized(key = "item_report_description")
    fun getItemAvatarsTitle() = getLocalized(key = "item_avatars_title")
    fun getItemAvatarsDescription() = getLocalized(key = "item_avatars_description")
    fun getPopupTitle() = getLocalized(key = "popup_title")

    /**
     * The server language is read again on every call, so a language change shows up on the next
     * getter without rebuilding this object.
     */
    private fun getLocalized(key: String): String =
        selectLocalization(localizationData = localization, serverLang = LocaleStrings.getServerLang())[key] ?: ""

    /**
     * Maps a language code to its field in LocalizationData2. Any code not listed throws
     * RuntimeException instead of falling back to another language.
     */
    private fun selectLocalization(localizationData: LocalizationData2, serverLang: String): Map<String, String> = when (serverLang) {
        Language.EN.code -> localizationData.en
        Language.RU.code -> localizationData.ru
        Language.DE.code -> localizationData.de
        Language.ES.code -> localizationData.es
        Language.PT.code -> localizationData.pt
        Language.FR.code -> localizationData.fr
        Language.IT.code -> localizationData.it
        Language.TR.code -> localizationData.tr
        Language.ZH.code -> localizationData.zh
        Language.JA.code -> localizationData.ja
        Language.KO.code -> localizationData.ko
        else -> throw RuntimeException("Unknown language code")
    }

}
