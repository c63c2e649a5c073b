package io.oblatec.internal.obstruction

import android.os.Handler
import android.os.Looper
import android.view.View
import com.iab.omid.library.odeeoio.adsession.AdEvents
import com.iab.omid.library.odeeoio.adsession.AdSession
import com.iab.omid.library.odeeoio.adsession.AdSessionConfiguration
import com.iab.omid.library.odeeoio.adsession.AdSessionContext
import com.iab.omid.library.odeeoio.adsession.CreativeType
import com.iab.omid.library.odeeoio.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.odeeoio.adsession.ImpressionType
import com.iab.omid.library.odeeoio.adsession.Owner
import com.iab.omid.library.odeeoio.adsession.Partner
import com.iab.omid.library.odeeoio.adsession.VerificationScriptResource
import io.oblatec.internal.logging.SdkLogger
import io.oblatec.internal.ui.CoroutineDispatchers
import io.oblatec.sdk.internal.data.AdVerification
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

/**
 * Interface defining the contract for an Open Measurement (OMID) ad session.
 *
 * This interface provides a structured approach to managing ad impression measurement,
 * ensuring that ad viewability and interactions are accurately tracked.
 */
internal interface OmidSession {

    /**
     * Adds a UI element as an obstruction to the measurement session.
     *
     * Obstructed elements (such as close buttons, loaders, or other overlays) can impact viewability measurements
     * and need to be accounted for in the ad session.
     *
     * @param view The UI component to be registered as an obstruction.
     * @param purpose The purpose of the obstruction (e.g., CONTROLS).
     */
    fun addFriendlyObstruction(view: View, purpose: FriendlyObstructionPurpose = FriendlyObstructionPurpose.OTHER)

    /**
     * Creates an ad session.
     *
     * @param verifications An optional list of [AdVerification] objects to be included in the ad session.
     */
    fun createAdSession(verifications: List<AdVerification> = emptyList())

    /**
     * Signals that an ad impression has occurred.
     *
     * This event should be triggered when an ad creative is rendered on the screen.
     */
    fun impressionOccurredEvent()

    /**
     * Signals that the ad content has finished loading.
     *
     * (Corresponds to the `loaded` event in OMSDK)
     */
    fun loadedEvent()

    /**
     * Registers the main ad view for measurement.
     *
     * This step ensures that the ad view is properly associated with the OMID session.
     *
     * @param view The main UI component displaying the ad.
     */
    fun registerAdView(view: View)

    /**
     * Starts the ad session.
     *
     * This should be called when the ad view is ready and visible to the user.
     * The session allows Open Measurement to begin tracking ad viewability.
     */
    fun start()

    /**
     * Stops the ad session.
     *
     * This should be called when the ad is no longer visible or when the user navigates away.
     * Ending the session ensures that all tracking events are properly closed and recorded.
     */
    fun stopSession()

    /**
     * Default implementation of the OmidSession interface.
     *
     * This class implements all methods defined in the OmidSession interface, providing
     * default behavior for ad session management, impression tracking, viewability measurement,
     * and obstruction registration.
     *
     * Key Responsibilities:
     * - Manages an active OMID ad session.
     * - Tracks ad impressions, viewability, and obstructions.
     * - Ensures proper cleanup of OMID session resources.
     *
     * @property logger Used to log errors or session-related events.
     * @property resourceProvider Provides resources needed for OMID measurement.
     * @property omidJsProvider Provides OMID JavaScript (`omsdk`).
     * @property verificationResourceProvider Manages verification scripts for ad measurement.
     * @property partner Specifies information about the partner responsible for ad measurement (e.g., name and version).
     * @property adSessionRef Holds the reference to the currently active [AdSession].
     * @property adEventsRef Holds the reference to the [AdEvents] associated with the active session.
     * @property adViewRef Holds a reference to the ad view.
     */
    class OmidSessionImpl(
        private val logger: SdkLogger,
        private val resourceProvider: ResourceProvider,
        private val omidJsProvider: OmidJsProvider,
        private val verificationResourceProvider: VerificationResourceProvider,
        private val partner: Partner = Partner.createPartner("odeeoio", "v3.11.0+468-de2edb4a-release"),
        private val adSessionRef: AtomicReference<AdSession?> = AtomicReference(null),
        private val adEventsRef: AtomicReference<AdEvents?> = AtomicReference(null),
        private val adViewRef: AtomicReference<View?> = AtomicReference(null),
        private val dispatcherProvider: CoroutineDispatchers,
        private val coroutineScope: CoroutineScope = CoroutineScope(dispatcherProvider.io)
    ) : OmidSession {
        // Synchronized so two concurrent callers cannot both see no session and each build one.
        // initSession repeats the check under the same lock.
        @Synchronized
        override fun createAdSession(verifications: List<AdVerification>) {
            // While a session exists, later calls are ignored, and their verifications are dropped
            // until stopSession clears the session.
            if (adSessionRef.get() != null) {
                return
            }
            // Any failure while loading the JS, preparing verifications or building the session is
            // only logged. No session is stored, so every later call on this object does nothing.
            try {
                val omidJs = omidJsProvider.omidJs
                val resources =
                    verificationResourceProvider
                        .prepareVerificationResources(verifications)
                // An empty omidJs from a failed load is passed on unchanged. Any exception it
                // causes is caught inside initSession.
                initSession(omidJs, resources)
            } catch (e: Exception) {
                logger.d(e, "Failed to create ad session")
            }
        }

        /**
         * Releases resources but does not clear ad view immediately.
         */
        override fun stopSession() {
            // Captured before finishing so that the delayed clear targets exactly this view.
            val currentAdView = adViewRef.get()
            finishSession() // Release session resources
            currentAdView?.let {
                val handler = Handler(Looper.getMainLooper())
                // The clear runs one second later on the main looper. compareAndSet leaves the
                // reference alone if registerAdView stored a different view in the meantime.
                handler.postDelayed({
                    adViewRef.compareAndSet(currentAdView, null)
                }, 1000L)
            }
        }

        @Synchronized
        override fun registerAdView(view: View) {
            // The view is stored even when no session exists. The call then returns without
            // registering it with OMID.
            adViewRef.set(view)

            val adSession = adSessionRef.get() ?: return
            try {
                // Library failures are logged rather than thrown, so registering a view can never
                // crash the caller.
                adSession.registerAdView(view)
            } catch (e: Exception) {
                logger.d(e, "Unable to re-register ad view")
            }
        }

        @Synchronized
        override fun addFriendlyObstruction(view: View, purpose: FriendlyObstructionPurpose) {
            // Obstructions added before createAdSession or after stopSession are dropped, not
            // queued.
            adSessionRef.get()?.let {
                try {
                    // The null third argument passes no detailed reason for the obstruction.
                    it.addFriendlyObstruction(view, purpose, null)
                } catch (e: Exception) {
                    logger.d(e, "Unable to add friendly obstruction")
                }
            }
        }

        @Synchronized
        override fun start() {
            try {
                // Does nothing when no session exists, for example after a failed createAdSession.
                adSessionRef.get()?.start()
            } catch (e: Exception) {
                logger.d(e, "Unable to start OMID session")
            }
        }

        @Synchronized
        override fun loadedEvent() {
            try {
                // adEventsRef can be null even while a session is live, if AdEvents creation
                // failed. The event is then silently skipped.
                adEventsRef.get()?.loaded()
            } catch (e: Exception) {
                logger.d(e, "Unable to send OMID loaded event")
            }
        }

        @Synchronized
        override fun impressionOccurredEvent() {
            try {
                adEventsRef.get()?.impressionOccurred()
            } catch (e: Exception) {
                logger.d(e, "Unable to send OMID impression event")
            }
        }

        /**
         * Initializes the OMID session with the provided OMID JavaScript and verification resources.
         *
         * @param omidJs The OMID JavaScript code.
         * @param verificationResources A list of verification scripts to include in the session.
         */
        @Synchronized
        private fun initSession(
            omidJs: String,
            verificationResources: List<VerificationScriptResource>
        ) {
            // Checked again because initSession holds its own lock and must not replace a live
            // session.
            if (adSessionRef.get() != null) return
            // Each creation step returns early on failure, so the references are never left
            // holding a half-built session.
            val adSessionConfiguration = try {
                AdSessionConfiguration.createAdSessionConfiguration(
                    CreativeType.NATIVE_DISPLAY,
                    ImpressionType.BEGIN_TO_RENDER,
                    Owner.NATIVE,
                    Owner.NONE,
                    false
                )
            } catch (e: Exception) {
                logger.d(e, "Unable to create AdSessionConfiguration for Native Display")
                return
            }

            val adSessionContext = try {
                AdSessionContext.createNativeAdSessionContext(
                    partner, omidJs, verificationResources, null, null /* No custom reference */
                )
            } catch (e: Exception) {
                logger.d(e, "Unable to create Native AdSessionContext")
                return
            }

            val adSession = try {
                AdSession.createAdSession(adSessionConfiguration, adSessionContext)
            } catch (e: Exception) {
                logger.d(e, "Unable to create AdSession")
                // A failed createAdSession yields null, and the elvis operator then leaves the
                // method without touching either reference.
                null
            } ?: return

            // A failure here does not abort. The session is still stored and can start, but loaded
            // and impression events become no-ops.
            val adEvents = try {
                AdEvents.createAdEvents(adSession)
            } catch (e: Exception) {
                logger.d(e, "Unable to create AdEvents")
                null
            }
            // Both references are written only at the end, after every required step succeeded.
            adSessionRef.set(adSession)
            adEventsRef.set(adEvents)
            adViewRef.get()?.let {
                try {
                    adSession.registerAdView(it)
                } catch (e: Exception) {
                    logger.d(e, "Unable to register ad view")
                }
            }
        }

        @Synchronized
        private fun finishSession() {
            try {
                // getAndSet clears the reference before finish runs. Even if finish throws, the
                // session is dropped and createAdSession can build a new one.
                adSessionRef.getAndSet(null)?.finish()
            } catch (e: Exception) {
                logger.d(e, "Unable to finish OMID session")
            } finally {
                // Cleared in finally so that events are never sent after the session has gone,
                // even when finish fails.
                adEventsRef.set(null)
            }
        }
    }
}
