/*
 * An abstract ImageRequest2.Listener whose hooks all have empty bodies, so a subclass overrides
 * only the stages it needs. The hooks cover starting, key resolution, transforms, mapping, size
 * resolution, fetching, decoding, bitmap handling and transitions, followed by success, error or
 * cancel outcomes. RequestFactory supplies one listener per request, and its DEFAULT returns the
 * shared no-op EMPTY_LISTENER for every request.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap

/**
 * A listener for observing the lifecycle of an [ImageRequest2].
 */
abstract class ImageRequestListener2 : ImageRequest2.Listener {

    override fun onStart(request: ImageRequest2) {}

    open fun onKeyResolved(request: ImageRequest2, output: String?) {}

    open fun onTransformStart(request: ImageRequest2, input: Any) {}

    open fun onTransformEnd(request: ImageRequest2, output: Any) {}

    open fun onMapStart(request: ImageRequest2, input: Any) {}

    open fun onSizeResolverReady(request: ImageRequest2, sizeResolver: Resizable) {}

    open fun onSizeResolved(request: ImageRequest2, size: SizeSpec) {}

    open fun onFetchStart(request: ImageRequest2, fetcher: Fetcher2, options: ImageOptions) {}

    /**
     * result is nullable, so an override must handle a fetch that produced no output.
     */
    open fun onFetchEnd(request: ImageRequest2, fetcher: Fetcher2, options: ImageOptions, result: FetchOutput?) {}

    open fun onDecodeStart(request: ImageRequest2, decoder: ImageFetcher, options: ImageOptions) {}

    /**
     * result is nullable here too, for a decode that produced nothing.
     */
    open fun onDecodeEnd(request: ImageRequest2, decoder: ImageFetcher, options: ImageOptions, result: DecodeOutput?) {}

    open fun onBitmapDecoded(request: ImageRequest2, output: Bitmap) {}

    open fun onBitmapTransformed(request: ImageRequest2, input: Bitmap) {}

    open fun onTransitionStart(request: ImageRequest2, transition: ImageTransition) {}

    open fun onTransitionEnd(request: ImageRequest2, transition: ImageTransition) {}

    override fun onSuccess(request: ImageRequest2, result: ImageSuccessResult) {}

    override fun onError(request: ImageRequest2, result: ImageErrorResult) {}

    override fun onCancel(request: ImageRequest2) {}

    /** Creates a [ImageRequestListener2] for each [ImageRequest2]. */
    fun interface RequestFactory {

        /** Return the [ImageRequestListener2] to use with [request]. */
        fun create(request: ImageRequest2): ImageRequestListener2

        companion object {

            /** Always returns [EMPTY_LISTENER]. */
            @JvmField
            val DEFAULT = RequestFactory { EMPTY_LISTENER }
        }
    }

    companion object {
        @JvmField
        val EMPTY_LISTENER: ImageRequestListener2 = object : ImageRequestListener2() {}
    }
}
