/*
 * Rewrites a name-based android.resource URI into the id-based form, resolving it against the
 * package named in the authority; URIs of other shapes give null.
 */
package app.mappers

import android.content.ContentResolver
import android.content.ContentResolver.SCHEME_ANDROID_RESOURCE
import android.net.Uri
import androidx.core.net.toUri
import coil.request.Options

internal class ResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        if (!data.isAndroidResourceUri) return null
        val authority = data.authority.orEmpty()
        val packageResources = options.context.packageManager.getResourcesForApplication(authority)
        val (type, name) = data.pathSegments
        val id = packageResources.getIdentifier(name, type, authority)
        // getIdentifier returns 0 for an unknown name, and that case throws IllegalStateException
        // rather than returning null.
        check(id != 0) { "Invalid android.resource URI: $data" }
        return "$SCHEME_ANDROID_RESOURCE://$authority/$id".toUri()
    }

    private val Uri.isAndroidResourceUri: Boolean
        get() = scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !authority.isNullOrBlank() &&
            pathSegments.size == 2
}
