/*
 * Builds the default notification filter and a notification repository that receives a context and
 * that filter, creating new instances on each call.
 */
package app.di2

import android.content.Context
import app.notification.filter.DefaultNotificationFilter
import app.notification.filter.NotificationFilter
import com.rentania.mpuzzle.android.market.notification.NotificationRepository
import com.rentania.mpuzzle.android.market.notification.NotificationRepositoryImpl

class NotificationModule() {
    fun provideNotificationFilterProvider(): NotificationFilter = DefaultNotificationFilter()

    fun provideNotificationRepository(context: Context, notificationFilter: NotificationFilter): NotificationRepository {
        return NotificationRepositoryImpl(context, notificationFilter)
    }
}
