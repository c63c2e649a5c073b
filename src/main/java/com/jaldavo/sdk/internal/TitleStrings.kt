/*
 * Looks up tournament titles in the localization table for the current server language. Keys are
 * built from fixed prefixes and an id. A missing key gives an empty string, and an unsupported
 * language code throws.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.Language

class TitleStrings(private val localization: TournamentLocalization) {

    /**
     * The table is chosen again on each call, so a change in server language affects the next
     * lookup.
     */
    private fun getLocalized(key: String): String {
        return selectTable(localization, LocaleStrings.getServerLang())[key] ?: ""
    }

    /**
     * Maps eleven language codes to their tables; any other code throws a RuntimeException.
     */
    private fun selectTable(
        localization: TournamentLocalization,
        languageCode: String
    ): Map<String, String> {
        return when (languageCode) {
            Language.DE.code -> localization.de
            Language.EN.code -> localization.en
            Language.ES.code -> localization.es
            Language.FR.code -> localization.fr
            Language.IT.code -> localization.it
            Language.JA.code -> localization.ja
            Language.KO.code -> localization.ko
            Language.PT.code -> localization.pt
            Language.RU.code -> localization.ru
            Language.TR.code -> localization.tr
            Language.ZH.code -> localization.zh
            else -> throw RuntimeException("Unknown language code")
        }
    }

    fun getTitleTemplate(): String = getLocalized("title_template")

    /**
     * For id 3, the key is "title_3".
     */
    fun getTitle(id: Int): String = getLocalized("title_$id")

    /**
     * For id 3, the key is "title_result_3_down"; the same and up variants differ only in the
     * suffix.
     */
    fun getResultDownTitle(id: Int): String = getLocalized("title_result_${id}_down")

    fun getResultSameTitle(id: Int): String = getLocalized("title_result_${id}_same")

    fun getResultUpTitle(id: Int): String = getLocalized("title_result_${id}_up")
}
