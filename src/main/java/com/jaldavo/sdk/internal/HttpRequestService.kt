/*
 * Retrofit interface that posts form-encoded parameters to a URL given on each call, either as a
 * suspend call yielding an ApiResponse or null, or as an ApiCall.
 */
package com.jaldavo.sdk.internal

import java.util.HashMap
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

internal interface HttpRequestService {
    @POST
    @FormUrlEncoded
    suspend fun request(
        @Url url: String,
        @FieldMap params: HashMap<String, Any>
    ): ApiResponse?

    @POST
    @FormUrlEncoded
    fun requestFlow(
        @Url url: String,
        @FieldMap params: HashMap<String, Any>
    ): ApiCall<ApiResponse>
}
