/*
 * Converts a GetTopicsRequest2 into the platform GetTopicsRequest, either with both fields or, in
 * the basic form, with only the SDK name.
 */
package com.jaldavo.sdk.internal

import android.adservices.topics.GetTopicsRequest
import android.annotation.SuppressLint

@SuppressLint("ClassVerificationFailure")
internal object TopicsRequestFactory {

    fun buildTopicsRequest(request: GetTopicsRequest2): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .setShouldRecordObservation(request.shouldRecordObservation)
            .build()
    }

    /**
     * The observation flag is not set here, so the builder's default applies.
     */
    fun buildBasicTopicsRequest(request: GetTopicsRequest2): GetTopicsRequest {
        return GetTopicsRequest.Builder()
            .setAdsSdkName(request.adsSdkName)
            .build()
    }
}
