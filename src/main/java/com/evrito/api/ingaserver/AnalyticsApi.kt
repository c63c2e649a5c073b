/*
 * Declares Retrofit suspend calls for a geo-IP lookup and for uploading game-event and ad-module
 * event batches.
 */
package com.evrito.api.ingaserver

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AnalyticsApi {

    @GET("/geoip/get")
    suspend fun getGeoIp(): IngaGeoIP?

    @POST("/collect/game_events")
    suspend fun sendEvents(
        @Body data: AnalyticsEventList,
        @Query("user_id") userId: String,
        @Query("request_id") requestId: String
    ): IngaSendResult

    /**
     * Only the raw response comes back, so success must be read from its status code.
     */
    @POST("/collect/ad_module")
    suspend fun pushEvents(@Body parcel: IngaEventsPacket): Response<Void>
}
