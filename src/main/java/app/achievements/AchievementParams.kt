/*
 * Turns the raw params of an achievement into typed values: fixed string maps give enum values,
 * 0/1 ints become booleans, and the remaining keys go to enum lookups or plain casts. Each getter
 * returns null when its param is absent, and the map-based getters also return null when the
 * string has no entry. `getRotation` and `getFeed` are the only getters that throw, and only for a
 * present value other than 0 or 1. `difficultiesMap` is also read by `LevelTextBuilder` to fill in
 * piece counts.
 */
package app.achievements

import achievement.Achievement
import achievement.AchievementKey
import achievement.BuyType
import achievement.CharityType
import achievement.EventType
import achievement.PiecesType
import app.pattern.DifficultyLevel
import app.pattern.PatternType
import com.rentania.mpuzzle.android.achievements.logic.AchievementException
import com.rentania.mpuzzle.android.boosts.BoostType

object AchievementParams {

  fun getIsFirstSolve(achievement: Achievement): Boolean? {
    return achievement.getParamBoolean(AchievementKey.IS_FIRST_SOLVE)
  }

  /**
   * Both "Starter" and "Beginner" map to BEGINNER, and "Expert" maps to GRANDMASTER. Keys are
   * case-sensitive, so "kids" finds no entry and `getDifficultyLevel` returns null.
   */
  val difficultiesMap: HashMap<String, DifficultyLevel> = hashMapOf(
    Pair("Kids", DifficultyLevel.KIDS),
    Pair("Starter", DifficultyLevel.BEGINNER),
    Pair("Beginner", DifficultyLevel.BEGINNER),
    Pair("Advanced", DifficultyLevel.ADVANCED),
    Pair("Professional", DifficultyLevel.PROFESSIONAL),
    Pair("Master", DifficultyLevel.MASTER),
    Pair("Expert", DifficultyLevel.GRANDMASTER)
  )

  fun getDifficultyLevel(achievement: Achievement): DifficultyLevel? {
    return achievement.getParamString(AchievementKey.DIFFICULTY)?.let { difficulty -> difficultiesMap[difficulty] }
  }

  /**
   * "notStandart" yields every PatternType except DEFAULT. The param text must match these
   * spellings exactly.
   */
  val cutoutMap: HashMap<String, List<PatternType>> = hashMapOf(
    Pair("notStandart", PatternType.entries.filter { it != PatternType.DEFAULT }),
    Pair("standart", listOf(PatternType.DEFAULT))
  )

  fun getPatternTypes(achievement: Achievement): List<PatternType>? {
    return achievement.getParamString(AchievementKey.CUTOUT)?.let { cutout -> cutoutMap[cutout] }
  }

  /**
   * "0" is a key with a null value, so `getBoosts` drops it just as it drops an unknown name.
   */
  val boostMap: HashMap<String, BoostType?> = hashMapOf(
    Pair("0", null),
    Pair("edge", BoostType.EDGES),
    Pair("magnet", BoostType.MAGNET),
    Pair("preview", BoostType.GHOST)
  )

  fun getBoosts(achievement: Achievement): List<BoostType>? {
    // For example, "edge, magnet,foo" gives [EDGES, MAGNET], and "0" gives an empty list rather
    // than null. Null comes back only when the param is missing.
    return achievement.getParamString(AchievementKey.BOOST)?.split(",")?.mapNotNull { boostName -> boostMap[boostName.trim()] }
  }

  @Throws(AchievementException::class)
  fun getRotation(achievement: Achievement): Boolean? {
    // The inner `return` leaves the function directly. A missing param gives null, while a present
    // value such as 2 throws AchievementException.
    return achievement.getParamInt(AchievementKey.ROTATE)?.let { rotation ->
      return when (rotation) {
        0 -> false
        1 -> true
        else -> throw AchievementException("Unknown rotate param")
      }
    }
  }

  @Throws(AchievementException::class)
  fun getFeed(achievement: Achievement): Boolean? {
    // Uses the same 0/1 rule as `getRotation`, with its own error message.
    return achievement.getParamInt(AchievementKey.FEED)?.let { rotation ->
      return when (rotation) {
        0 -> false
        1 -> true
        else -> throw AchievementException("Unknown feed param")
      }
    }
  }

  /**
   * TYPE is shared by this getter, `getBuyForCoinsType` and `getPiecesType`. The caller decides
   * which enum the text is parsed into.
   */
  fun getEventType(achievement: Achievement): EventType? {
    return achievement.getParamString(AchievementKey.TYPE)?.let { key -> EventType.byKey(key) }
  }

  fun getBuyForCoinsType(achievement: Achievement): BuyType? {
    return achievement.getParamString(AchievementKey.TYPE)?.let { key -> BuyType.byKey(key) }
  }

  fun getSubscriptionType(achievement: Achievement): CharityType? {
    // Reads the raw map and casts, so a missing value or a non-String value both give null.
    return (achievement.params[AchievementKey.SUBSCRIPTION_TYPE] as? String)?.let { CharityType.findByKey(it) }
  }

  fun getPiecesType(achievement: Achievement): PiecesType? {
    return achievement.getParamString(AchievementKey.TYPE)?.let { key -> PiecesType.byKey(key) }
  }

  @Suppress("UNCHECKED_CAST")
  fun getPack(achievement: Achievement): List<String>? {
    // Because of type erasure, the cast only checks that the value is a List. Its elements are not
    // checked until they are read as String.
    return achievement.params[AchievementKey.PACK] as? List<String>
  }
}
