/*
 * Wraps a LocalNotification read from the launching Intent's extras.
 */
package com.rentania.mpuzzle.android.activities.navigation.intent

import com.rentania.mpuzzle.android.user.notification.LocalNotification

data class LocalNotificationIntent(val localNotification: LocalNotification) : IntentType()
