package app.mappers

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import coil.util.firstPathSegment
import coil.util.isAssetUri
import java.io.File

internal class FileUriMapper : Mapper<Uri, File> {

    /**
     * Only absolute local paths, with no scheme or the file scheme, become a File.
     */
    override fun map(data: Uri, options: Options): File? {
        if (!data.isLocalFileUri()) return null
        // A URI with no scheme is used as the file path as is; a file URI gives its decoded path.
        return File(
            if (data.scheme == null) data.toString() else data.path.orEmpty()
        )
    }

    private fun Uri.isLocalFileUri(): Boolean {
        return !isAssetUri &&
            (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
            path.orEmpty().startsWith('/') &&
            firstPathSegment != null
    }
}
