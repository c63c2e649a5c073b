/*
 * Contract for fetchers that turn a source result into an image result. A factory may return null
 * to decline a source.
 */
package com.jaldavo.sdk.internal

import app.obvobex.SourceFetchResult

public interface ImageFetcher {

    public suspend fun fetch(): ImageResult?

    public interface Factory {

        public fun create(
            result: SourceFetchResult,
            options: ImageOptions,
            imageLoader: ImageLoader3,
        ): ImageFetcher?
    }
}
