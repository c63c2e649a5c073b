package com.rentania.mpuzzle.android.user.notification.notifier

import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.market.downloader.PackageNotifier
import com.rentania.mpuzzle.android.user.notification.LocalNotificationLogger
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.mpuzzle.android.user.notification.builders.NotificationBuilderFactory
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import com.rentania.utils.analytics.EvritoAnalyticsManager
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notifycheck.NotifyCheckStrategyFactory

/**
 * On each alarm, checks whether the notification is still required, builds it, shows it through
 * the view, then records analytics, a log entry and the per-type counters.
 */
class LocalNotificationNotifierPresenterImpl(
    coroutineScope: CoroutineScope,
    private val notifyCheckStrategyFactory: NotifyCheckStrategyFactory,
    private val localNotificationBuilderFactory: NotificationBuilderFactory,
    private val notificationSettings: LocalNotificationSettings,
    private val localNotificationLogger: LocalNotificationLogger,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val notificationProvider: PackageNotifier
) : BasePresenter<LocalNotificationNotifierView>(coroutineScope),
    LocalNotificationNotifierPresenter {
    private val disposables = CompositeDisposable()

    override fun attachView(view: LocalNotificationNotifierView) {
        super.attachView(view)
        notificationProvider.createForegroundNotification("")
    }

    override fun detachView() {
        super.detachView()
        disposables.dispose()
    }

    override fun onLocalNotificationAlarm(localNotificationType: MarketingNotificationType, timeRank: TimeRank) {
        coroutineScope.launch {
            prepareLocalNotificationTemplate(localNotificationType, timeRank)?.let {
                // If the view detached while the template was being prepared, the notification is
                // dropped and no counters or analytics are recorded.
                view?.let { view -> showNotification(view, it, timeRank) }
            }
        }
    }

    private fun showNotification(view: LocalNotificationNotifierView, localNotificationTemplate: LocalNotificationTemplate, timeRank: TimeRank) {
        view.notify(localNotificationTemplate, timeRank)
        // The stored string index is reported one-based, e.g. a stored 2 is sent as 3; -1 means no
        // index is stored for this rank.
        evritoAnalyticsManager.sendLocalNotificationShowed(localNotificationTemplate.type, timeRank, notificationSettings.getLastStringIndexFor(timeRank)?.plus(1) ?: -1)
        localNotificationLogger.logNotify(localNotificationTemplate.type)

        // Counters change only after the view was asked to notify; types not listed below leave
        // the settings untouched.
        updateNotifyCounters(localNotificationTemplate.type)
    }

    private fun updateNotifyCounters(localNotificationType: MarketingNotificationType) {
        when (localNotificationType) {
            MarketingNotificationType.COMPLETE_FIRST_PUZZLE -> {
                notificationSettings.isCompleteFirstPuzzleNotificationShowed = true
            }
            MarketingNotificationType.BACK_CHURN_USER -> {
                notificationSettings.incBackChurnUserNotifyCounter()
            }
            MarketingNotificationType.BACK_ACTIVE_USER -> {
                notificationSettings.incBackActiveUserNotifyCounter()
                // BackActiveUserRule compares this timestamp with the last puzzle completion so
                // that one completion gets one reminder.
                notificationSettings.backActiveUserNotifyDate = System.currentTimeMillis()
            }
            MarketingNotificationType.EVERY_AFTERNOON -> {
                notificationSettings.incEveryAfternoonNotifyCounter()
            }
            MarketingNotificationType.EVERY_EVENING -> {
                notificationSettings.incEveryEveningNotifyCounter()
            }
            else -> {}
        }
    }

    private suspend fun prepareLocalNotificationTemplate(notificationType: MarketingNotificationType, timeRank: TimeRank): LocalNotificationTemplate? {
        val checkStrategy = notifyCheckStrategyFactory.createCheckStrategy(notificationType)
        // When the strategy says not required, nothing is built or logged and the alarm shows
        // nothing.
        if (!checkStrategy.isRequired()) {
            return null
        }

        localNotificationLogger.logBuild(notificationType)
        return localNotificationBuilderFactory.build(notificationType, timeRank)
    }
}
