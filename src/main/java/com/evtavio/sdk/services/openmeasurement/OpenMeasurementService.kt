/*
 * Wraps the Open Measurement SDK for one ad at a time. The expected order is start, which
 * activates OMID and stores the version, then registerVerificationNode for each verification
 * script, then startMeasurement, which builds a native ad session from the queued nodes and views.
 * After that come recordEvent calls for tracking events and finally stopMeasurement, which
 * finishes the session and clears the nodes. The private execute methods log and rethrow failures,
 * except executeStopMeasurement, which only logs. The public wrappers turn exceptions into a false
 * result, while registerVerificationNode rethrows.
 */
package com.evtavio.sdk.services.openmeasurement

import android.content.Context
import android.view.View
import com.evtavio.sdk.data.enums.TrackingEvent
import com.evtavio.sdk.data.models.VerificationNode
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.services.openmeasurement.util.AdSessionFactory
import com.evtavio.sdk.services.openmeasurement.util.MeasurementSession
import com.iab.omid.library.audiomob.Omid
import com.iab.omid.library.audiomob.adsession.AdSession
import com.iab.omid.library.audiomob.adsession.media.Position
import com.iab.omid.library.audiomob.adsession.media.VastProperties

/**
 * Measures ad sessions with the Open Measurement SDK.
 *
 */
internal class OpenMeasurementService(
    private var context: Context,
    private val amDebug: IAMDebug
) {
    /**
     * Set to true only after OMID reports active, and never reset here.
     */
    private var isStarted = false

    /**
     * Nodes queued before startMeasurement are handed to the next native ad session and cleared by
     * stopMeasurement.
     */
    private var verificationNodes = mutableListOf<VerificationNode>()
    /**
     * Assigned only after a session has started and its loaded event was sent, so a failed start
     * keeps the previous value.
     */
    private var measurementSession: MeasurementSession? = null
    private var evtavioVersion: String? = null

    /**
     * Precondition for measuring: start must have succeeded and OMID must still be active at the
     * time of the call.
     */
    private fun checkStarted() {
        if (!isStarted) {
            throw Exception("Not started.")
        }
        if (!Omid.isActive()) {
            throw Exception("Omid is not active.")
        }
    }

    private fun executeRecordEvent(event: Int) {
        try {
            // event is a TrackingEvent ordinal. An out-of-range value throws here, is logged and
            // rethrown, so recordEvent returns false.
            val eventTyped = TrackingEvent.entries[event]
            // Throws IllegalStateException when no session has been assigned, which the catch logs
            // and rethrows.
            checkNotNull(measurementSession) { "No active measurement session." }
            measurementSession?.recordEvent(event = eventTyped)
            amDebug.log("Open Measurement $eventTyped event recorded.")
        } catch (error: Exception) {
            amDebug.log("Open Measurement failed to record event ($event): ${error.message}")
            throw error
        }
    }

    private fun executeStart(version: String?) {
        try {
            // start returns before calling this when already started, so this guard matters only
            // if another caller is added.
            if (isStarted) {
                throw Exception("Already started.")
            }

            // The version must be non-null and non-empty. It is stored before activation, so a
            // failed activation still leaves evtavioVersion set.
            requireNotNull(version) { "Version is null." }
            require(version.isNotEmpty()) { "Version is empty." }
            evtavioVersion = version
            Omid.activate(context)
            // Activation is confirmed with isActive, and isStarted stays false if OMID did not
            // come up.
            require(Omid.isActive()) { "Omid didn't activate." }
            isStarted = true
            amDebug.log("Open Measurement started (SDK: $version).")
        } catch (error: Exception) {
            amDebug.log("Open Measurement failed to start: OM SDK failed to activate: ${error.message}")
            throw error
        }
    }

    private fun executeStartMeasurement(
        duration: Long,
        skipOffset: Long,
        isSkippable: Boolean,

        view: View?,
        impressionDelay: Long,

        skipButton: View?,
        countdownText: View?,
        adProgressBar: View?,
        reportButton: View?,
        infoIcon: View?,
        contentLoaded: Boolean,
        muteIcon: View?,
        unmuteIcon: View?
    ) {
        try {
            checkStarted()
            // Only zero is rejected: for example, a duration of 0 throws, while -5 passes this
            // check.
            require(duration != 0L) { "duration is invalid: $duration." }

            // The queued verification nodes, the stored version and the friendly-obstruction views
            // all go into one native AdSession.
            val nativeAdSession: AdSession = AdSessionFactory.getNativeAdSession(
                context,
                null,
                verificationNodes,
                evtavioVersion,
                view,
                skipButton = skipButton,
                countdownText = countdownText,
                adProgressBar = adProgressBar,
                reportButton = reportButton,
                infoIcon = infoIcon,
                contentLoaded = contentLoaded,
                amDebug = amDebug,
                muteIcon = muteIcon,
                unmuteIcon = unmuteIcon
            )
            val session = MeasurementSession(nativeAdSession, duration, impressionDelay, amDebug)
            // The session is started before the loaded event is sent with the VAST properties
            // below.
            session.startAdSession()

            // Skippable media carries skipOffset, and non-skippable media has none. Both use
            // autoplay true and a standalone position.
            val properties: VastProperties = if (isSkippable) {
                VastProperties.createVastPropertiesForSkippableMedia(
                    skipOffset,
                    true,
                    Position.STANDALONE
                )
            } else {
                VastProperties.createVastPropertiesForNonSkippableMedia(
                    true,
                    Position.STANDALONE
                )
            }
            session.adEventsLoaded(properties)
            measurementSession = session

            amDebug.log("Open Measurement ad session started.")
        } catch (error: Exception) {
            amDebug.log("Open Measurement failed to start measuring ad session: ${error.message}")
            throw error
        }
    }

    private fun executeStopMeasurement() {
        try {
            // Without a session this throws into the catch, which logs only, so callers still see
            // success.
            checkNotNull(measurementSession) { "No active measurement session." }
            measurementSession?.finishAdSession()
            // Clearing lets the next ad start with a fresh list of verification nodes.
            verificationNodes.clear()
            amDebug.log("Open Measurement ad session finished.")
        } catch (error: Exception) {
            amDebug.log("Open Measurement failed to finish ad session: ${error.message}")
        }
    }

    /**
     * Returns false when the ordinal is out of range (for example 99) or no session exists, and
     * true once the event is forwarded.
     */
    fun recordEvent(event: Int): Boolean {
        return try {
            executeRecordEvent(event)

            true
        } catch (error: Exception) {
            amDebug.log("Open Measurement record event runnable failed: ${error.message}")

            false
        }
    }

    /**
     * Registration does not require start; it only logs a warning. Any failure is rethrown as a
     * plain Exception with an "OM SDK failed to activate" message.
     */
    @Throws(Exception::class)
    fun registerVerificationNode(
        vendor: String,
        resource: String,
        parameters: String?
    ) {
        try {
            if (!isStarted) {
                amDebug.log("OMIDEvtavioSDK is not activated.")
            }

            val verificationNode: VerificationNode =
                VerificationNode(
                    vendor = vendor,
                    resource = resource,
                    parameters = parameters
                )
            verificationNodes.add(verificationNode)
        } catch (e: Exception) {
            amDebug.log("Failed to register verification node: $e")
            throw Exception("OM SDK failed to activate: ${e.message}")
        }
    }

    fun start(version: String?): Boolean {
        return try {
            // Repeated calls return true at once without checking the new version argument.
            if (isStarted)
                return true

            executeStart(version)
            true
        } catch (error: Exception) {
            amDebug.log("Open Measurement start runnable failed: ${error.message}")

            false
        }
    }

    fun startMeasurement(
        duration: Long,
        skipOffset: Long,
        isSkippable: Boolean,

        view: View?,
        impressionDelay: Long,

        skipButton: View?,
        countdownText: View?,
        adProgressBar: View?,
        reportButton: View?,
        infoIcon: View?,
        contentLoaded: Boolean,
        muteIcon: View?,
        unmuteIcon: View?
    ): Boolean {
        return try {
            // The same check runs again inside executeStartMeasurement. Here a failure only yields
            // false.
            checkStarted()

            executeStartMeasurement(
                duration,
                skipOffset,
                isSkippable,

                view,
                impressionDelay,

                skipButton,
                countdownText,
                adProgressBar,
                reportButton,
                infoIcon,
                contentLoaded,
                muteIcon,
                unmuteIcon
            )
            true
        } catch (error: Exception) {
            amDebug.log("Open Measurement start measurement runnable failed: ${error.message}")

            false
        }
    }

    /**
     * Always returns true in practice, because executeStopMeasurement catches its own errors.
     */
    fun stopMeasurement(): Boolean {
        return try {
            executeStopMeasurement()
            true
        } catch (error: Exception) {
            amDebug.log("Open Measurement stop measurement runnable failed: ${error.message}")

            false
        }
    }
}
