/*
 * Fetches ad topics from the platform TopicsManager. It converts the SDK request, awaits the
 * callback as a suspend call and maps the response back. Both conversion steps can be overridden.
 */
package com.jaldavo.sdk.internal

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("NewApi")
open class TopicsManagerImpl(
    private val mTopicsManager: TopicsManager
) : TopicsProvider() {

    override suspend fun fetchTopics(request: TopicsRequest): TopicsResponse {
        return requestTopics(toTopicsRequest(request))
            .let { toTopicsResult(it) }
    }

    internal suspend fun requestTopics(request: GetTopicsRequest): GetTopicsResponse {
        // Runnable::run runs the callback inline on whatever thread the manager uses. The receiver
        // built from the continuation completes this suspension.
        return suspendCancellableCoroutine { cont ->
            mTopicsManager.getTopics(request, Runnable::run, cont.asOutcomeReceiver())
        }
    }

    open fun toTopicsRequest(request: TopicsRequest): GetTopicsRequest {
        return TopicsRequestFactory.buildBasicTopicsRequest(request)
    }

    open fun toTopicsResult(response: GetTopicsResponse): TopicsResponse {
        return TopicsResponseMapper.map(response)
    }
}
