/*
 * Supplies the notification presenter and goals router for one achievement notification. The
 * coroutine scope and achievement id are passed into the module's constructor rather than taken
 * from the graph, so each dialog needs its own module instance. The other presenter dependencies
 * come from the enclosing graph.
 */
package app.achievements.di

import achievement.notification.AchievementNotificationPresenter
import achievement.notification.AchievementNotificationPresenterImpl
import achievement.notification.GoalsRouter
import achievement.notification.GoalsRouterImpl
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import obterix.AchievementEventSource
import app.sound.SoundPlayer

@Module
class AchievementNotificationModule(
	private val coroutineScope: CoroutineScope,
	private val achievementId: Int
) {
	/**
	 * This provider is unscoped, so each request builds a new presenter bound to this module's
	 * scope and id.
	 */
	@Provides
	fun provideAchievementNotificationPresenter(
		achievementsManager: AchievementManager,
		achievementsNotificationManager: AchievementEventSource,
		achievementsSoundManager: SoundPlayer,
		router: GoalsRouter
	): AchievementNotificationPresenter = AchievementNotificationPresenterImpl(
		coroutineScope,
		achievementId,
		achievementsManager,
		achievementsNotificationManager,
		achievementsSoundManager,
		router
	)

	@Provides
	fun provideAchievementNotificationRouter(navigation: AppNavigator): GoalsRouter = GoalsRouterImpl(navigation)
}
