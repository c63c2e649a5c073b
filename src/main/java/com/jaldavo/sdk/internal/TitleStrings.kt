package com.jaldavo.sdk.internal

class TitleStrings(private val localization: TournamentLocalization) {

    /**
     * A missing key yields an empty string rather than an error.
     */
    private fun getLocalized(key: String): String {
        return selectTable(localization, LocaleStrings.getServerLang())[key] ?: ""
    }

    private fun selectTable(
        localization: TournamentLocalization,
        languageCode: String
    ): Map<String, String> {
        // Any code outside these eleven throws RuntimeException.
        return when (languageCode) {
            LanguageCode.DE.code -> localization.de
            LanguageCode.EN.code -> localization.en
            LanguageCode.ES.code -> localization.es
            LanguageCode.FR.code -> localization.fr
            LanguageCode.IT.code -> localization.it
            LanguageCode.JA.code -> localization.ja
            LanguageCode.KO.code -> localization.ko
            LanguageCode.PT.code -> localization.pt
            LanguageCode.RU.code -> localization.ru
            LanguageCode.TR.code -> localization.tr
            LanguageCode.ZH.code -> localization.zh
            else -> throw RuntimeException("Unknown language code")
        }
    }

    fun getTitleTemplate(): String = getLocalized("title_template")

    fun getTitle(id: Int): String = getLocalized("title_$id")

    /**
     * For example, id 3 looks up "title_result_3_down".
     */
    fun getResultDownTitle(id: Int): String = getLocalized("title_result_${id}_down")

    fun getResultSameTitle(id: Int): String = getLocalized("title_result_${id}_same")

    fun getResultUpTitle(id: Int): String = getLocalized("title_result_${id}_up")
}
