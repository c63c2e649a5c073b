/*
 * Implements IngaServer over a Retrofit AnalyticsApi that is built once per instance from the
 * given base URL, with Gson conversion and an OkHttp client from RequestRewriter that uses the
 * logger. Each Single-returning method hands off to its suspend counterpart through rxSingle, so
 * both styles share one request path.
 */
package com.evrito.api.ingaserver

import retrofit2.converter.gson.GsonConverterFactory
import api2.Logger2
import api2.RequestRewriter
import com.evrito.api.IngaServer
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import retrofit2.Retrofit

class IngaServerImpl(
    private val url: String,
    private val logger: Logger2
) : IngaServer {

    /**
     * Built when the object is constructed, so Retrofit rejects a malformed url in the constructor
     * rather than on the first call.
     */
    val service: AnalyticsApi = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(url)
            .client(RequestRewriter.createOkHttp(logger).build())
            .build()
            .create(AnalyticsApi::class.java)

    override suspend fun getGeoIpAsync(): IngaGeoIP? {
        return service.getGeoIp()
    }

    @Deprecated("")
    override fun pushEventsPacket(packet: IngaEventsPacket): Single<Boolean> {
        return rxSingle { pushEventsPacketAsync(packet) }
    }

    override suspend fun pushEventsPacketAsync(packet: IngaEventsPacket): Boolean {
        // Only the HTTP status decides the result: any 2xx code gives true and any other code
        // gives false.
        return service.pushEvents(packet).isSuccessful
    }

    @Deprecated("")
    override fun sendEvents(events: AnalyticsEventList, userId: String, requestId: String): Single<IngaSendResult> {
        return rxSingle { sendEventsAsync(events, userId, requestId) }
    }

    override suspend fun sendEventsAsync(events: AnalyticsEventList, userId: String, requestId: String): IngaSendResult {
        // The user id is sent with a "mjp:" prefix, so 42 goes out as mjp:42.
        return service.sendEvents(events, "mjp:$userId", requestId)
    }
}
