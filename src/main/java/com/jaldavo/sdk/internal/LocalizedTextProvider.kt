package com.jaldavo.sdk.internal

internal class LocalizedTextProvider(
    private val localization: QualaVanLocalization,
) {

    val title: String
        get() = lookupText(TITLE_KEY)

    val subtitle: String
        get() = lookupText(SUBTITLE_KEY)

    val description: String
        get() = lookupText(DESCRIPTION_KEY)

    private fun lookupText(key: String): String {
        // A key absent from the selected map yields an empty string, never null.
        return localeMap()[key] ?: ""
    }

    private fun localeMap(): Map<String, String> {
        // The map is chosen again on every read, so a later change to LocaleStrings.serverLang
        // affects the next property access.
        return selectLocaleMap(localization, LocaleStrings.serverLang)
    }

    private fun selectLocaleMap(
        localization: QualaVanLocalization,
        languageCode: String,
    ): Map<String, String> {
        return when (languageCode) {
            LanguageCode.EN.code -> {
                localization.en
            }

            LanguageCode.RU.code -> {
                localization.ru
            }

            LanguageCode.DE.code -> {
                localization.de
            }

            LanguageCode.ES.code -> {
                localization.es
            }

            LanguageCode.PT.code -> {
                localization.pt
            }

            LanguageCode.FR.code -> {
                localization.fr
            }

            LanguageCode.IT.code -> {
                localization.it
            }

            LanguageCode.TR.code -> {
                localization.tr
            }

            LanguageCode.ZH.code -> {
                localization.zh
            }

            LanguageCode.JA.code -> {
                localization.ja
            }

            LanguageCode.KO.code -> {
                localization.ko
            }

            else -> {
                // A language outside the eleven listed codes makes every title, subtitle and
                // description read throw instead of falling back.
                throw RuntimeException("Unknown language code")
            }
        }
    }


    companion object {
        const val SUBTITLE_KEY = "subtitle"
        const val TITLE_KEY = "title"
        const val DESCRIPTION_KEY = "description"
    }
}
