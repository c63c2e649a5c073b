/*
 * Creates the achievement notification subcomponent from a module that carries per-dialog values.
 */
package app.achievements.di

interface AchievementNotificationComponentFactory {
	fun createAchievementNotificationComponent(
		module: AchievementNotificationModule
	): AchievementNotificationComponent
}
