/*
 * Suspending read and write of one stored date string, null until first set.
 */
package com.rentania.domain

interface AnalyticsDataStore {
    suspend fun getNoIntersLastSentDate(): String?
    suspend fun setNoIntersLastSentDate(value: String)
}
