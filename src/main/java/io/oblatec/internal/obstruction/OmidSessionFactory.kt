package io.oblatec.internal.obstruction

import io.oblatec.internal.logging.SdkLogger
import io.oblatec.internal.ui.CoroutineDispatchers

/**
 * Factory interface responsible for creating instances of [OmidSession].
 *
 * This interface allows abstraction over the creation of OMID sessions, enabling
 * easier testing and dependency injection.
 */
internal interface OmidSessionFactory {
    /**
     * Creates a new instance of [OmidSession].
     *
     * @return A new OMID session instance.
     */
    fun create(): OmidSession

    /**
     * Default implementation of [OmidSessionFactory].
     *
     * This implementation is responsible for creating instances of [OmidSession.OmidSessionImpl]
     * with the necessary dependencies.
     *
     * @property logger Used to log OMID-related events.
     * @property dispatcherProvider Provides coroutine dispatchers for background operations.
     * @property resourceProvider Supplies raw resources needed for OMID integration.
     * @property omidJsProvider Provides the OMID JavaScript library.
     * @property verificationResourceProvider Handles verification scripts for ad measurements.
     */
    class OmidSessionFactoryImpl
    /**
     * Holds only the shared dependencies. Each call to create builds an independent session with
     * its own references.
     */
    constructor(
        private val logger: SdkLogger,
        private val dispatcherProvider: CoroutineDispatchers,
        private val resourceProvider: ResourceProvider,
        private val omidJsProvider: OmidJsProvider,
        private val verificationResourceProvider: VerificationResourceProvider
    ) : OmidSessionFactory {
        /**
         * Creates and returns a new instance of [OmidSession].
         *
         * This method initializes an [OmidSession.OmidSessionImpl] with all required dependencies.
         *
         * @return A new OMID session instance.
         */
        override fun create(): OmidSession {
            // partner, the three atomic references and coroutineScope take their defaults, so
            // every session starts empty. dispatcherProvider must be named because defaulted
            // parameters come before it.
            return OmidSession.OmidSessionImpl(
                logger,
                resourceProvider,
                omidJsProvider,
                verificationResourceProvider,
                dispatcherProvider = dispatcherProvider
            )
        }
    }
}
