/*
 * Looks up tournament title texts in the downloaded localization, picking the map for the app's
 * current language on every call and building the key from an id, so titleResultUp(4) reads
 * "title_result_4_up". A missing key yields an empty string, and a language outside the eleven
 * handled here throws.
 */
package tournament

import com.rentania.utils.Language
import com.rentania.utils.LocalizationHelper

class LocalizedStrings(val localization: TournamentLocalization) {

    fun title(id: Int): String {
        return lookup("title_$id")
    }

    val titleTemplate: String
        get() = lookup("title_template")

    val titleLevelUpTemplate: String
        get() = lookup("title_template_for_level_up")

    fun titleResultUp(id: Int): String {
        return lookup("title_result_${id}_up")
    }

    fun titleResultDown(id: Int): String {
        return lookup("title_result_${id}_down")
    }

    fun titleResultSame(id: Int): String {
        return lookup("title_result_${id}_same")
    }

    /**
     * A code not listed throws RuntimeException instead of falling back to another language.
     */
    private fun selectLanguageMap(localization: TournamentLocalization, languageCode: String): Map<String, String> {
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
        // The language is read on each lookup, so a language change applies without creating a new
        // instance.
        return selectLanguageMap(localization, LocalizationHelper.lang)[key] ?: ""
    }
}
