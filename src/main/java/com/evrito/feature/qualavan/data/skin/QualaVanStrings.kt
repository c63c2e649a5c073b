/*
 * Gives the skin's display texts in the app's current language. Each getter passes a fixed key to
 * lookup, which picks one language's map and reads the value from it.
 */
package com.evrito.feature.qualavan.data.skin

import com.rentania.utils.Language
import com.rentania.utils.LocalizationHelper

class QualaVanStrings(private val localization: QualaVanLocalization) {
    /**
     * A code outside these eleven languages throws instead of falling back to English. A new
     * Language therefore needs a branch here and a field in QualaVanLocalization.
     */
    private fun getLanguageMap(localization: QualaVanLocalization, languageCode: String): Map<String, String> {
        return when (languageCode) {
            Language.EN.code -> localization.en
            Language.RU.code -> localization.ru
            Language.DE.code -> localization.de
            Language.ES.code -> localization.es
            Language.PT.code -> localization.pt
            Language.FR.code -> localization.fr
            Language.IT.code -> localization.it
            Language.TR.code -> localization.tr
            Language.ZH.code -> localization.zh
            Language.JA.code -> localization.ja
            Language.KO.code -> localization.ko
            else -> throw RuntimeException("Unknown language code")
        }
    }

    private fun lookup(key: String): String {
        // The language is read from LocalizationHelper on every call, so a language switch takes
        // effect without a new instance. A key missing from the chosen map gives an empty string
        // instead of an error, so a map without "subtitle" makes getSubtitle return an empty
        // string.
        return getLanguageMap(localization, LocalizationHelper.lang).getOrElse(key, { "" })
    }

    fun getTitle(): String {
        return lookup("title")
    }

    fun getSubtitle(): String {
        return lookup("subtitle")
    }

    fun getDescription(): String {
        return lookup("description")
    }
}
