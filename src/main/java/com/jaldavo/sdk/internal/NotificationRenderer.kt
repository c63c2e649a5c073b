/*
 * Maps a notification type to the handler responsible for it.
 */
package com.jaldavo.sdk.internal

internal interface NotificationRenderer {
    fun resolve(type: NotificationType): NotificationTypeHandler
}
