/*
 * Describes route planning for okhttp3: the planner hands out ConnectPlan attempts for an Address
 * and keeps pending ones in plans, and each plan's execute returns a ConnectResult.
 */
package com.jaldavo.sdk.internal

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Address

interface RoutePlanner {
    @Throws(IOException::class)
    fun connect(): ConnectPlan
    fun supportsUrl(url: HttpUrl): Boolean
    val address: Address
    val plans: kotlin.collections.ArrayDeque<ConnectPlan>
    fun hasNext(failedConnection: FailedRoute? = null): Boolean
    val isCanceled: Boolean
    interface ConnectPlan {
        fun execute(): ConnectResult
        fun retry(): ConnectPlan?
        val route: FailedRoute
        val result: ConnectResult
        val isReady: Boolean
        fun cancel()
    }
    data class ConnectResult(
        val plan: ConnectPlan,
        val nextPlan: ConnectPlan? = null,
        val throwable: Throwable? = null,
    ) {
        /**
         * True only when the attempt neither asks for a follow-up plan nor failed with a
         * throwable.
         */
        val isSuccessful: Boolean
            get() = nextPlan == null && throwable == null
    }
}
