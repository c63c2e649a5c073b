/*
 * Starts AppsFlyer tracking for a customer user id; it suspends so an implementation can wait for
 * initialization first.
 */
package com.rentania.utils.analytics

interface AppsFlyerStarter {
    suspend fun start(customerUserId: String)
}
