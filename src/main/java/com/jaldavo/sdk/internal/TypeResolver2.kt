/*
 * Same contract as NotificationRenderer: resolves a notification type to its handler.
 */
package com.jaldavo.sdk.internal

internal interface TypeResolver2 {
    fun resolve(type: NotificationType): NotificationTypeHandler
}
