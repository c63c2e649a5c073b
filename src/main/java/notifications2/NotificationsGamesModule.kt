/*
 * Supplies the games-notifications presenter. The coroutine scope is fixed when the module is
 * built, and the notification manager, analytics manager and click handler arrive as call
 * arguments.
 */
package notifications2

import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecClickHandler
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticPresenter
import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticPresenterImpl
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.notifications.NotificationManager2
import kotlinx.coroutines.CoroutineScope

class NotificationsGamesModule(
    private val coroutineScope: CoroutineScope
) {

    fun provideNotificationsGamesPresenter(
        gameNotificationManager: NotificationManager2,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        lanviTecStaticInteractor: LanviTecClickHandler
    ): LanviTecStaticPresenter {
        // Each call builds a new presenter instance. They all share the single coroutine scope
        // held by this module.
        return LanviTecStaticPresenterImpl(
            coroutineScope,
            gameNotificationManager,
            evritoAnalyticsManager,
            lanviTecStaticInteractor
        )
    }
}
