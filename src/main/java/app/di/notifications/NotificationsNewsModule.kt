/*
 * Supplies Dagger bindings for the news-notifications screen: a presenter and the router it
 * depends on. The router wraps the app navigator and is handed to the presenter along with the
 * notification manager, social network helper and analytics manager. The coroutine scope is fixed
 * when the module is constructed.
 */
package app.di.notifications

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.notifications.NotificationsNewsPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.notifications.NotificationsPresenter
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.notifications.NotificationManager2
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import notifications.NotificationsNewsRouter
import notifications.NotificationsNewsRouterImpl

@Module
class NotificationsNewsModule(
    private val scope: CoroutineScope
) {

    @Provides
    fun provideNotificationsNewsPresenter(
        gameNotificationManager: NotificationManager2,
        notificationsNewsRouter: NotificationsNewsRouter,
        socialHelper: SocialNetwork,
        analyticsManager: EvritoAnalyticsManager
    ): NotificationsPresenter {
        // The scope comes from the module constructor rather than the graph, so each component
        // built with a new module instance hands its presenter that module's scope.
        return NotificationsNewsPresenterImpl(
            scope,
            gameNotificationManager,
            notificationsNewsRouter,
            socialHelper,
            analyticsManager
        )
    }

    @Provides
    fun provideNotificationsNewsRouter(navigationListener: AppNavigator): NotificationsNewsRouter =
        NotificationsNewsRouterImpl(navigationListener)

}
