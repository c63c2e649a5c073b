/*
 * Retrofit endpoint posting a form-encoded field map to "pc2s", which FbSessionInterceptor
 * rewrites to "c2s" under a Facebook session.
 */
package com.evrito.api.socialserver

import api.response.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PcSocialApi {
    @FormUrlEncoded
    @POST("pc2s")
    suspend fun request(@FieldMap params: HashMap<String, Any>): Response
}
