/*
 * Retrofit API with a single POST to /event, sending a RequestId as JSON and returning a Deferred
 * response.
 */
package com.evrito.deviceid.network

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("/event")
    fun getCustomerDeviceIdAsync(@Body params: RequestId) : Deferred<Response<ResponseId>>
}
