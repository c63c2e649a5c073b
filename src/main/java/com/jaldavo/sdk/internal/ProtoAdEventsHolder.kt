/*
 * Wraps a protobuf Ad and registers its display events on construction.
 */
package com.jaldavo.sdk.internal

import com.explorestack.protobuf.adcom.Ad

open class ProtoAdEventsHolder(
    ad: Ad,
) : CreativeAd(ad) {

    init {
        setEvents(ad.display.eventList)
    }
}
