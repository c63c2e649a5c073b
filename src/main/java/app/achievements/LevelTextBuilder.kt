/*
 * Fills an achievement level's localized template. "(count)" and "(pieces)" get plain numbers, and
 * each word placeholder gets the plural string chosen by the level's count.
 */
package app.achievements

import achievement.AchievementKey
import app.config.AchievementLevelConfig
import com.rentania.mpuzzle.android.PluralResources
import com.rentania.utils.AppContext

object LevelTextBuilder {

  private val placeholderIds: HashMap<String, Int> = hashMapOf(
      Pair("(DaysStr)", PluralResources.days),
      Pair("(HoursStr)", PluralResources.hours),
      Pair("(EventsStr)", PluralResources.events),
      Pair("(PacksStr)", PluralResources.packs)
  )

  fun buildText(localeText: String, levelConfig: AchievementLevelConfig,
                params: Map<AchievementKey, Any?>) : String {
    val count = levelConfig.count
    // The DIFFICULTY param is looked up by its text. If it is missing or unknown, "(pieces)"
    // becomes an empty string.
    val pieces = AchievementParams.difficultiesMap[params[AchievementKey.DIFFICULTY]]?.pieces?.toString() ?: ""
    var text = localeText.replace("(count)", count.toString())
        .replace("(pieces)", pieces)
    // Each placeholder becomes the plural form matching the level's count
    placeholderIds.forEach {
      // `count` is passed twice: once to choose the plural form and once as the format argument.
      // For example, a count of 3 fills "(DaysStr)" with the days plural for 3.
      text = text.replace(it.key, AppContext.getInstance().getQuantityString(it.value, count, count))
    }
    return text
  }
}
