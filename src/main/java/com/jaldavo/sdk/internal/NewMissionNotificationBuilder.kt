/*
 * Builds the notification for a newly activated mission, with localized text, a GoalsFragment
 * target and one decoded mission image used as both large icon and big picture.
 */
package com.jaldavo.sdk.internal

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType as NotificationType

class NewMissionNotificationBuilder : NotificationBuilder {

    override suspend fun buildNotification(): LocalNotificationTemplate? {
        val builder = LocalNotificationTemplate.Builder(NotificationType.NEW_MISSION_IS_ACTIVATED)
        builder.setText(ResourceUtils.getString(StringRes.notification_new_task_is_activated_content))
        // decodeResource returns null when the image cannot be decoded, and that null is handed to
        // both setters.
        val bitmap = BitmapFactory.decodeResource(AppContextHolder.getInstance().resources, DrawableRes.notification_mission)

        builder.setLargeIcon(bitmap)
        builder.setBigPicture(bitmap)
        builder.setGotoPageName("GoalsFragment")

        return builder.build()
    }
}
