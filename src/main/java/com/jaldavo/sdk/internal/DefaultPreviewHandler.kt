/*
 * Runs the request through the loader and wraps the outcome as a preview: a success always gets a
 * painter, an error only when it carries an image.
 */
package com.jaldavo.sdk.internal

internal object DefaultPreviewHandler : AsyncImagePreviewHandler {
    override suspend fun handle(imageLoader: ImageLoader3, request: ImageRequest2): ImagePainter.PreviewResult? {
        return when (val result = imageLoader.execute(request)) {
            is SuccessResult -> ImagePainter.PreviewResult.Success(result.image.toPainter(request.context), result)
            is ErrorResult -> ImagePainter.PreviewResult.Error(result.image?.toPainter(request.context), result)
        }
    }
}
