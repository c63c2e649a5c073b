package com.jaldavo.sdk.internal

/**
 * Data class, so two intents are equal when their notifications are equal.
 */
internal data class LocalNotificationIntent(val localNotification: LocalNotification) : IntentType()
