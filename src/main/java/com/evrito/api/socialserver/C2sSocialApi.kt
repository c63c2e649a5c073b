/*
 * Retrofit endpoint that posts a form-encoded field map to the relative path "c2s".
 */
package com.evrito.api.socialserver

import api.response.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface C2sSocialApi {
    @FormUrlEncoded
    @POST("c2s")
    suspend fun request(@FieldMap params: HashMap<String, Any>): Response
}
