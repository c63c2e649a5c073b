package com.jaldavo.sdk.internal

/**
 * All three flags default to true; parallelism defaults to 4.
 */
class ImageLoaderConfig(
  val addLastModifiedToFileCacheKey: Boolean = true,
  val networkObserverEnabled: Boolean = true,
  val respectCacheHeaders: Boolean = true,
  val bitmapFactoryMaxParallelism: Int = 4,
  val bitmapFactoryExifOrientationPolicy: RespectMode = RespectMode.RESPECT_PERFORMANCE,
)
