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
        // The scheme is dropped so the rest of the URI is used as the file path.
        return File(
            (if (data.scheme == null) data else data.buildUpon().scheme(null).build())
                .toString()
        )
    }

    private fun Uri.isLocalFileUri(): Boolean {
        return !isAssetUri &&
            (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
            path.orEmpty().startsWith('/') &&
            firstPathSegment != null
    }
}
