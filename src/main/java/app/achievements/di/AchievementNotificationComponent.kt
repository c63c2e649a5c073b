/*
 * Dagger subcomponent that uses AchievementNotificationModule to inject dependencies into an
 * AchievementNotificationDialog.
 */
package app.achievements.di

import achievement.notification.AchievementNotificationDialog
import dagger.Subcomponent

@Subcomponent(modules = [AchievementNotificationModule::class])
interface AchievementNotificationComponent {
	fun inject(dialog: AchievementNotificationDialog)
}
