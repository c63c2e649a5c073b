/*
 * Declares an Exception subclass whose only state is the message passed in.
 */
package com.rentania.mpuzzle.android.user.notification

class LocalNotificationException(message: String) : Exception(message)
