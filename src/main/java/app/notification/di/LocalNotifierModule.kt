/*
 * Builds the objects that present and post local notifications once they fire. The check-strategy
 * factory and the builder helper are inputs to later providers. The helper goes into the builder
 * factory, and both the check-strategy factory and the builder factory go into the presenter. The
 * presenter provider also creates a PackageNotifierImpl itself instead of taking one as a
 * parameter. The class keeps no state, so each provider call builds new objects.
 */
package app.notification.di

import android.content.Context
import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.market.downloader.DownloadEventType
import com.rentania.mpuzzle.android.market.downloader.PackageNotifierImpl
import com.rentania.mpuzzle.android.user.notification.LocalNotificationLogger
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.android.user.notification.builders.LocalNotificationBuilderHelper
import com.rentania.mpuzzle.android.user.notification.builders.NotificationBuilderFactory
import com.rentania.mpuzzle.android.user.notification.builders.NotificationBuilderFactoryImpl
import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationNotifierPresenter
import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationNotifierPresenterImpl
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.sollavex.domain.SollaVexController
import kotlinx.coroutines.CoroutineScope

class LocalNotifierModule {

    /**
     * Takes no arguments. A new NotifyCheckStrategyFactoryImpl is returned each time, for use by
     * the presenter provider.
     */
    fun provideNotifyCheckStrategyFactory(): review.prompt.NotifyCheckStrategyFactory {
        return review.prompt.NotifyCheckStrategyFactoryImpl()
    }

    /**
     * Wraps the notification settings. The helper is then handed to
     * provideLocalNotificationBuilderFactory.
     */
    fun provideLocalNotificationBuilderHelper(
        localNotificationSettings: LocalNotificationSettings,
    ): LocalNotificationBuilderHelper {
        return LocalNotificationBuilderHelper(localNotificationSettings)
    }

    /**
     * LocalNotificationSettings reaches the builder factory twice: once inside the helper and once
     * directly as notificationSettings. The arguments below are passed in parameter order.
     */
    fun provideLocalNotificationBuilderFactory(
        localNotificationBuilderHelper: LocalNotificationBuilderHelper,
        dbPackagesRepository: SocialPuzzleStore,
        gameInteractor: GameInteractor,
        charityEventManager: CharityEventManager,
        sollaVexManager: SollaVexController,
        notificationSettings: LocalNotificationSettings,
    ): NotificationBuilderFactory {
        return NotificationBuilderFactoryImpl(
            localNotificationBuilderHelper,
            dbPackagesRepository,
            gameInteractor,
            charityEventManager,
            sollaVexManager,
            notificationSettings
        )
    }

    /**
     * Takes a CoroutineScope from the caller and passes it to the presenter. The presenter's work
     * runs in whatever scope is supplied here.
     */
    fun provideLocalNotificationNotifierPresenter(
        context: Context,
        coroutineScope: CoroutineScope,
        notifyCheckStrategyFactory: review.prompt.NotifyCheckStrategyFactory,
        localNotificationBuilderFactory: NotificationBuilderFactory,
        notificationSettings: LocalNotificationSettings,
        localNotificationLogger: LocalNotificationLogger,
        evritoAnalyticsManager: EvritoAnalyticsManager,
    ): LocalNotificationNotifierPresenter {

        // Built here rather than injected, tagged with DownloadEventType.LOCAL_NOTIFIER and the
        // given Context. Each presenter therefore gets its own notifier.
        val packageNotifier = PackageNotifierImpl(DownloadEventType.LOCAL_NOTIFIER, context)

        // The scope is passed first and the locally built packageNotifier last. The other
        // arguments follow the parameter order.
        return LocalNotificationNotifierPresenterImpl(
            coroutineScope,
            notifyCheckStrategyFactory,
            localNotificationBuilderFactory,
            notificationSettings,
            localNotificationLogger,
            evritoAnalyticsManager,
            packageNotifier
        )
    }
}
