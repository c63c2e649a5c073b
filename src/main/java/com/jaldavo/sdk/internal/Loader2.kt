package com.jaldavo.sdk.internal

internal interface Loader {

    interface Factory {
        /**
         * Returns a nullable Loader, so callers must check for null before calling load.
         */
        fun create(
            result: ImageSource,
            options: RequestOptions,
            imageLoader: ImageLoader
        ): Loader?

    }

    suspend fun load(): LoadedContent?

}
