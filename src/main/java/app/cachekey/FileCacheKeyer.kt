/*
 * Keys a file by its path, or by path plus ':' and last-modified millis when enabled, e.g.
 * /a.png:1234.
 */
package app.cachekey

import coil.request.Options
import java.io.File

class FileCacheKeyer(
    private val addLastModifiedToFileCacheKey: Boolean
) : CacheKeyer<File> {
    override fun key(data: File, options: Options): String = if (addLastModifiedToFileCacheKey) {
        "${data.path}:${data.lastModified()}"
    } else {
        data.path
    }
}
