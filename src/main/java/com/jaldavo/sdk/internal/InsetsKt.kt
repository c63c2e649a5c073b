package com.jaldavo.sdk.internal

private val ZERO: IntInsets = IntInsets(0, 0, 0, 0)

/**
 * Creates a [WindowInsets] with the specified [left], [top], [right], and [bottom] values.
 */
public fun createInsets(
  left: Int,
  top: Int,
  right: Int,
  bottom: Int,
): WindowInsets {
  return IntInsets(left, top, right, bottom)
}

/**
 * Creates a [WindowInsets] with the specified [left], [top], [right], and [bottom] values.
 */
public fun createFloatInsets(
  left: Float = dp(0),
  top: Float = dp(0),
  right: Float = dp(0),
  bottom: Float = dp(0),
): WindowInsets {
  return DpInsets(left, top, right, bottom)
}

/**
 * Wraps these insets together with [density] as [Paddings].
 */
public fun WindowInsets.withDensity(density: DensityConverter2): Paddings =
  PaddingsWithDensity(this, density)

/**
 * consumeInsets and excludeInsets wrap the same pair in different types, so the two are not
 * interchangeable.
 */
public fun WindowInsets.consumeInsets(insets: WindowInsets): WindowInsets =
  ExcludingIntrinsicSize(this, insets)

public fun WindowInsets.excludeInsets(insets: WindowInsets): WindowInsets =
  ExcludedInsets(this, insets)
