/*
 * Declares one RxJava stats request and two shortcuts: requestEventStats sends returnStats false
 * with an event name, and requestStatsSummary sends true with none. All other parameters stay
 * null.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single
import app.api.dto.CollectEventSyncResponse

interface StatsApi {
    fun requestStats(
        returnStats: Boolean,
        data: Map<Int, Map<String, Int>>? = null,
        data2: List<PointsOperation>? = null,
        boosts: Int? = null,
        products: List<String>? = null,
        eventName: String?
    ): Single<CollectEventSyncResponse>

    fun requestEventStats(eventName: String?) =
        requestStats(false, eventName = eventName)

    fun requestStatsSummary() =
        requestStats(true, eventName = null)
}
