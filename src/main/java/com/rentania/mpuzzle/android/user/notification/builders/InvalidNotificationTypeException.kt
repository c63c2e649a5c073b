/*
 * An unchecked exception whose message always reads invalid notification type.
 */
package com.rentania.mpuzzle.android.user.notification.builders

class InvalidNotificationTypeException : RuntimeException("Invalid notification type")
