/*
 * Achievement event with a caller-chosen type and no extra data.
 */
package achievement

data class AchievementDefaultEvent(override val type: AchievementType) : AchievementEvent
