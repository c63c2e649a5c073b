/*
 * Retrofit endpoints that post form-encoded parameters to a full per-call URL and return the
 * parsed Response.
 */
package com.evrito.api.loginserver

import api.response.Response
import retrofit2.Call
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

interface LoginServerApi {

  @POST
  @FormUrlEncoded
  suspend fun request(@Url url: String, @FieldMap params: HashMap<String, Any>): Response

  /**
   * Blocking variant, whose returned Call the caller must execute or enqueue.
   */
  @POST
  @FormUrlEncoded
  fun requestSync(@Url url: String, @FieldMap params: HashMap<String, Any>): Call<Response>
}
