/*
 * A single suspending call that yields a map of analytics properties.
 */
package com.rentania.utils.analytics

fun interface AnalyticsPropertiesProvider {
    suspend operator fun invoke(): Map<String, Any>

}
