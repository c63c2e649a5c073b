/*
 * Builds the NEW_MISSION_IS_ACTIVATED template from fixed content: a string resource text, a
 * bitmap decoded from a bundled drawable, and the "GoalsFragment" page name. The same bitmap
 * serves as both large icon and big picture, and nothing in build suspends.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.utils.AppContext
import com.rentania.utils.getResString

class NewMissionActivatedNotificationBuilder : NotificationBuilder {

    override suspend fun build(): LocalNotificationTemplate {
        val builder =
            LocalNotificationTemplate.Builder(MarketingNotificationType.NEW_MISSION_IS_ACTIVATED)
        return builder.run {
            setText(getResString(StringResourceIds.notification_new_task_is_activated_content))
            // Decoded again on every build through the application context's resources;
            // decodeResource returns null if the drawable cannot be decoded.
            val bitmap = BitmapFactory.decodeResource(
                AppContext.getInstance().resources,
                DrawableResourceIds.notification_mission
            )
            setLargeIcon(bitmap)
            setBigPicture(bitmap)
            setGotoPageName("GoalsFragment")
            build()
        }
    }
}
