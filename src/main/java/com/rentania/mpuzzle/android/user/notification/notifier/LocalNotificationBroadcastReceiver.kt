package com.rentania.mpuzzle.android.user.notification.notifier

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import com.jaldavo.sdk.internal.ColorRes
import com.jaldavo.sdk.internal.CrashReporter
import com.jaldavo.sdk.internal.DrawableRes
import com.jaldavo.sdk.internal.LocalNotificationData
import com.jaldavo.sdk.internal.LocalNotificationNotifierComponentProvider
import com.jaldavo.sdk.internal.LocalNotificationNotifierModule
import com.jaldavo.sdk.internal.LocalNotificationNotifierPresenter
import com.jaldavo.sdk.internal.LocalNotificationScheduling
import com.jaldavo.sdk.internal.LocalNotificationTemplate
import com.jaldavo.sdk.internal.NotificationType
import com.jaldavo.sdk.internal.StringUtils
import javax.inject.Inject

/**
 * Acts as the presenter's view. onReceive injects itself, and the presenter calls back into
 * showNotification.
 */
class LocalNotificationBroadcastReceiver : BroadcastReceiver(), LocalNotificationNotifierView {

    companion object {
        private const val LOCAL_NOTIFICATION = "local_notification"
    }

    @Inject
    lateinit var localNotificationNotifierPresenter: LocalNotificationNotifierPresenter

    @Inject
    lateinit var notificationScheduler: LocalNotificationScheduling

    private lateinit var notificationManager: NotificationManager
    private lateinit var context: Context

    override fun onReceive(context: Context, intent: Intent) {
        // Stored because showNotification runs later, through the presenter, and needs it to build
        // intents and resolve colours.
        this.context = context
        (context.applicationContext as LocalNotificationNotifierComponentProvider)
            .createFeature(LocalNotificationNotifierModule())
            .inject(this)
        // Must be set before attachView below, because the presenter may call showNotification
        // from onNotificationTriggered.
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        localNotificationNotifierPresenter.attachView(this)

        try {
            // A missing extra reads as Int.MIN_VALUE. A null type is ignored further down.
            val notificationType: NotificationType? =
                NotificationType.fromId(intent.getIntExtra("notification_id",
                    Int.MIN_VALUE))
            // An intent without a rank falls back to TimeRank.NOTHING.
            val timeRank = intent.getSerializableExtra("notification_time_rank") as TimeRank?
                ?: TimeRank.NOTHING
            // NEW_USER_NOT_SOLVED is never forwarded to the presenter.
            if (notificationType != null && notificationType !== NotificationType.NEW_USER_NOT_SOLVED) {

                localNotificationNotifierPresenter.onNotificationTriggered(notificationType, timeRank)
            }

        } catch (re: RuntimeException) {
            // Runtime failures are reported and swallowed so the broadcast never crashes the app.
            CrashReporter.recordError(re)
            re.printStackTrace()
        }

    }

    override fun showNotification(
        localNotificationTemplate: LocalNotificationTemplate,
        timeRank: TimeRank
    ) {
        val notificationIntent = Intent(context, MainActivity::class.java)
        notificationIntent.putExtra(
            LOCAL_NOTIFICATION,
            LocalNotificationData(localNotificationTemplate.type, localNotificationTemplate.gotoPageName, timeRank)
        )

        // The type id as request code gives one PendingIntent per type. FLAG_UPDATE_CURRENT
        // replaces the extras of an earlier one of the same type.
        val pIntent = PendingIntent.getActivity(context,
            localNotificationTemplate.type.id,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // On Android 8+ a channel with this id must already exist, or the notification is not
        // shown.
        val notificationBuilder = NotificationCompat.Builder(context, "DEFAULT_CHANNEL")
        notificationBuilder.setSmallIcon(localNotificationTemplate.smallIconResId
            ?: DrawableRes.icon_notification)
        notificationBuilder.setLargeIcon(localNotificationTemplate.largeIcon)
        localNotificationTemplate.title?.let { notificationBuilder.setContentTitle(it) }
        // Escape sequences in the template text are unescaped before display.
        localNotificationTemplate.text?.let { text ->
            val string2show = StringUtils.unescapeJavaString(text)
            notificationBuilder.setContentText(string2show)
            notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(string2show))
        }
        val color =
            localNotificationTemplate.color ?: ColorRes.notification_bg_color
        notificationBuilder.setColor(ContextCompat.getColor(context, color))

        // A big picture replaces the BigTextStyle set above, since only one style applies.
        localNotificationTemplate.bigPicture?.let { bitmap ->
            val style = NotificationCompat.BigPictureStyle()
            style.bigPicture(bitmap)
            // Hides the large icon while the notification is expanded.
            style.bigLargeIcon(null as Bitmap?)
            notificationBuilder.setStyle(style)
        }

        notificationBuilder.setAutoCancel(true)

        notificationBuilder.setContentIntent(pIntent)

        val m = notificationBuilder.build()

        // Same id per type, so a newer notification of a type replaces the one already shown.
        notificationManager.notify(localNotificationTemplate.type.id, m)
        localNotificationNotifierPresenter.onNotificationShown()
    }

}
