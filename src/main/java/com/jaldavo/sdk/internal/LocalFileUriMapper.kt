package com.jaldavo.sdk.internal

import android.net.Uri
import java.io.File

class LocalFileUriMapper : ByteBufferDecoder<Uri, File> {
    /**
     * Reserved URIs, non-file schemes, relative paths and URIs without a path segment map to null.
     */
    private fun isLocalFileUri(data: Uri) =
        !ConfigUtils.isReservedUri(data) && (data.scheme == null || data.scheme == "file") &&
                data.path.orEmpty().startsWith('/') &&
                null != ConfigUtils.firstPathSegment(data)

    override fun map(
        data: Uri,
        options: RequestOptions
    ): File? = data.takeIf { isLocalFileUri(it) }?.run {
        // A URI with no scheme is used as the file path as is; a file URI gives its decoded path.
        File(if (scheme == null) toString() else path.orEmpty())
    }
}
