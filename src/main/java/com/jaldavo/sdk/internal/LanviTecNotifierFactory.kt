/*
 * Builds a new LanviTecNotifierImpl on each call. Every notifier gets the factory's coroutine
 * scope as its parent scope, while the notification, analytics and static interactor collaborators
 * are passed in per call.
 */
package com.jaldavo.sdk.internal

internal class LanviTecNotifierFactory(
    private val coroutineScope: AppCoroutineScope
) {

    fun createNotifier(
        gameNotificationManager: NotificationController,
        evritoAnalyticsManager: AnalyticsManager,
        lanviTecStaticInteractor: LanviTecStaticInteractor
    ): LanviTecNotifier {
        return LanviTecNotifierImpl(
            parentScope = coroutineScope,
            gameNotificationManager = gameNotificationManager,
            evritoAnalyticsManager = evritoAnalyticsManager,
            lanviTecStaticInteractor = lanviTecStaticInteractor
        )
    }
}
