package app.coil.mapper

import android.content.ContentResolver
import coil3.Uri
import coil3.request.Options
import java.io.File

/**
 * Converts an [File] instance into a coil [Uri] instance
 */
class FileMapper : Mapper<File, Uri> {
    override fun map(data: File, options: Options): Uri {
        // Keeps the path as the File was built, so relative paths stay relative.
        return Uri(scheme = ContentResolver.SCHEME_FILE, path = data.path)
    }
}
