/*
 * Builds a notifications injection component from a given notifications module instance.
 */
package app.notifications.di

interface NotificationsComponentFactory {
    fun createNotificationsComponent(module: NotificationsModule): NotificationsComponent
}
