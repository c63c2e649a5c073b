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
        // Clears the scheme so the File is built from the path alone, not a scheme-prefixed
        // string.
        File((scheme?.let { buildUpon().scheme(null).build() } ?: this).toString())
    }
}
