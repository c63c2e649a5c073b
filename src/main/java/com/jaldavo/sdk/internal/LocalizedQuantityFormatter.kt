/*
 * Fills placeholders in a localized level text. (count) becomes the level count, (pieces) becomes
 * the difficulty level looked up from params, and each quantity token becomes a plural string
 * chosen for that count. Example: with count 3, "(count) (DaysStr)" becomes "3" followed by the
 * days plural resolved for 3.
 */
package com.jaldavo.sdk.internal

import achievement.AchievementKey

object LocalizedQuantityFormatter {
    private val quantityKeys = hashMapOf(
        "(DaysStr)" to StringIds.days,
        "(HoursStr)" to StringIds.hours,
        "(EventsStr)" to StringIds.events,
        "(PacksStr)" to StringIds.packs
    )

    fun formatLevelText(
        localeText: String,
        levelConfig: LevelConfig,
        params: Map<AchievementKey, Any>
    ): String {
        val count = levelConfig.count
        val difficultyObject = DifficultyRegistry.difficulties[params[AchievementKey.DIFFICULTY]]
        // A missing or unknown difficulty removes (pieces) from the text.
        val difficulty = difficultyObject?.level?.toString() ?: ""
        var formattedText = localeText.replace("(count)", count.toString())
            .replace("(pieces)", difficulty)
        for (it in quantityKeys) {
            val localizedText = AppContextHolder.getInstance().getResources().getQuantityString(
                it.value,
                count, count)
            formattedText = formattedText.replace(it.key, localizedText)
        }
        return formattedText
    }
}
