/*
 * Decodes a base64 preview image, with or without a PNG data-URI prefix, into a Bitmap. Data
 * without the prefix gets a lazily loaded header prepended before decoding.
 */
package com.yandex.mobile.ads.impl

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

internal object PreviewImageDecoder {

    private val previewHeader by lazy(PreviewHeaderProvider.instance)

    fun decodePreviewBitmap(previewBase64: String): Bitmap? {
        // Any exception during decoding yields null, as do empty bytes and data that BitmapFactory
        // cannot decode.
        return runCatching {
            val imageBytes = decodeImageBytes(previewBase64)

            if (imageBytes.isEmpty()) {
                null
            } else {
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            }
        }.getOrNull()
    }

    private fun decodeImageBytes(previewBase64: String): ByteArray {
        val inlinePrefix = "data:image/png;base64,"
        val decodedData = Base64.decode(previewBase64.removePrefix(inlinePrefix), Base64.DEFAULT)

        // Data without the inline prefix lacks the image header, so it is prepended
        return if (previewBase64.startsWith(inlinePrefix)) {
            decodedData
        } else if (decodedData.isNotEmpty()) {
            previewHeader + decodedData
        } else {
            // Empty input decodes to no bytes, so no header is added and the caller returns null.
            byteArrayOf()
        }
    }
}
