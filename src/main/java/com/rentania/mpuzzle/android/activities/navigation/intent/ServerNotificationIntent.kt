/*
 * Pairs a shop destination with a push category and push ID, both nullable.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

data class ServerNotificationIntent(
    val serverNotificationInfo: ShopDestination,
    val pushCategory: String?,
    val pushID: String?
) : IntentType()
