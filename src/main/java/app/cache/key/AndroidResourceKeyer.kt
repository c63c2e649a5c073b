package app.cache.key

import coil3.Uri
import coil3.request.Options
import coil3.util.H_2

/**
 * A [Keyer] for Android resources that includes night mode in the key.
 */
class AndroidResourceKeyer : Keyer<Uri> {

    /**
     * Returns null for every scheme other than "android.resource", so other keyers can handle
     * those URIs.
     */
    override fun key(data: Uri, options: Options): String? {
        // The night-mode value keeps light and dark variants of one resource in separate cache
        // entries.
        return if (data.scheme == "android.resource") {
            "${data}:${H_2.getNightMode(options.context.resources.configuration)}"
        } else {
            null
        }
    }
}
