/*
 * Presents local notifications when an alarm fires. It resolves a check for the notification type,
 * and only if that check reports enabled does it log preparation and fetch a template for the type
 * and time rank. With a template and an attached view, it shows the notification, reports it to
 * analytics and the logger, then updates the schedule store according to the type. Work runs in
 * the presenter's coroutine scope, and detaching disposes the shared disposables.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.CompositeDisposable
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.user.notification.LocalNotificationLogger
import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationNotifierPresenter
import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationNotifierView

class LocalNotificationNotifierPresenter2(
  coroutineScope: CoroutineScope,
  private val notifyCheckStrategyFactory: TypeResolver2,
  private val localNotificationBuilderFactory: ScheduleSource,
  private val notificationSettings: NotificationScheduleStore,
  private val localNotificationLogger: LocalNotificationLogger,
  private val evritoAnalyticsManager: AnalyticsManager,
  private val notificationProvider: ForegroundNotifier
) : BasePresenter<LocalNotificationNotifierView>(coroutineScope), LocalNotificationNotifierPresenter {

	private val disposables = CompositeDisposable()

	override fun attachView(view: LocalNotificationNotifierView) {
		super.attachView(view)
		view.also { notificationProvider.setChannelName("") }
	}

	override fun detachView() {
		super.detachView()
		disposables.dispose()
	}

	override fun onLocalNotificationAlarm(localNotificationType: NotificationType2, timeRank: TimeRank) {
		// The view is read after the suspending preparation finishes, so if the view was detached
		// in the meantime nothing is shown or tracked.
		presenterScope.launch {
			prepareLocalNotificationTemplate(localNotificationType, timeRank)?.let { localNotificationTemplate ->
				view?.let { showNotificationView(it, localNotificationTemplate, timeRank) }
			}
		}
	}

	private fun showNotificationView(
		view: LocalNotificationNotifierView,
		localNotificationTemplate: LocalNotificationTemplate,
		timeRank: TimeRank
	) {
		view.show(localNotificationTemplate, timeRank)

		evritoAnalyticsManager.trackLocalNotificationShowed(
			localNotificationTemplate.type,
			timeRank,
			notificationSettings.getRankIndex(timeRank)?.let { it + 1 } ?: -1
		)

		localNotificationLogger.logShown(localNotificationTemplate.type)

		updateSettingsAfterNotification(localNotificationTemplate.type)
	}

	private fun updateSettingsAfterNotification(localNotificationType: NotificationType2) {
		// Only these five types change stored settings; every other type leaves them untouched.
		when (localNotificationType) {
			NotificationType2.BACK_ACTIVE_USER -> {
				notificationSettings.clear()
				notificationSettings.setLastShownTime(System.currentTimeMillis())
			}
			NotificationType2.BACK_CHURN_USER -> notificationSettings.reset()
      NotificationType2.EVERY_AFTERNOON -> notificationSettings.schedule()
      NotificationType2.EVERY_EVENING -> notificationSettings.cancel()
			NotificationType2.COMPLETE_FIRST_PUZZLE -> notificationSettings.setEnabled(true)
			else -> {}
		}
	}

	private suspend fun prepareLocalNotificationTemplate(
    notificationType: NotificationType2,
		timeRank: TimeRank
	): LocalNotificationTemplate? {
		// awaitEnabled suspends; when it yields false nothing is logged and null is returned.
		return if (notifyCheckStrategyFactory.resolve(notificationType).awaitEnabled()) {
			localNotificationLogger.logPrepared(notificationType)
			localNotificationBuilderFactory.getSchedule(notificationType, timeRank)
		} else {
			null
		}
	}

}
