/*
 * Dagger module that builds the notifications presenter and its news router. The CoroutineScope
 * given when the module is constructed goes to every presenter it creates. The router provided
 * below is one of the presenter's dependencies.
 */
package com.jaldavo.sdk.internal

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope

@Module
internal class NotificationsModule(private val coroutineScope: CoroutineScope) {

    /**
     * Returns the contract type, so injectors see only NotificationsContract and never the
     * concrete NotificationsPresenter.
     */
    @Provides
    fun createNotificationsController(
        gameNotificationManager: NotificationController,
        notificationsNewsRouter: NewsNotificationsRouter,
        socialHelper: SocialHelper,
        analyticsManager: AnalyticsManager,
        yearReviewManager: YearReviewManager
    ): NotificationsContract =
        NotificationsPresenter(
            coroutineScope,
            gameNotificationManager,
            notificationsNewsRouter,
            socialHelper,
            analyticsManager,
            yearReviewManager
        )

    /**
     * Wraps the injected ScreenNavigator2 in NewsNotificationsRouterImpl.
     */
    @Provides
    fun createNewsRouter(navigationListener: ScreenNavigator2): NewsNotificationsRouter =
        NewsNotificationsRouterImpl(navigationListener)
}
