package com.jaldavo.sdk.internal

/**
 * Single top-level ImageLoader holder, created when the file class initializes.
 */
val defaultState: CacheHolder<ImageLoader> = ImageLoaderLocalKt.createImageLoaderHolder()
