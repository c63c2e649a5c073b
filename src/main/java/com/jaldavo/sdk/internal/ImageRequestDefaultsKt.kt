package com.jaldavo.sdk.internal

import app.image.ImageTransformation

/**
 * Defaults passed to lookup and lookupOptions by the getters below.
 */
private val defaultTransformations = l51.c<List<ImageTransformation>>(emptyList())
/**
 * Both maxBitmapSize getters share this one default, so changing it changes both.
 */
private val defaultMaxBitmapSize = l51.c(fromSize(4096, 4096))
private val defaultAddLastModifiedToFileCacheKey = l51.c(false)
private val defaultAllowConversionToBitmap = l51.c(true)

/**
 * Enable or disable the crossfade. Convenience function for [withCrossFadeDuration].
 */
fun ImageLoadRequest.Builder.withCrossFade(enable: Boolean): ImageLoadRequest.Builder =
    withCrossFadeDuration(if (enable) 200 else 0)

/**
 * If `true`, add the remote file's `Last-Modified` date to the file cache key.
 *
 * Defaults to `false`.
 */
val ImageOptions.addLastModifiedToFileCacheKey: Boolean get() = lookupOptions(this, defaultAddLastModifiedToFileCacheKey)

/**
 * If `true`, allow image loaders to convert the result to a bitmap.
 *
 * Defaults to `true`.
 */
val ImageLoadRequest.allowConversionToBitmap: Boolean get() = lookup(this, defaultAllowConversionToBitmap)

/**
 * The maximum size of a bitmap an image loader may create for a request.
 *
 * Defaults to 4096 x 4096.
 */
val ImageLoadRequest.maxBitmapSize: PixelSize get() = lookup(this, defaultMaxBitmapSize)

/**
 * The maximum size of a bitmap an image loader may create for a request.
 *
 * Defaults to 4096 x 4096.
 */
val ImageOptions.maxBitmapSize: PixelSize get() = lookupOptions(this, defaultMaxBitmapSize)

/** The transformations applied to the result. Defaults to an empty list. */
val ImageLoadRequest.transformations: List<ImageTransformation> get() = lookup(this, defaultTransformations)
