/*
 * Retrofit interface that posts a crash report request as JSON to the event path, relative to the
 * client's base URL.
 */
package com.evrito.api.xsflogserver

import crashreport.SubmitCrashReportsRequest
import crashreport.api.SubmitCrashReportsBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface XSFLogApi {

    @Headers("Content-Type: application/json")
    @POST("event")
    suspend fun submitCrashReports(@Body request: SubmitCrashReportsRequest): Response<SubmitCrashReportsBody>
}
