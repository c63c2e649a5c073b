package com.jaldavo.sdk.internal

interface EventApi {

    @Headers("Content-Type: application/json")
    @POST("event")
    suspend fun postEvent(@Body request: SubmitRequest): ApiResponse2<SubmitCrashReportsBody?>
}
