/*
 * Callbacks through which the news presenter drives the notification list and closes the dialog.
 */
package notifications

import app.puzzle.model.Notification2

interface NewsNotificationsView {
    fun close()
    fun onNotificationRemoved(notification: Notification2)
    fun onNotificationsAdded(notifications: List<Notification2>)
    fun onNotificationViewed(notification: Notification2)
    fun showNotifications(notifications: List<Notification2>)
}
