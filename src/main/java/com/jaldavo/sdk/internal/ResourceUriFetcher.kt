/*
 * Rewrites an android.resource URI of the form authority/type/name into authority/numeric-id by
 * looking the name up in that package's resources. Any other URI yields null.
 */
package com.jaldavo.sdk.internal

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri

internal class ResourceUriFetcher : ByteBufferDecoder<Uri, Uri> {
    override fun fetch(data: Uri, options: RequestOptions): Uri? {
        if (!data.isAndroidResourceUri) {
            return null
        }
        // orEmpty only satisfies the type, since isAndroidResourceUri already rejected null or
        // blank authorities. getResourcesForApplication throws NameNotFoundException when no such
        // package is installed.
        val authority = data.authority.orEmpty()
        val resources = options.context.packageManager
            .getResourcesForApplication(authority)
        // Exactly two segments were checked, so indices 0 and 1 always exist.
        val type = data.pathSegments[0]
        val name = data.pathSegments[1]
        val id = resources.getIdentifier(name, type, authority)
        // getIdentifier returns 0 when no resource matches the name and type.
        if (id == 0) {
            throw IllegalStateException("Invalid android.resource URI: $data")
        }
        return "android.resource://$authority/$id".toUri()
    }

    private val Uri.isAndroidResourceUri: Boolean
        get() {
            return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
                    !authority.isNullOrBlank() &&
                    // Verify this is a type/name URI, not an ID URI.
                    pathSegments.size == 2
        }
}
