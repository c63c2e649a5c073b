/*
 * Wraps a PackageNotification as an IntentType value, with data-class equality and copying.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

import com.rentania.mpuzzle.android.market.downloader.PackageNotification

data class PackageNotificationIntent(
    val packageNotification: PackageNotification
) : IntentType()
