package app.cachekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

class UriCacheKeyer : CacheKeyer<Uri> {
    override fun key(data: Uri, options: Options): String {
        // Resource URIs are keyed per night mode of the current configuration
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // The mode is read from the request context's current configuration, so switching
            // day/night mode produces a different key.
            val nightMode = options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$data-$nightMode"
        } else {
            data.toString()
        }
    }
}
