/*
 * Common contract for achievement events: each one exposes the AchievementType it concerns.
 */
package achievement

interface AchievementEvent {
    val type: AchievementType
}
