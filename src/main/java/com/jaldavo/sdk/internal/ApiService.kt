/*
 * Declares Retrofit suspend endpoints for posting an ad-module events packet, posting game events
 * with user and request IDs sent as query parameters, and fetching geo-IP info.
 */
package com.jaldavo.sdk.internal

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.evrito.api.ingaserver.IngaEventsPacket

interface ApiService {

    @POST("/collect/ad_module")
    suspend fun postAdModuleEvents(
        @Body parcel: IngaEventsPacket,
    ): ApiResponse2<Void>

    @POST("/collect/game_events")
    suspend fun postGameEvents(
        @Body data: GameEventsBody,
        @Query("user_id") userId: String,
        @Query("request_id") requestId: String,
    ): GameEventsResponse

    @GET("/geoip/get")
    suspend fun getGeoIp(): GeoIpInfo
}
