/*
 * Shop destination holding only a push ID, which cannot be null.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

data class SimpleServerNotificationIntent(
    val pushID: String
) : ShopDestination()
