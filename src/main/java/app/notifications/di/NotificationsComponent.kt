/*
 * Declares the injection entry point that fills in a notifications dialog fragment's dependencies.
 */
package app.notifications.di

import notifications.NotificationsDialogFragment

interface NotificationsComponent {
    fun inject(fragment: NotificationsDialogFragment)
}
