/*
 * Holds a level's reward kind and its coin and magnet amounts as plain integers.
 */
package app.levels

data class LevelReward(
    val type: RewardType,
    val coins: Int,
    val magnets: Int
)
