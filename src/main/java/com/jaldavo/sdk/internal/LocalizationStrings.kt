/*
 * Supplies named UI strings for the server language. Every getter goes through lookup, which
 * selects one of eleven per-language maps from Localization by the current server language code
 * and reads a fixed key. The language is read again on each call.
 */
package com.jaldavo.sdk.internal

internal class LocalizationStrings(
    private val localization: Localization
) {
    fun getTitle(): String = lookup("title")

    fun getProgressText(): String = lookup("progress_text")

    fun getShareText(): String = lookup("share_text")

    fun getCongratsText(): String = lookup("congrats_text")

    fun getNotificationProgress1(): String = lookup("notification_progress_1")

    fun getNotificationProgress2(): String = lookup("notification_progress_2")

    fun getNotificationProgress3(): String = lookup("notification_progress_3")

    fun getCongratsSharingMessage(): String = lookup("congrats_sharing_message")

    /**
     * A key missing from the selected map yields an empty string.
     */
    private fun lookup(key: String): String {
        return getLanguageStrings(localization, LocaleStrings.getServerLang())[key].orEmpty()
    }

    private fun getLanguageStrings(
        localization: Localization,
        languageCode: String
    ): Map<String, String> {
        // Any code outside these eleven throws RuntimeException, so every getter fails for that
        // language.
        return when (languageCode) {
            LanguageCode.EN.code -> localization.englishStrings()
            LanguageCode.RU.code -> localization.russianStrings()
            LanguageCode.DE.code -> localization.germanStrings()
            LanguageCode.ES.code -> localization.spanishStrings()
            LanguageCode.PT.code -> localization.portugueseStrings()
            LanguageCode.FR.code -> localization.frenchStrings()
            LanguageCode.IT.code -> localization.italianStrings()
            LanguageCode.TR.code -> localization.turkishStrings()
            LanguageCode.ZH.code -> localization.chineseStrings()
            LanguageCode.JA.code -> localization.japaneseStrings()
            LanguageCode.KO.code -> localization.koreanStrings()
            else -> throw RuntimeException("Unknown language code")
        }
    }
}
