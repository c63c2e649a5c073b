package io.oblatec.internal.obstruction

import io.oblatec.internal.logging.SdkLogger
import io.oblatec.internal.ui.ResponseReader
import io.oblatec.sdk.ResourceIds
import java.util.concurrent.atomic.AtomicReference

/**
 * Interface for providing OMID JavaScript content.
 *
 * This interface allows retrieval of the OMID JS library, which is necessary
 * for integrating OMID tracking in ad measurement sessions.
 */
internal interface OmidJsProvider {
    /**
     * The raw JavaScript code of the OMID library.
     */
    val omidJs: String

    /**
     * Default implementation of [OmidJsProvider].
     *
     * This implementation loads and caches the OMID JS library.
     *
     * @property resourceProvider Used to access raw resources.
     * @property logger Used for logging errors.
     */
    class OmidJsProviderImpl
    /**
     * The loaded JS is cached per instance, so sessions built from one factory share a single
     * load.
     */
    constructor(
        private val resourceProvider: ResourceProvider,
        private val logger: SdkLogger
    ) : OmidJsProvider {

        /** In-memory cache for the OMID JavaScript content. */
        private val omidJsCache = AtomicReference<String>()

        /**
         * Retrieves the OMID JavaScript library.
         *
         * If the cache is empty or null, it loads the OMID JS from resources and stores it for future use.
         * The underlying implementation is not thread-safe, but this doesn't pose a problem due
         * to the deterministic nature of the loading process (everything defined by resources).
         */
        override val omidJs: String
            get() {
                // If cached and not empty, return it
                omidJsCache.get()?.takeIf { it.isNotEmpty() }?.let { return it }

                // Otherwise, load and cache it
                val loadedOmidJs = loadOmidJs()
                // An empty result from a failed load is stored but never served from the cache.
                // The next read therefore retries the load.
                omidJsCache.set(loadedOmidJs)
                return loadedOmidJs
            }

        /**
         * Loads the OMID JavaScript library from raw resources.
         *
         * If loading fails, returns an empty string and logs the error.
         *
         * @return The OMID JavaScript content as a string.
         */
        private fun loadOmidJs(): String {
            // A missing resource returns an empty string without logging. Read failures below are
            // logged.
            val inputStream = resourceProvider.openRawResource(ResourceIds.raw.omsdk)
                ?: return ""
            return try {
                // Any exception while reading is logged and turned into an empty string, so the
                // getter never throws for a bad resource.
                ResponseReader.getResponse(inputStream)
            } catch (e: Exception) {
                logger.d(e, "Unable to load OMID JS from resources")
                ""
            }
        }
    }
}
