/*
 * Immutable per-request settings: size, fit, precision, optional disk cache key, file system,
 * three cache policies, extras.
 */
package com.jaldavo.sdk.internal

import android.content.Context

internal data class Options(
  val context: Context,
  val size: SizeSpec,
  val scale: FitMode,
  val precision: Precision,
  val diskCacheKey: String?,
  val fileSystem: FileSystem,
  val memoryCachePolicy: AccessMode,
  val diskCachePolicy: AccessMode,
  val networkCachePolicy: AccessMode,
  val extras: Extras,
)
