package com.jaldavo.sdk.internal

import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

internal data class DrawableImage(
    val drawable: Drawable,
    private val shareable: Boolean,
) : SpriteFrame {

  override val isAnimating: Boolean
    get() = drawable is Animatable

  override fun draw(canvas: Canvas) = drawable.draw(canvas)
  override fun getWidth() = DrawableUtils.getWidth(drawable)
  override fun getHeight() = DrawableUtils.getHeight(drawable)
  /**
   * Negative sizes are clamped to 0. Without Sized, a 100x50 drawable is estimated at 100 * 4 * 50
   * = 20000 bytes.
   */
  override fun getSize(): Long {
    if (drawable is Sized) return (drawable as Sized).size.coerceAtLeast(0L)
    return (DrawableUtils.getWidth(drawable) * 4L * DrawableUtils.getHeight(drawable)).coerceAtLeast(0L)
  }

  /**
   * Implement this interface to provide the estimated memory size of the underlying [Drawable].
   * If the [Drawable] does not implement [Sized], the size is estimated as 4 * #pixels of the
   * Drawable.
   */
  interface Sized {
    val size: Long
  }
}
