/*
 * Intent type that carries a single local notification as its payload.
 */
package com.jaldavo.sdk.internal

data class LocalNotificationIntent(val localNotification: LocalNotification) : IntentType()
