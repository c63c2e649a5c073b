/*
 * Turns ad lifecycle moments (impression, click, close, expiry and render) into
 * TrackingEventRequest objects and hands each one to
 * EventTrackingManager.sendInternalTrackingEvent. Every method reads the tracking endpoint from
 * the global config at call time, so a refreshed config applies to the next event sent. Each event
 * is stamped with the injected Clock's current time. The payload string is passed through
 * unchanged as impressionPayload.
 */
package io.oblatec.internal.displaybanner

import io.oblatec.internal.config.ConfigManager
import io.oblatec.internal.tracking.EventTrackingManager
import io.oblatec.internal.tracking.TrackingEvent2
import io.oblatec.internal.tracking.TrackingEventRequest

internal class AdEventTracker(
    private val eventTrackingManager: EventTrackingManager,
    private val configManager: ConfigManager,
    private val deviceTimeProvider: Clock
) {

    /**
     * The timestamp is taken when the request is built, before the request is handed to the
     * tracking manager.
     */
    fun sendImpressionEvent(payload: String) {
        eventTrackingManager.sendInternalTrackingEvent(
            TrackingEventRequest(
                endpoint = configManager.getGlobalConfig().trackingEventApi,
                trackingEvent = TrackingEvent2(
                    eventName = "impression",
                    impressionPayload = payload,
                    timestamp = deviceTimeProvider.currentTimeMillis()
                )
            )
        )
    }

    fun sendClickEvent(payload: String) {
        eventTrackingManager.sendInternalTrackingEvent(
            TrackingEventRequest(
                endpoint = configManager.getGlobalConfig().trackingEventApi,
                trackingEvent = TrackingEvent2(
                    eventName = "click",
                    impressionPayload = payload,
                    timestamp = deviceTimeProvider.currentTimeMillis()
                )
            )
        )
    }

    /**
     * Unlike impression and click, the internal events also set eventTimestampAdapted to a fixed
     * code chosen by the method.
     */
    fun sendInternalCloseAdEvent(payload: String) {
        eventTrackingManager.sendInternalTrackingEvent(
            TrackingEventRequest(
                endpoint = configManager.getGlobalConfig().trackingEventApi,
                trackingEvent = TrackingEvent2(
                    eventName = "internalCloseAd",
                    impressionPayload = payload,
                    timestamp = deviceTimeProvider.currentTimeMillis(),
                    eventTimestampAdapted = 211
                )
            )
        )
    }

    /**
     * Uses the same event name as sendInternalCloseAdEvent. Only the eventTimestampAdapted value,
     * 225 here against 211 there, tells an expiry apart from a close.
     */
    fun sendAdExpiredEvent(payload: String) {
        eventTrackingManager.sendInternalTrackingEvent(
            TrackingEventRequest(
                endpoint = configManager.getGlobalConfig().trackingEventApi,
                trackingEvent = TrackingEvent2(
                    eventName = "internalCloseAd",
                    impressionPayload = payload,
                    timestamp = deviceTimeProvider.currentTimeMillis(),
                    eventTimestampAdapted = 225
                )
            )
        )
    }

    fun sendInternalAdRenderedEvent(payload: String) {
        eventTrackingManager.sendInternalTrackingEvent(
            TrackingEventRequest(
                endpoint = configManager.getGlobalConfig().trackingEventApi,
                trackingEvent = TrackingEvent2(
                    eventName = "internalAdRendered",
                    impressionPayload = payload,
                    timestamp = deviceTimeProvider.currentTimeMillis(),
                    eventTimestampAdapted = 231
                )
            )
        )
    }
}
