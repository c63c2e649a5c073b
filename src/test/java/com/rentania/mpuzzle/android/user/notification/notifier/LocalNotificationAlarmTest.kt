package com.rentania.mpuzzle.android.user.notification.notifier

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.rentania.mpuzzle.android.SystemJobs
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.idleUntil
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationWork
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocalNotificationAlarmTest {
    @Test
    fun newMissionReminderAlarmPostsItsNotification() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val type = MarketingNotificationType.NEW_MISSION_IS_ACTIVATED

        // The alarm fires: the system hands the scheduler's broadcast to the manifest's receiver.
        val alarm = Intent(activity, LocalNotificationBroadcastReceiver::class.java)
            .setAction("com.rentania.mpuzzle.android.action.receivers.RUN_LOCAL_NOTIFICATION")
            .putExtra("notification_id", type.id)
        LocalNotificationBroadcastReceiver().onReceive(activity.applicationContext, alarm)
        shadowOf(Looper.getMainLooper()).idle()

        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(type.id)
        assertEquals("DEFAULT_CHANNEL", posted.channelId)
        assertEquals(
            activity.getString(R.string.notification_new_task_is_activated_content),
            posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        )
    }

    @Test
    fun thePlanSetsTheAlarmsThatPostTheirNotifications() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val app = activity.applicationContext
        // The server's game configs switch local notifications on ("localNotifications": 1).
        app.getSharedPreferences("game_configs_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("is_local_notifications_enabled", true).commit()

        LocalNotificationWork.enqueueWork()
        val queue = WorkManager.getInstance(app)
        SystemJobs.runUntil { queue.getWorkInfosForUniqueWork("plan_notifications").get().single().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, queue.getWorkInfosForUniqueWork("plan_notifications").get().single().state)

        // The evening reminder's rule holds every day: its alarm is set for the receiver.
        val type = MarketingNotificationType.EVERY_EVENING
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
        val alarm = alarms.map { shadowOf(it.operation).savedIntent }.single { it.getIntExtra("notification_id", 0) == type.id }
        assertEquals(LocalNotificationBroadcastReceiver::class.java.name, alarm.component!!.className)

        // The evening builder picks a random puzzle off the main thread (the start stores the
        // tutorial pack, so one is found and its icon decoded) and posts the notification after.
        LocalNotificationBroadcastReceiver().onReceive(app, alarm)
        val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        idleUntil { shadowOf(manager).getNotification(type.id) != null }
        assertNotNull(shadowOf(manager).getNotification(type.id))
    }
}
