/*
 * Injection entry point that fills dependencies into the games notifications fragment.
 */
package notifications2

import notifications.GamesNotificationsFragment

interface NotificationsGamesInjector {
    fun inject(fragment: GamesNotificationsFragment)
}
