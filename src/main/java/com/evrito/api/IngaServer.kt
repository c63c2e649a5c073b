package com.evrito.api

import com.evrito.api.ingaserver.AnalyticsEventList
import com.evrito.api.ingaserver.IngaEventsPacket
import com.evrito.api.ingaserver.IngaGeoIP
import com.evrito.api.ingaserver.IngaSendResult
import io.reactivex.Single

/**
 * Client of the analytics (Inga) server: geo lookup, ad-module packets and game events.
 */
interface IngaServer {
    suspend fun getGeoIpAsync(): IngaGeoIP?

    @Deprecated("")
    fun pushEventsPacket(packet: IngaEventsPacket): Single<Boolean>
    suspend fun pushEventsPacketAsync(packet: IngaEventsPacket): Boolean

    @Deprecated("")
    fun sendEvents(events: AnalyticsEventList, userId: String, requestId: String): Single<IngaSendResult>
    suspend fun sendEventsAsync(events: AnalyticsEventList, userId: String, requestId: String): IngaSendResult
}
