/*
 * Defines subscription logging for formatted messages with arguments and for throwables.
 */
package com.rentania.mpuzzle.android.offers.subscription

interface SubscriptionLogger {
    fun log(message: String, vararg args: Any?)
    fun log(t: Throwable)
}
