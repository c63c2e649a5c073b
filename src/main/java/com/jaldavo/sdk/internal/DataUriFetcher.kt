/*
 * Turns base64 data URIs into in-memory image sources for the image loader. The Factory creates a
 * fetcher only for the data scheme. fetch() reads the MIME type from the URI text, decodes the
 * payload into a buffer, and returns it marked as coming from memory.
 */
package com.jaldavo.sdk.internal

import app.obvobex.SourceFetchResult

public class DataUriFetcher(
    private val uri: TypedConfig,
    private val options: ImageOptions,
) : Fetcher2 {

    override suspend fun fetch(): FetchResult {
        // Both checks throw IllegalStateException, so only base64-encoded data URIs are accepted.
        val commaIndex = uri.toString().indexOf(";base64,")
        check(commaIndex != -1) { "invalid data uri: $uri" }
        val mimeTypeIndex = uri.toString().indexOf(':')
        check(mimeTypeIndex != -1) { "invalid data uri: $uri" }
        // For "data:image/png;base64,…" the colon is at 4 and the marker at 14, so substring(5,
        // 14) gives "image/png".
        val mimeType = uri.toString().substring(mimeTypeIndex + 1, commaIndex)
        // The encoded payload starts right after ";base64," (8 characters)
        val bytes = Base64Codec.Default.decode(uri.toString(), commaIndex + 8)
        val buffer = Buffer2()
        buffer.write(bytes)
        val source = createImageSource(buffer, options.fileSystem)

        return SourceFetchResult(
            source = source,
            mimeType = mimeType,
            dataSource = DataSource5.MEMORY,
        )
    }

    public class Factory : Fetcher2.Factory<TypedConfig> {
        override fun create(
            data: TypedConfig,
            options: ImageOptions,
            imageLoader: ImageLoader3,
        ): Fetcher2? {
            // Returning null lets other factories handle non-data URIs.
            return if (data.scheme == "data") {
                DataUriFetcher(data, options)
            } else {
                null
            }
        }
    }

    private companion object
}
