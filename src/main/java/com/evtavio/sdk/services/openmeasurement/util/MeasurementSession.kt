/*
 * Wraps one ad session with its ad and media event trackers and turns SDK tracking events into
 * Open Measurement calls. Callers start the session, report loaded with VAST properties, record
 * playback events and finish it.
 */
package com.evtavio.sdk.services.openmeasurement.util

import android.os.Handler
import android.os.Looper
import com.evtavio.sdk.data.enums.TrackingEvent
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.iab.omid.library.audiomob.adsession.AdEvents
import com.iab.omid.library.audiomob.adsession.AdSession
import com.iab.omid.library.audiomob.adsession.media.InteractionType
import com.iab.omid.library.audiomob.adsession.media.MediaEvents
import com.iab.omid.library.audiomob.adsession.media.VastProperties

class MeasurementSession(
    private val adSession: AdSession,
    private val adDuration: Long,
    private val delayInMills: Long,
    private val amDebug: IAMDebug) {

    /**
     * Both trackers are created when the object is built, so they exist before startAdSession can
     * run.
     */
    private val mediaEvents: MediaEvents = MediaEvents.createMediaEvents(adSession)
    private val adEvents: AdEvents = AdEvents.createAdEvents(adSession)

    fun startAdSession() {
        adSession.start()
    }

    fun adEventsLoaded(vastProps: VastProperties) {
        adEvents.loaded(vastProps)
    }

    fun finishAdSession() {
        adSession.finish()
    }

    /**
     * Impressions are posted to the main looper after delayInMills, and their failures are logged,
     * not thrown. Start needs a positive duration and reports a volume of 1. Each other listed
     * event maps directly to a media event, and any unlisted event throws.
     */
    @Throws(Exception::class)
    fun recordEvent(trackingEvent: TrackingEvent) {
        when (trackingEvent) {
            TrackingEvent.Impression -> {
                Handler(Looper.getMainLooper()).postDelayed({
                    try {
                        adEvents.impressionOccurred()
                    } catch (exception: Exception){
                        amDebug.log("Open Measurement failed to record event (impression): ${exception.message}")
                    }
                }, this.delayInMills)
            }
            // For example, a duration of 0 throws "Invalid ad duration: 0" instead of starting
            // media tracking.
            TrackingEvent.Start -> if (this.adDuration > 0) {
                mediaEvents.start(this.adDuration, 1F)
            } else {
                throw Exception("Invalid ad duration: $adDuration")
            }
            TrackingEvent.FirstQuartile -> mediaEvents.firstQuartile()
            TrackingEvent.Midpoint -> mediaEvents.midpoint()
            TrackingEvent.ThirdQuartile -> mediaEvents.thirdQuartile()
            TrackingEvent.Complete -> mediaEvents.complete()
            TrackingEvent.Pause -> mediaEvents.pause()
            TrackingEvent.Resume -> mediaEvents.resume()
            TrackingEvent.Skip -> mediaEvents.skipped()
            TrackingEvent.Clickthrough -> mediaEvents.adUserInteraction(InteractionType.CLICK)
            else -> throw Exception("Invalid tracking event: $trackingEvent")
        }
    }

}
