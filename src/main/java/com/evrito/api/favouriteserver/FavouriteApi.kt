/*
 * Declares one Retrofit call that posts form-encoded fields to a URL given per call and decodes
 * the reply as Response.
 */
package com.evrito.api.favouriteserver

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

import api.response.Response

internal interface FavouriteApi {
    @FormUrlEncoded
    @POST
    suspend fun request(@Url url: String, @FieldMap params: HashMap<String, Any>): Response
}
