package io.oblatec.internal.omsdk

import io.oblatec.internal.logging.SdkLogger
import io.oblatec.internal.obstruction.OmidSession
import io.oblatec.internal.obstruction.OmidSessionFactory
import java.util.concurrent.atomic.AtomicReference

/**
 * Manages the lifecycle of [OmidSession] instances for OM SDK.
 * Responsible for creating, storing, and stopping OM SDK sessions.
 */
internal interface OmSdkSessionManager {
    /**
     * Creates a new OM SDK [OmidSession] and stores it internally.
     *
     * @return the created [OmidSession] if successful, or null if creation fails.
     */
    fun createAndStore(): OmidSession?

    /**
     * Returns the currently active OM SDK session.
     */
    fun get(): OmidSession?

    /**
     * Stops and clears the OM SDK session.
     * Subsequent calls to [get()] will return null until a new session is created.
     */
    fun stopAndClear()
    class DefaultOmSdkSessionManager(
        private val omSdkFactory: OmidSessionFactory,
        private val logger: SdkLogger
    ) : OmSdkSessionManager {
        private val sessionRef = AtomicReference<OmidSession?>(null)

        override fun createAndStore(): OmidSession? {
            // The previous session is detached and stopped before the factory runs. If stopSession
            // or create throws, nothing is left stored and null is returned.
            return try {
                // Stop and clear existing session if any
                sessionRef.getAndSet(null)?.stopSession()
                
                val session = omSdkFactory.create()
                sessionRef.set(session)
                logger.d("Created and stored new OM SDK instance")
                session
            } catch (e: Exception) {
                logger.e("Failed to create OM SDK instance", e)
                null
            }
        }

        override fun get(): OmidSession? = sessionRef.get()

        override fun stopAndClear() {
            // getAndSet(null) detaches the session first, so concurrent calls cannot both stop it.
            // The reference is cleared even when stopSession throws.
            sessionRef.getAndSet(null)?.let { session ->
                try {
                    session.stopSession()
                    logger.d("Stopped and cleared OM SDK instance")
                } catch (e: Exception) {
                    logger.e("Error stopping OM SDK instance", e)
                }
            }
        }
    }
}
