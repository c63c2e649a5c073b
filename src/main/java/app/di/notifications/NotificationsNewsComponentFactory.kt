/*
 * Builds the news-notifications injector from a module that carries a coroutine scope.
 */
package app.di.notifications

interface NotificationsNewsComponentFactory {
    fun createNotificationsNewsComponent(module: NotificationsNewsModule): NotificationsNewsInjector
}
