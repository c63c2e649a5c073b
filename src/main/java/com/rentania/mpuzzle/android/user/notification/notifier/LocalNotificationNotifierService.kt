/*
 * Handles intents that carry a notification id on the IntentService worker thread. It maps the id
 * to a LocalNotificationType and passes it to the presenter, which answers through this service as
 * its view. Through that view the presenter can post a notification that opens MainActivity, or
 * schedule a later one through LocalNotificationScheduler. The presenter is attached in onCreate
 * right after injection and detached in onDestroy, so view callbacks only happen between those two
 * calls.
 */
package com.rentania.mpuzzle.android.user.notification.notifier

import android.app.IntentService
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.core.di.AppComponentProvider
import app.core.di.notification.LocalNotificationModule
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.market.downloader.LocalNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotification
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduler
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.mpuzzle.android.user.notification.schedule.ScheduleRule
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.TextUtils2
import javax.inject.Inject

class LocalNotificationNotifierService :
        IntentService("LocalNotificationNotifierService"),
        LocalNotificationNotifierView {

    /**
     * Resolved on first use, so getSystemService runs only once the service has its context.
     */
    private val notificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @Inject
    lateinit var localNotificationNotifierPresenter: LocalNotificationNotifierPresenter

    @Inject
    lateinit var localNotificationScheduler: LocalNotificationScheduler

    override fun showNotification(localNotificationTemplate: LocalNotificationTemplate) {
        val intent = Intent(this, MainActivity::class.java)
        // MainActivity gets the type and the target page under "local_notification".
        intent.putExtra(
                "local_notification",
                LocalNotification(localNotificationTemplate.type, localNotificationTemplate.gotoPageName)
        )
        // The type id is the request code, so each type has its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing intent for the same type.
        val notificationPendingIntent = PendingIntent.getActivity(
                this,
                localNotificationTemplate.type.id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Null template resources fall back to defaults: the app's notification icon here and
        // notification_bg_color for the colour below.
        val builder = NotificationCompat.Builder(this, "DEFAULT_CHANNEL")
                .setSmallIcon(localNotificationTemplate.smallIconRes
                        ?: R.drawable.icon_notification)
                .setLargeIcon(localNotificationTemplate.largeIcon)
                .apply {
                    localNotificationTemplate.titleRes?.let {
                        setContentTitle(getString(it))
                    }

                    localNotificationTemplate.textRes?.let {
                        val content = TextUtils2.formatText(getString(it))
                        setContentText(content)
                        // The big text style shows the full formatted text when the notification
                        // is expanded.
                        setStyle(NotificationCompat.BigTextStyle()
                                .bigText(content))
                    }

                    setColor(ContextCompat.getColor(this@LocalNotificationNotifierService,
                            localNotificationTemplate.colorRes
                                    ?: R.color.notification_bg_color))
                    // setStyle keeps only the last style given, so a big picture replaces the big
                    // text style set above. bigLargeIcon(null) hides the large icon while the
                    // notification is expanded.
                    localNotificationTemplate.bigPicture?.let { bigPicture ->
                        val bigPictureStyle = NotificationCompat.BigPictureStyle()
                        bigPictureStyle.bigPicture(bigPicture)
                        setStyle(bigPictureStyle.bigLargeIcon(null))
                    }
                    setAutoCancel(true)
                    setContentIntent(notificationPendingIntent)
                }

        val notification = builder.build()
        // The type id is also the notification id, so a new notification of the same type replaces
        // the one already shown.
        notificationManager.notify(localNotificationTemplate.type.id, notification)
    }

    override fun onCreate() {
        super.onCreate()
        AppComponentProvider.getInstance().getComponent()
                .createLocalNotificationComponent(LocalNotificationModule(this))
                .inject(this)

        // Must follow inject(), because the presenter is a lateinit field.
        localNotificationNotifierPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        localNotificationNotifierPresenter.detachView()
    }

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        // A missing extra gives Int.MIN_VALUE. When fromId returns null for that value or any
        // unknown id, the intent is dropped.
        val id = intent.getIntExtra("notification_id", Int.MIN_VALUE)
        val notificationType = LocalNotificationType.fromId(id) ?: return
        localNotificationNotifierPresenter.handleNotification(notificationType)
    }

    override fun scheduleLocalNotification(localNotificationType: LocalNotificationType, scheduleRule: ScheduleRule) {
        localNotificationScheduler.schedule(this, localNotificationType, scheduleRule)
    }
}
