/*
 * Gives the title, subtitle and description texts from the language map that
 * LocaleStrings.serverLang selects. Each read selects the map again, so a change of server
 * language shows on the next read. A missing key gives an empty string. A language code outside
 * the eleven handled ones throws.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.Language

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
        // A key absent from the selected map yields "".
        return localeMap()[key] ?: ""
    }

    private fun localeMap(): Map<String, String> {
        return selectLocaleMap(localization, LocaleStrings.serverLang)
    }

    private fun selectLocaleMap(
        localization: QualaVanLocalization,
        languageCode: String,
    ): Map<String, String> {
        // Handled codes are EN, RU, DE, ES, PT, FR, IT, TR, ZH, JA and KO.
        return when (languageCode) {
            Language.EN.code -> {
                localization.en
            }

            Language.RU.code -> {
                localization.ru
            }

            Language.DE.code -> {
                localization.de
            }

            Language.ES.code -> {
                localization.es
            }

            Language.PT.code -> {
                localization.pt
            }

            Language.FR.code -> {
                localization.fr
            }

            Language.IT.code -> {
                localization.it
            }

            Language.TR.code -> {
                localization.tr
            }

            Language.ZH.code -> {
                localization.zh
            }

            Language.JA.code -> {
                localization.ja
            }

            Language.KO.code -> {
                localization.ko
            }

            else -> {
                // Any other code makes every text lookup throw.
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
