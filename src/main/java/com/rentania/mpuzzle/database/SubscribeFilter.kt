/*
 * Contract for a subscription-based SQL condition exposed as request.
 */
package com.rentania.mpuzzle.database

interface SubscribeFilter {
    val request: String
}
