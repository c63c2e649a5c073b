/*
 * Connects the SDK's tracking events and banner display to an open-measurement service. At
 * construction it subscribes to tracking events and banner-displayed notifications, then starts
 * the service on the main thread. When a banner is shown for an ad that has verification nodes, it
 * registers those nodes and starts a measurement session. Qualifying events that arrive after the
 * service started but before the session runs are queued and replayed once the session begins. The
 * flags isOMStarted and isOMMeasuring decide which calls go through. stopMeasurement ends the
 * session and drops the ad and queue, and unsubscribeCallbacks detaches both listeners.
 */
package com.evtavio.sdk.managers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.evtavio.sdk.data.enums.TrackingEvent
import com.evtavio.sdk.data.models.InternalAudioAd
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.managers.exceptions.EvtavioOpenMeasurementException
import com.evtavio.sdk.repositories.SessionRepository
import com.evtavio.sdk.services.exceptionhandler.ErrorHandler
import com.evtavio.sdk.services.exceptionhandler.UnknownError
import com.evtavio.sdk.services.openmeasurement.OpenMeasurementService

/**
 * openMeasurementService defaults to one built from the same context and logger; passing an
 * instance replaces it.
 */
internal class OpenMeasurementManager(
    private var context: Context,
    private var logger: IAMDebug,
    private val trackingEventManager: TrackingEventManager,
    private val openMeasurementService: OpenMeasurementService = OpenMeasurementService(
        context,
        logger
    ),
    private val sessionRepository: SessionRepository,
    private val uiManager: UiManager,
    private val errorHandler: ErrorHandler,
    private val sdkVersion: String
) {
    /**
     * Set whenever a measurement start is attempted and used only to attach an ad id to error
     * reports; stopMeasurement clears it.
     */
    private var audioAd: InternalAudioAd? = null
    /**
     * True only after the service's start returned true; until then recordEvents discards events
     * instead of queuing them, and startMeasurement does nothing.
     */
    private var isOMStarted: Boolean = false
    /**
     * True from a successful startMeasurement until the service reports a successful stop; a
     * failed stop leaves it true.
     */
    private var isOMMeasuring: Boolean = false
    private val evtavioExceptions = "Evtavio Exception Manager:"

    // Queue to store events that are fired before measurement starts
    private val pendingEvents = mutableListOf<TrackingEvent>()

    // Dedicated handler for OM-specific operations scheduled on the main thread
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Kept in a field so that unsubscribeCallbacks can remove this exact lambda instance; a newly
     * created lambda would not match on remove.
     */
    private var initiateEventRecording: (TrackingEvent) -> Unit = { event -> recordEvents(event) }

    // Starts measurement once a banner with verification nodes is displayed
    private val bannerDisplayedListener: (
        Boolean,
        View?,
        InternalAudioAd?,
        View?,
        View?,
        View?,
        View?,
        View?,
        View?,
        View?
    ) -> Unit = { isConsentAdEnabled,
                  evtavioView,
                  audioAd,
                  skipButton,
                  countdownText,
                  adProgressBar,
                  reportButton,
                  infoButton,
                  muteButton,
                  unmuteButton ->
        audioAd?.let {
            // An ad with no verification nodes never starts measurement, so its OM events stay
            // queued until stopMeasurement clears them.
            if (it.verification.nodes.isNotEmpty()) {
                startMeasurement(
                    it, evtavioView, skipButton, countdownText, adProgressBar,
                    reportButton, infoButton, isConsentAdEnabled, muteButton, unmuteButton
                )
            }
        }
    }

    /**
     * initializeOM runs after both subscriptions; when it is posted to the main thread, events
     * fired in the meantime are discarded because isOMStarted is still false.
     */
    init {
        // Subscribe to tracking events
        trackingEventManager.onTrackingEventFired.add(initiateEventRecording)

        // Subscribe to banner display events
        uiManager.onBannerDisplayed.add(bannerDisplayedListener)

        initializeOM()
    }

    @Suppress("TooGenericExceptionCaught")
    private fun initializeOM() {
        runOnMainThread {
            try {
                // A false result is turned into an exception so that the catch below logs and
                // reports it; isOMStarted stays false, which disables all later recording and
                // measurement.
                isOMStarted = openMeasurementService.start(sdkVersion)
                if (isOMStarted.not()) {
                    logger.log("Failed to start Evtavio Open Measurement due to an error.")

                    throw EvtavioOpenMeasurementException(
                        "Failed to start Evtavio Open Measurement due to an error."
                    )
                }
            } catch (e: Exception) {
                logger.log("$evtavioExceptions ${e.message}")
                errorHandler.recordError(
                    UnknownError(message = "Failed to initialize OM ${e.message}")
                )
            }
        }
    }

    fun unsubscribeCallbacks() {
        // Unsubscribe from tracking events
        trackingEventManager.onTrackingEventFired.remove(initiateEventRecording)

        // Unsubscribe from banner display events
        uiManager.onBannerDisplayed.remove(bannerDisplayedListener)
    }

    /**
     * Only these ten events are forwarded to the service; recordEvents ignores every other event.
     */
    private fun isOMEvent(event: TrackingEvent): Boolean {
        return when (event) {
            TrackingEvent.Impression,
            TrackingEvent.Start,
            TrackingEvent.FirstQuartile,
            TrackingEvent.Midpoint,
            TrackingEvent.ThirdQuartile,
            TrackingEvent.Complete,
            TrackingEvent.Pause,
            TrackingEvent.Resume,
            TrackingEvent.Skip,
            TrackingEvent.Clickthrough -> {
                true
            }
            else -> false
        }
    }

    @Suppress("TooGenericExceptionCaught")
    internal fun recordEvents(event: TrackingEvent) {
        // Add event to pending queue if OM is not measuring yet
        if (isOMStarted && isOMEvent(event)) {
            // The flag is read on the calling thread. For example, an Impression fired after the
            // service started but before the banner appeared is queued here and replayed in order
            // once startMeasurement succeeds.
            if (isOMMeasuring.not()) {
                pendingEvents.add(event)
                return
            }
            // Ensure OM event recording happens on the main thread
            runOnMainThread {
                try {
                    // The service receives the event's intValue; a false result is raised so it is
                    // reported along with the current ad id.
                    if (openMeasurementService.recordEvent(event.intValue).not()) {
                        throw EvtavioOpenMeasurementException(
                            "Failed to record Evtavio Open Measurement event " +
                                "$event due to an error."
                        )
                    }
                } catch (exception: Exception) {
                    errorHandler.recordError(
                        UnknownError(message = "Failed to record OM measuring ${exception.message}"),
                        audioAd?.id
                    )
                    logger.log("$evtavioExceptions ${exception.message}")
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun startMeasurement(
        ad: InternalAudioAd,
        view: View?,
        skipButton: View?,
        countdownText: View?,
        adProgressBar: View?,
        reportButton: View?,
        infoIcon: View?,
        contentLoaded: Boolean,
        muteIcon: View?,
        unmuteIcon: View?
    ) {
        // Ensure OM measurement start happens on the main thread
        runOnMainThread {
            val adDuration = ad.creative.duration
            // Assigned before the in-progress check, so a banner refused because a session is
            // running still replaces the ad id used in later error reports.
            this.audioAd = ad

            if (isOMMeasuring) {
                logger.log("Can't start OM measurement, measurement already in progress.")
                return@runOnMainThread
            }

            // If the service never started, no nodes are registered and no session begins, though
            // audioAd has already been set.
            if (isOMStarted) {
                try {
                    // Register verification nodes and start measurement
                    ad.verification.nodes.forEach { node ->
                        openMeasurementService.registerVerificationNode(
                            vendorKey = node.vendor,
                            resourceUrl = node.resource,
                            parameters = node.parameters
                        )
                    }

                    // The banner's reportButton is passed as interactiveView, infoIcon is passed
                    // as reportButton, and contentLoaded carries the listener's isConsentAdEnabled
                    // flag.
                    isOMMeasuring = openMeasurementService.startMeasurement(
                        adDuration = adDuration,
                        skipDelay = ad.features.skip.delay,
                        isAdSkippable = ad.isSkippable,
                        evtavioView = view,
                        impressionDelaySeconds = sessionRepository.omImpressionDelay,
                        skipButton = skipButton,
                        countdownView = countdownText,
                        progressView = adProgressBar,
                        interactiveView = reportButton,
                        reportButton = infoIcon,
                        isLoaded = contentLoaded,
                        muteButton = muteIcon,
                        unmuteButton = unmuteIcon
                    )

                    // On failure the queue is not replayed, and isOMMeasuring stays false, so a
                    // later banner can try again.
                    if (isOMMeasuring.not()) {
                        throw EvtavioOpenMeasurementException(
                            "Failed to start Evtavio Open Measurement measuring due to an error."
                        )
                    }

                    // Process all pending events after OM measurement starts
                    processPendingEvents()
                } catch (e: Exception) {
                    logger.log("$evtavioExceptions ${e.message}")
                    errorHandler.recordError(
                        UnknownError(message = "Failed to start OM measuring ${e.message}"),
                        ad.id
                    )
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private fun processPendingEvents() {
        // Clear and process queued events
        if (pendingEvents.isNotEmpty()) {
            // The queue is copied and then cleared before replay, so each queued event is
            // attempted only once and failures are not re-queued.
            val eventsToProcess = pendingEvents.toList()
            pendingEvents.clear()
            eventsToProcess.forEach { pendingEvent ->
                try {
                    // Unlike recordEvents, a false result here is only logged; a failure on one
                    // event does not stop replay of the rest.
                    if (openMeasurementService.recordEvent(pendingEvent.intValue).not()) {
                        logger.log(
                            "Failed to record queued event: $pendingEvent"
                        )
                    }
                } catch (exception: Exception) {
                    errorHandler.recordError(
                        UnknownError(
                            message = "Failed to stop OM measuring ${exception.message}"
                        ),
                        audioAd?.id
                    )
                    logger.log("$evtavioExceptions ${exception.message}")
                }
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    internal fun stopMeasurement() {
        // Both flags are read on the calling thread, before any posted start has had a chance to
        // update them.
        if (isOMStarted && isOMMeasuring) {
            runOnMainThread {
                try {
                    // A true result from the service clears isOMMeasuring. A false result leaves
                    // it set, so a later call will try to stop again.
                    isOMMeasuring = openMeasurementService.stopMeasurement().not()
                    if (isOMMeasuring) {
                        throw EvtavioOpenMeasurementException(
                            "Failed to stop Evtavio Open Measurement measuring due to an error."
                        )
                    }
                } catch (e: Exception) {
                    logger.log("$evtavioExceptions ${e.message}")
                    errorHandler.recordError(
                        UnknownError(
                            message = "Failed to stop Evtavio Open Measurement measuring  " +
                                e.message
                        ),
                        audioAd?.id
                    )
                } finally {
                    // The ad and its queued events are cleared whether or not the stop succeeded.
                    audioAd = null
                    pendingEvents.clear()
                }
            }
        } else {
            // When no session is running, the state is cleared at once on the caller's thread.
            audioAd = null
            pendingEvents.clear()
        }
    }

    // Helper function to run actions on the MainLooper
    private fun runOnMainThread(action: () -> Unit) {
        // On the main looper the action finishes before this returns; from any other thread it
        // runs later, so flag changes made inside it are not yet visible to the caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Already on main thread, execute directly
            action()
        } else {
            // Post to the main thread handler
            mainHandler.post(action)
        }
    }
}
