package com.jaldavo.sdk.internal

/**
 * A handler function to preview an image request.
 */
fun interface AsyncImagePreviewHandler {
    /**
     * The default implementation returns non-null for both success and error results.
     */
    suspend fun handle(imageLoader: ImageLoader3, request: ImageRequest2): ImagePainter.PreviewResult?

    companion object {
        /**
         * The default preview handler implementation.
         *
         * Executes the request and wraps the resulting image, if any, in a painter.
         */
        @JvmField
        val DEFAULT: AsyncImagePreviewHandler = DefaultPreviewHandler
    }
}
