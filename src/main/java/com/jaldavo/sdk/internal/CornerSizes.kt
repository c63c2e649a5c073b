package com.jaldavo.sdk.internal

/**
 * JvmStatic lets Java callers use the factories without INSTANCE.
 */
object CornerSizes {
  /**
   * A [CornerSize] that always returns a size of 0f.
   */
  private val ZeroCornerSize: CornerSize = object : CornerSize {
    override fun calculateSize(shapeSize: Long, density: Density): Float = 0f

    // Gives the anonymous object a readable name in logs.
    override fun toString(): String = "ZeroCornerSize"
  }

  /**
   * Creates a [PercentCornerSize] for the given [percentage].
   */
  @JvmStatic
  fun percentCornerSize(percentage: Int): CornerSize = PercentCornerSize(percentage)

  /**
   * Creates an [AbsoluteCornerSize] of the given [size].
   */
  @JvmStatic
  fun absoluteCornerSize(size: Float): CornerSize = AbsoluteCornerSize(size)
}
