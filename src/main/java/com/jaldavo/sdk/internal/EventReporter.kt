/*
 * Declares how events are sent: a packet through an Rx Single, or suspending calls that report
 * game events and flush.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single

/**
 * A reporter handles sending events.
 */
interface EventReporter {
  @ApiMarker
  fun sendPacket(packet: EventsPacket): Single<Boolean>
  suspend fun reportEvents(events: GameEventsBody, userId: String, requestId: String): GameEventsResponse?

  suspend fun flush(): GeoIpInfo
}
