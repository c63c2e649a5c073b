package app.cache.key

import coil3.L_2
import coil3.Uri
import coil3.request.Options
import coil3.request.k_2
import coil3.util.G_2
import okio.Path.Companion.toPath

/**
 * A [Keyer] that optionally adds the last modified timestamp to the key calculation.
 */
class FileKeyer : Keyer<Uri> {

    /**
     * Gives a key only for file URIs, and only when the request enables last-modified keys.
     */
    override fun key(data: Uri, options: Options): String? {
        return if (G_2.isFileUri(data) && k_2.getAddLastModifiedToFileCacheKey(options)) {
            // A file URI with no resolvable path yields a null key. A missing file makes
            // metadata() throw instead.
            L_2.getFilePath(data)?.let { path ->
                val lastModified = options.fileSystem.metadata(path.toPath()).lastModifiedAtMillis
                "$data-$lastModified"
            }
        } else {
            null
        }
    }
}
