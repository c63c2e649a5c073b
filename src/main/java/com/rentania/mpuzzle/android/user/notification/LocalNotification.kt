/*
 * Holds one local notification's marketing type, optional page to open and time rank as a
 * Serializable value.
 */
package com.rentania.mpuzzle.android.user.notification

import com.rentania.mpuzzle.android.market.downloader.MarketingNotificationType
import com.rentania.mpuzzle.android.user.notification.schedulerules.TimeRank
import java.io.Serializable

data class LocalNotification(
    val type: MarketingNotificationType,
    val pageToOpen: String?
    ,val timeRank: TimeRank
) : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID lets serialized instances still deserialize after recompiling,
         * provided the fields stay compatible.
         */
        private const val serialVersionUID = -5830472266899275476L
    }
}
