/*
 * Declares the single injection entry point for the news notifications fragment.
 */
package app.di.notifications

import notifications.NewsNotificationsFragment

interface NotificationsNewsInjector {
    fun inject(fragment: NewsNotificationsFragment)
}
