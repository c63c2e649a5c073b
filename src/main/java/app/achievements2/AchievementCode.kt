/*
 * Achievement implementation that stores only the identifier given at construction.
 */
package app.achievements2

class AchievementCode(override val achievementId: Int) : Achievement
