/*
 * Dagger module that carries a CoroutineScope passed in through its constructor, so whoever
 * creates the module decides the scope's lifetime. That scope is handed to the exit-game presenter
 * built here, along with notifications, navigation, a click handler and analytics taken from the
 * graph.
 */
package app.di4

import com.rentania.presentation.ExitGamePresenter
import com.rentania.presentation.ExitGamePresenterImpl
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecClickHandler
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.notifications.NotificationManager2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
class ExitGameModule(
	val coroutineScope: CoroutineScope
)
{
	@Provides
	@FragmentScope
	fun provideExitgamePresenter(
		gameNotificationManager: NotificationManager2,
		navigation: AppNavigator,
		lanviTecStaticInteractor: LanviTecClickHandler,
		evritoAnalyticsManager : EvritoAnalyticsManager
	): ExitGamePresenter =
		ExitGamePresenterImpl(coroutineScope, gameNotificationManager, navigation, lanviTecStaticInteractor, evritoAnalyticsManager = evritoAnalyticsManager)
}
