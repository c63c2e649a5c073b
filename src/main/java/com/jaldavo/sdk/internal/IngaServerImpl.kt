/*
 * Sends game events and ad-module event packets, and fetches geo-IP data, through one API client.
 * That client is built once at construction from the base url, a logging HTTP client and the host
 * interceptor.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single
import com.evrito.api.ingaserver.IngaEventsPacket

class IngaServerImpl(
    private val url: String,
    private val logger: HttpLogger,
    private val hostUrlsInterceptor: HostUrlsInterceptor
) :
    EventReporter {

    private val api: ApiService = ApiClient.Builder()
        .addConverterFactory(ConverterFactories.create())
        .baseUrl(url)
        .client(
            RequestTransformer.createHttpClient(logger)
                .addInterceptor(hostUrlsInterceptor)
                .build()
        )
        .build()
        .create(ApiService::class.java)

    override suspend fun reportEvents(
        events: GameEventsBody,
        userId: String,
        requestId: String
    ): GameEventsResponse {
        // The user id goes out with an "mjp:" prefix, and the request id passes through unchanged.
        return api.postGameEvents(events, "mjp:$userId", requestId)
    }

    override suspend fun flush(): GeoIpInfo {
        return api.getGeoIp()
    }

    @ApiMarker
    override fun sendPacket(packet: IngaEventsPacket): Single<Boolean> = rxSingle {
        pushEventsPacketAsync(packet)
    }

    suspend fun pushEventsPacketAsync(packet: IngaEventsPacket): Boolean {
        val response = api.postAdModuleEvents(packet)
        return response.isSuccess()
    }


}
