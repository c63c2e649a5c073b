/*
 * Passes TopicsManager.get(context) to TopicsManagerImpl. It supplies the two conversions between
 * this SDK's request and result types and the platform's.
 */
package com.jaldavo.sdk.internal

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.annotation.SuppressLint
import android.content.Context

/**
 * Topics manager backed by the platform [TopicsManager].
 */
@SuppressLint("NewApi", "ClassVerificationFailure")
class PlatformTopicsManager(context: Context) :
    TopicsManagerImpl(TopicsManager.get(context)) {
    override fun toTopicsRequest(request: GetTopicsRequest2): GetTopicsRequest {
        return TopicsRequestFactory.buildTopicsRequest(request)
    }

    /**
     * The mapping itself lives in TopicsResponseMapper.
     */
    override fun toTopicsResult(response: GetTopicsResponse): TopicsResponse {
        return TopicsResponseMapper.mapResponse(response)
    }
}
