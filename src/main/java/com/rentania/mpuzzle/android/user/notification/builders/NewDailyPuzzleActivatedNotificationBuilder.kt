/*
 * Builds the NEW_DAILY_PUZZLE_ACTIVATED template, using the current month's daily product icon as
 * its picture and pointing at the "365 days" page. The image comes from a null-safe chain: product
 * lookup, then package info by product code, then its icon path decoded into a bitmap.
 */
package com.rentania.mpuzzle.android.user.notification.builders

import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager
import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.LocalNotificationTemplate
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.getResString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewDailyPuzzleActivatedNotificationBuilder(
    private val packageRepository: SocialPuzzleStore
) : NotificationBuilder {

    override suspend fun build(): LocalNotificationTemplate {

        // Only the month product lookup runs on the IO dispatcher; the package lookup and file
        // decoding run in the caller's context. A null at any step leaves image null.
        val image = withContext(Dispatchers.IO) {
            DailyMonthsManager.getCurrentMonthProduct()
        }?.let {
            packageRepository.getPackageInfoAsync(it.code)
        }?.icon?.let {
            BitmapFactory.decodeFile(it.path)
        }

        val builder = LocalNotificationTemplate.Builder(MarketingNotificationType.NEW_DAILY_PUZZLE_ACTIVATED)
        return builder.run {
            setText(getResString(StringResourceIds.notification_new_daily_puzzle_is_activated_content))
            setLargeIcon(image)
            setBigPicture(image)
            setGotoPageName("365 days")
            build()
        }
    }
}
