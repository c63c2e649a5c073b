/*
 * Builds a SizeSpec from integer width and height by passing each through toPx and
 * DensityConverter.fromPx, and checks a spec against SizeSpec.ORIGINAL.
 */
package com.jaldavo.sdk.internal

internal fun fromSize(width: Int, height: Int): SizeSpec {
  return SizeSpec(DensityConverter.fromPx(width.toPx()), DensityConverter.fromPx(height.toPx()))
}

internal fun SizeSpec.isOriginal(): Boolean {
  return this == SizeSpec.ORIGINAL
}
