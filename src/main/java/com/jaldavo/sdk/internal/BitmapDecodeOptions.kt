package com.jaldavo.sdk.internal

/**
 * Each default is built once here and shared by every Settings. The getters fall back to it when
 * extras hold no value.
 */
private val exifOrientationCache = l51.c(ExifOrientationMode.DEFAULT)

/** EXIF orientation strategy used when decoding with BitmapFactory; [ExifOrientationMode.DEFAULT] unless set. */
val ImageLoaderEngine.Settings.bitmapFactoryExifOrientationStrategy get() = valueOrDefault(defaults.extras, exifOrientationCache)

private val imageDecoderEnabledCache = l51.c(true)

/** Whether the image decoder is enabled; true unless set. */
val ImageLoaderEngine.Settings.imageDecoderEnabled get() = valueOrDefault(defaults.extras, imageDecoderEnabledCache)

private val parallelismCache = l51.c(4)

/** Maximum parallelism of BitmapFactory decoding; 4 unless set. */
val ImageLoaderEngine.Settings.bitmapFactoryMaxParallelism get() = valueOrDefault(defaults.extras, parallelismCache)
