/*
 * Outline rectangle that spans the full height and is widened on both the left and the right by a
 * density-converted pixel outset.
 */
package com.jaldavo.sdk.internal

internal object OutsetRectShape : OutlineShape {
  override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline2 {
      val outset = with(density) { DimensionValues.value().dpToPxInt() }
      return Outline2.RectShape(
          Rect(
              -outset,
              0f,
              (size.width + outset),
              size.height,
          )
      )
  }
}
