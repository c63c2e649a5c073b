/*
 * Exposes a top-level factory that wraps a VA3 image loader as an EventListener.
 */
@file:JvmName("ImageLoaderFactory")

package com.jaldavo.sdk.internal

fun create(imageLoader: VA3): EventListener = Ei(imageLoader)
