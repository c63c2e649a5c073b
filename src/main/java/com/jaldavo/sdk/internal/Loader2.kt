package com.jaldavo.sdk.internal

interface Loader2 {

    interface Factory {
        /**
         * Returns a nullable Loader2, so callers must check for null before calling load.
         */
        fun create(
            result: ImageSource,
            options: RequestOptions,
            imageLoader: ImageLoader
        ): Loader2?

    }

    suspend fun load(): LoadedContent?

}
