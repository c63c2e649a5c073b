/*
 * Builds the notifications manager, passing the coroutine scope the factory holds to every
 * instance it creates.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.presentation.ExitGamePresenter

class NotificationsModuleFactory(
    private val coroutineScope: CoroutineScope
) {

    fun createNotificationsManager(
        gameNotificationManager: NotificationController,
        navigation: ScreenNavigator2,
        lanviTecStaticInteractor: LanviTecStaticInteractor,
        evritoAnalyticsManager: AnalyticsManager,
    ): ExitGamePresenter {
        // Each call returns a new NotificationsManagerImpl, but all of them share the factory's
        // scope.
        return NotificationsManagerImpl(
            coroutineScope = coroutineScope,
            gameNotificationManager = gameNotificationManager,
            navigation = navigation,
            lanviTecStaticInteractor = lanviTecStaticInteractor,
            evritoAnalyticsManager = evritoAnalyticsManager,
        )
    }
}
