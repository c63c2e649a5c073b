/*
 * Builds the "new daily puzzle activated" notification. It fetches the current month's pack on the
 * Default dispatcher, loads that pack's package, and decodes the package logo file. The resulting
 * bitmap serves as both the large icon and the big picture.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPacksInteractor

internal class NewDailyPuzzleNotificationBuilder(
    private val packageRepository: PackagesRepository,
) : NotificationBuilder2 {

    override suspend fun build(): Notification2 {

        val pack = withContext(Dispatchers.Default) { DailyPacksInteractor.getCurrentMonthPack() }
        // If there is no pack, no package, no logo path, or an undecodable file, bitmap stays null
        // and is passed to both setters.
        val packageData = pack?.let { packageRepository.loadPackage(it.packageId) }
        val logo = packageData?.logoUri?.path
        val bitmap: Bitmap? = logo?.let { BitmapFactory.decodeFile(it) }

        val builder = Notification2.Builder(type = NotificationType2.NEW_DAILY_PUZZLE_ACTIVATED)
        builder.setText(ResourceUtils.getString(StringResources2.notification_new_daily_puzzle_is_activated_content))
        builder.setLargeIcon(bitmap)
        builder.setBigPicture(bitmap)
        builder.setGotoPageName("365 days")
        return builder.build()
    }
}
