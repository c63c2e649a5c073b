/*
 * Suspending Retrofit call that POSTs a form-encoded field map to a URL given per call.
 */
package com.jaldavo.sdk.internal

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

internal interface ApiService2 {

    @POST
    @FormUrlEncoded
    suspend fun request(
        @Url url: String,
        @FieldMap params: HashMap<String, Any?>
    ): ApiResponse?
}
