/*
 * Builds a notifications-games injector from a module that carries a coroutine scope.
 */
package notifications2

interface NotificationsGamesComponentFactory {
    fun createNotificationsGamesComponent(
        module: NotificationsGamesModule
    ): NotificationsGamesInjector
}
