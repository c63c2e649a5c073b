package app.cache.key

import coil3.Uri
import coil3.request.Options

/**
 * The default [Keyer] that converts [Uri]s to a string.
 */
class DefaultKeyer : Keyer<Uri> {

    /**
     * Never null and ignores options: URIs with equal strings share one key.
     */
    override fun key(data: Uri, options: Options) = data.toString()
}
