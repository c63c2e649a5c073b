/*
 * Exposes localized subscription-screen texts as computed properties. Each property looks up a
 * fixed key in the language map chosen by LocalizationHelper.lang. The lookup repeats on every
 * read, so a change of current language shows on the next access.
 */
package com.rentania.data

import com.rentania.utils.Language
import com.rentania.utils.LocalizationHelper

class SubscriptionTexts constructor(
    private val localization: CharitySubscriptionLocalization
) {
    private fun localize(key: String): String {
        // A key missing from the chosen map yields an empty string rather than null.
        return getLanguageMap(localization, LocalizationHelper.lang)[key] ?: ""
    }

    private fun getLanguageMap(localization: CharitySubscriptionLocalization, languageCode: String): Map<String, String> {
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

    /**
     * No caching: each read selects the map again and looks up its key, for example
     * "item_report_title" in the map for the current language.
     */
    val itemReportTitle: String get() = localize("item_report_title")
    val itemReportDescription: String get() = localize("item_report_description")
    val itemAvatarsTitle: String get() = localize("item_avatars_title")
    val itemAvatarsDescription: String get() = localize("item_avatars_description")
    val itemAchievementTitle: String get() = localize("item_achievement_title")
    val itemAchievementDescription: String get() = localize("item_achievement_description")
    val itemCategoryTitle: String get() = localize("item_category_title")
    val itemCategoryDescription: String get() = localize("item_category_description")
    val popupTitle: String get() = localize("popup_title")
}
