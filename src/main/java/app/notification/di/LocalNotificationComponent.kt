/*
 * Declares a single inject method that takes a LocalNotificationBroadcastReceiver and supplies its
 * dependencies.
 */
package app.notification.di

import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationBroadcastReceiver

interface LocalNotificationComponent {
    fun inject(broadcastReceiver: LocalNotificationBroadcastReceiver)
}
