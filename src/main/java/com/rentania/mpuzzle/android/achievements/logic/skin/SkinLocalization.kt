package com.rentania.mpuzzle.android.achievements.logic.skin

import com.google.gson.annotations.SerializedName
import com.rentania.utils.Language
import com.rentania.utils.LocalizationHelper

/**
 * The texts of the skin's localization.json. Like the other skins' files it is keyed by language
 * code first ("en", "de", ...); each language maps an achievement id, as a string, to its title
 * and its text. The text may hold the placeholders LevelTextBuilder fills in, such as "(count)".
 */
class SkinLocalization : HashMap<String, Map<String, SkinLocalization.Texts>>() {

    class Texts(
        @SerializedName("title")
        val title: String,
        @SerializedName("text")
        val text: String,
    )

    /**
     * The texts in the app's current language, or in English when that language is missing from
     * the file. Null when neither has an entry for the id.
     */
    fun getLocalization(achievementId: Int): Texts? {
        val key = achievementId.toString()
        return get(LocalizationHelper.lang)?.get(key) ?: get(Language.EN.code)?.get(key)
    }
}
