/*
 * Holds image loader defaults and wires mappers, keyers, fetchers and decoders into a component
 * registry. The decoders share one parallelism limiter built from the options, and a video frame
 * decoder is added only when hardware decoding is allowed. Also picks a job provider for each
 * request, tracking the job against the target view when there is one, and reports whether a
 * request needs target tracking.
 */
package com.jaldavo.sdk.internal

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import app.coil.mapper.UriMapper
import app.obvobex.AndroidResourceFetcher

class ImageLoaderConfig(
  val addLastModifiedToFileCacheKey: Boolean = true,
  val networkObserverEnabled: Boolean = true,
  val respectCacheHeaders: Boolean = true,
  val bitmapFactoryMaxParallelism: Int = 4,
  val bitmapFactoryExifOrientationPolicy: RespectMode = RespectMode.RESPECT_PERFORMANCE,
)

internal fun ComponentRegistry.Builder.registerComponents(options: ImageLoaderOptions): ComponentRegistry.Builder = apply {
    add(UriMapper())
    add(IntegerMapper())
    add(ResourceKeyer())
    add(ResourceFetcher.Factory())
    add(ContentFetcher.Factory())
    add(AndroidResourceFetcher.Factory())
    add(DrawableFetcher2.Factory())
    add(BitmapFetcher.Factory())

    val maxParallelism = options.maxParallelism()
    /**
     * The same limiter instance is passed to both decoders, so their work counts against one
     * maximum.
     */
    val parallelismLimiter = ParallelismLimiter.create(maxParallelism)
    if (options.isHardwareAllowed()) {
        add(VideoFrameDecoder.Factory(parallelismLimiter))
    }
    add(BitmapDecoder.Decoder(parallelismLimiter, options.exifOrientationStrategy()))
}

/**
 * All three conditions must hold: API level Q or above, image decoder enabled, and EXIF
 * orientation ignored. If any one fails, the video decoder is left out.
 */
private fun ImageLoaderOptions.isHardwareAllowed(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
        imageDecoderEnabled() &&
        exifOrientationStrategy() == ExifOrientationStrategy.IGNORE
}

internal fun createJobProvider(request: ImageRequest2, job: JobHandle<out ImageResult>): JobProvider {
    val target = request.target
    return if (target is ViewTarget) {
        // View targets route the job through that view's request manager, which tracks it.
        ViewTargetRequestManager.get(target.view).track(job)
    } else {
        JobWrapper(job)
    }
}

internal fun needsTargetTracking(request: ImageRequest2): Boolean {
    // True if the request has a view target, a listener target or a lifecycle owner.
    return request.target is ViewTarget || request.listener is ListenerTarget || request.getLifecycleOwner() != null
}
