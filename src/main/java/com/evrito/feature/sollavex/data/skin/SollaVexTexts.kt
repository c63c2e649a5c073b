/*
 * Resolves UI strings for the current app language. Each property getter reads
 * LocalizationHelper.lang on every access, picks that language's map and returns the text for its
 * key, so a language change shows up without recreating the object.
 */
package com.evrito.feature.sollavex.data.skin

import com.rentania.utils.Language
import com.rentania.utils.LocalizationHelper

class SollaVexTexts(private val localization: SollaVexLocalization) {

    private fun mapForLanguage(localization: SollaVexLocalization, languageCode: String): Map<String, String> =
        when (languageCode) {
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

    private fun lookup(key: String): String {
        // A key missing from the chosen map yields an empty string rather than an error.
        return mapForLanguage(localization, LocalizationHelper.lang)[key] ?: ""
    }

    val title: String get() = lookup("title")
    val notification: String get() = lookup("notification")
    val startDescription: String get() = lookup("start_description")
    val infoPopupTitle: String get() = lookup("info_popup_title")
    /**
     * Some property names differ from their keys: howToDescription reads info_popup_description
     * and rewardDescription reads congratulation_description.
     */
    val howToDescription: String get() = lookup("info_popup_description")
    val endDescription: String get() = lookup("end_description")
    val rewardDescription: String get() = lookup("congratulation_description")
}
