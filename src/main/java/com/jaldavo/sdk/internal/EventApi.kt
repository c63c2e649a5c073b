/*
 * Retrofit service that suspends while posting a SubmitRequest as JSON to the event endpoint.
 */
package com.jaldavo.sdk.internal

import retrofit2.http.Body
import retrofit2.http.POST

interface EventApi {

    @Headers("Content-Type: application/json")
    @POST("event")
    suspend fun postEvent(@Body request: SubmitRequest): ApiResponse2<SubmitCrashReportsBody?>
}
