package app.coil.mapper

import coil3.Uri
import coil3.request.Options
import coil3.toUri

/**
 * Converts a [String] into an [Uri].
 */
class StringMapper : Mapper<String, Uri> {

    /**
     * No null result, so every string is passed on as a Uri.
     */
    override fun map(data: String, options: Options): Uri {
        return data.toUri()
    }
}
