/*
 * Draws subclass content into a requested size, first applying alpha, color filter and layout
 * direction. Each apply step runs only when its value has changed. It offers the value to a
 * subclass hook, and if the hook declines, records it on a lazily created paint and switches
 * drawing to an offscreen layer. draw then insets the scope to the requested size and calls
 * onDraw, inside saveLayer and restore when layered. It undoes the inset in a finally block.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.geometry.Size

abstract class AbstractPainter {
  private var paint: PaintStyle? = null
  /**
   * Chooses the saveLayer path in draw; applyAlpha and applyColorFilter both write it.
   */
  private var usingPaintLayer = false
  private var colorFilter: ColorFilter? = null
  /**
   * Starts at 1, so a first draw at full alpha never calls onApplyAlpha.
   */
  private var alpha = 1.0f
  private var layoutDirection = LayoutDirection.Ltr
  private val drawLambda: (DensityScope) -> Unit = { onDraw(it) }
  abstract val intrinsicSize: Long
  /**
   * Returning true means the subclass applied alpha itself, so the paint and layer flag stay
   * untouched.
   */
  protected open fun onApplyAlpha(alpha: Float): Boolean = false

  protected open fun onApplyColorFilter(colorFilter: ColorFilter?): Boolean = false

  protected open fun onApplyLayoutDirection(layoutDirection: LayoutDirection): Boolean = false

  protected abstract fun onDraw(scope: DensityScope)

  fun draw(
    scope: DensityScope,
    size: Long,
    alpha: Float = 1.0f,
    colorFilter: ColorFilter? = null
  ) {
    applyAlpha(alpha)
    applyColorFilter(colorFilter)
    applyLayoutDirection(scope.layoutDirection)
    // Sizes are packed as two floats: width in the high 32 bits, height in the low 32 bits
    val width = Float.fromBits((size shr 32).toInt())
    val height = Float.fromBits((size and 0xFFFFFFFFL).toInt())
    // Example: a scope of 200 by 150 and a size of 100 by 150 give a right inset of 100 and a
    // bottom inset of 0.
    val insetRight = Float.fromBits((scope.size shr 32).toInt()) - width
    val insetBottom = Float.fromBits((scope.size and 0xFFFFFFFFL).toInt()) - height

    // Shrinks the drawing area to the requested size for the duration of the draw
    scope.drawContext.transform.inset(left = 0.0f, top = 0.0f, right = insetRight,
        bottom = insetBottom)
    try {
      // Zero alpha or an empty size draws nothing, but the finally block still undoes the inset.
      if (alpha > 0.0f && width > 0.0f && height > 0.0f) {
        if (usingPaintLayer) {
          val bounds = Size.fromPacked(
              packedValue = (height.toRawBits().toLong() and 0xFFFFFFFFL) or
              (width.toRawBits().toLong() shl 32)
          )
          val offset = Offset.zero
          val innerBounds = InnerBounds.of(offset, bounds)
          val nativeCanvas = scope.drawContext.canvas
          val nativePaint = ensurePaint()
          try {
            nativeCanvas.saveLayer(innerBounds, nativePaint)
            onDraw(scope)
          } finally {
            nativeCanvas.restore()
          }
        } else {
          onDraw(scope)
        }
      }
    } finally {
      // Negated insets undo the earlier inset, even if onDraw throws.
      scope.drawContext.transform.inset(left = -0.0f, top = -0.0f,
          right = -insetRight, bottom = -insetBottom)
    }
  }

  private fun applyAlpha(newAlpha: Float) {
    if (alpha == newAlpha) return
    if (!onApplyAlpha(newAlpha)) {
      // Alpha 1 needs no layer; the paint is updated only if it already exists and is never
      // created here.
      if (newAlpha == 1.0f) {
        paint?.setAlpha(newAlpha)
        usingPaintLayer = false
      } else {
        ensurePaint().setAlpha(newAlpha)
        usingPaintLayer = true
      }
    }
    alpha = newAlpha
  }

  private fun applyColorFilter(newColorFilter: ColorFilter?) {
    if (colorFilter == newColorFilter) return
    if (!onApplyColorFilter(newColorFilter)) {
      if (newColorFilter == null) {
        paint?.setBrush(null)
        usingPaintLayer = false
      } else {
        ensurePaint().setBrush(newColorFilter)
        usingPaintLayer = true
      }
    }
    colorFilter = newColorFilter
  }

  private fun applyLayoutDirection(newLayoutDirection: LayoutDirection) {
    if (layoutDirection == newLayoutDirection) return
    // The hook's result is ignored; the new direction is stored either way.
    onApplyLayoutDirection(newLayoutDirection)
    layoutDirection = newLayoutDirection
  }

  /**
   * Creates the paint once and reuses it for every later alpha and filter change.
   */
  private fun ensurePaint(): PaintStyle {
    var paintStyle = paint
    if (paintStyle == null) {
      paintStyle = PaintExtensions.createPaint()
      paint = paintStyle
    }
    return paintStyle
  }
}
