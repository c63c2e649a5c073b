package com.rentania.mpuzzle.android.user.notification.notifier

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.gp.R
import org.junit.Assert.assertEquals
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
}
