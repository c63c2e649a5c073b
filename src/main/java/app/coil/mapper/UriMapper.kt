package app.coil.mapper

import coil3.Uri
import coil3.request.Options
import coil3.toCoilUri

/**
 * Converts an [android.net.Uri] instance into a coil [Uri] instance
 */
class UriMapper : Mapper<android.net.Uri, Uri> {

    override fun map(data: android.net.Uri, options: Options): Uri {
        // Never returns null, so every android Uri is accepted.
        return data.toCoilUri()
    }
}
