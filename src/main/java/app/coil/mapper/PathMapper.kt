package app.coil.mapper

import android.content.ContentResolver
import coil3.Uri
import coil3.request.Options
import okio.Path

/**
 * Converts an [Path] instance into a coil [Uri] instance
 */
class PathMapper : Mapper<Path, Uri> {
    override fun map(data: Path, options: Options): Uri {
        // The Path's text form becomes the Uri path under the file scheme.
        return Uri(scheme = ContentResolver.SCHEME_FILE, path = data.toString())
    }
}
