package io.oblatec.internal.obstruction

import android.content.Context
import android.content.res.Resources
import java.io.InputStream

/**
 * Interface for providing access to Android resources.
 */
internal interface ResourceProvider {
    /**
     * Retrieves the Resources instance if available.
     *
     * @return The current Resources instance or null if unavailable.
     */
    fun getResources(): Resources?

    /**
     * Opens a raw resource file as an InputStream.
     *
     * @param resourceId The resource ID of the raw resource.
     * @return An InputStream for the resource, or null if unavailable.
     */
    fun openRawResource(resourceId: Int): InputStream?

    /**
     * Default implementation of [ResourceProvider] that uses an Android [Context] to access resources.
     *
     * @property context The application or activity context.
     */
    class ContextResourceProvider(val context: Context) : ResourceProvider {
        /**
         * Retrieves the Resources instance from the context.
         */
        override fun getResources() =
            try {
                // Exceptions from context.resources become null, so callers see the resource as
                // unavailable instead of crashing.
                context.resources
            } catch (ex: Exception) {
                null
            }

        /**
         * Opens a raw resource file from the application's resources.
         */
        override fun openRawResource(resourceId: Int): InputStream? {
            return try {
                // An unknown id throws Resources.NotFoundException. It is caught and returned as
                // null, the same as when Resources is unavailable.
                getResources()?.openRawResource(resourceId)
            } catch (ex: Exception) {
                null
            }
        }
    }
}
