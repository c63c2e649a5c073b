/*
 * Declares the presenter contract for the local notification notifier view. Callers report a fired
 * alarm together with its notification type and time rank.
 */
package com.rentania.mpuzzle.android.user.notification.notifier

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank

interface LocalNotificationNotifierPresenter : MvpView<LocalNotificationNotifierView> {

    fun onLocalNotificationAlarm(localNotificationType: MarketingNotificationType, timeRank: TimeRank)
}
