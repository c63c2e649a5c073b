/*
 * Extends ImageRequest.Listener with callbacks for fetching, decoding, key generation, mapping,
 * size resolution, transforms and transitions, each with an empty default body. Implementers
 * therefore override only the hooks they need. NoOpListener and ListenerFactory.Default supply a
 * listener that ignores every event.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap

/**
 * A listener for [ImageRequest].
 */
interface ImageRequestListener : ImageRequest.Listener {

    companion object {

        /** No-op implementation of [ImageRequest.Listener]. */
        @JvmField val NoOpListener: ImageRequestListener = object : ImageRequestListener {}
    }

    /**
     * The four inherited callbacks get empty bodies here, so an implementing object such as
     * NoOpListener compiles without defining any of them.
     */
    override fun onError(request: ImageRequest, result: ImageErrorResult) {}

    override fun onStart(request: ImageRequest) {}

    override fun onCancel(request: ImageRequest) {}

    override fun onSuccess(request: ImageRequest, result: SuccessResult2) {}

    fun onFetch(request: ImageRequest, fetcher: Fetcher, options: RequestOptions) {}

    fun onPreTransform(request: ImageRequest, input: Bitmap) {}

    /**
     * result may be null, so overrides must handle that case.
     */
    fun onDecode(request: ImageRequest, decoder: Loader2, options: RequestOptions, result: LoadedContent?) {}

    fun onPostTransform(request: ImageRequest, output: Bitmap) {}

    fun onFetchResult(request: ImageRequest, fetcher: Fetcher, options: RequestOptions, result: NonInstantiableHolder?) {}

    fun onTransitionStart(request: ImageRequest, transition: Renderable) {}

    fun onKeyStart(request: ImageRequest, input: Any) {}

    fun onSizeResolved(request: ImageRequest, size: Size2) {}

    fun onKeyGenerated(request: ImageRequest, output: String?) {}

    fun onEnd(request: ImageRequest) {}

    fun onMapEnd(request: ImageRequest, output: Any) {}

    fun onMapStart(request: ImageRequest, input: Any) {}

    fun onTransitionEnd(request: ImageRequest, transition: Renderable) {}

    fun onDecodeStart(request: ImageRequest, decoder: Loader2, options: RequestOptions) {}

    /**
     * A factory for [ImageRequestListener] instances.
     */
    fun interface ListenerFactory {

        companion object {

            /** The default [ListenerFactory], which always returns the no-op listener. */
            @JvmField
            val Default: ListenerFactory = ListenerFactory {
                // Every request receives this same shared NoOpListener instance, so no listener
                // object is created per call.
                ImageRequestListener.Companion.NoOpListener
            }
        }

        /** Returns an [ImageRequestListener] for [request]. */
        fun create(request: ImageRequest): ImageRequestListener
    }
}
