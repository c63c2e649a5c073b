/*
 * Adapts DrawParams to CanvasTransform: clip, translate, rotate, scale and matrix calls go to the
 * canvas from getBackground, while getSize and inset read and write the DrawParams size. Pivots
 * and sizes arrive as one Long packing two Float bit patterns, x or width in the high 32 bits and
 * y or height in the low 32.
 */
package com.jaldavo.sdk.internal

fun asCanvas(ds: DrawParams): CanvasTransform {
  return wrapCanvas(ds)
}

private fun wrapCanvas(drawParams: DrawParams): CanvasTransform {
  return object : CanvasTransform {
    override fun clipRect(left: Float, top: Float, right: Float, bottom: Float, clipOp: Int) {
      drawParams.getBackground().clipRect(left, top, right, bottom, clipOp)
    }

    override fun getSize(): Long {
      return drawParams.getSize()
    }

    override fun translate(left: Float, top: Float) {
      drawParams.getBackground().translate(left, top)
    }

    override fun clipPath(path: Path, clipOp: Int) {
      drawParams.getBackground().clipPath(path, clipOp)
    }

    override fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
      val p = drawParams.getBackground()
      // Moves the origin to the pivot, scales, then moves back, so the pivot stays fixed; e.g.
      // pivot (10,20) with scale 2 still maps (10,20) to itself.
      p.translate(Float.fromBits((pivot shr 32).toInt()), Float.fromBits((pivot and 0xffffffffL).toInt()))
      p.scale(scaleX, scaleY)
      p.translate(-Float.fromBits((pivot shr 32).toInt()), -Float.fromBits((pivot and 0xffffffffL).toInt()))
    }

    override fun rotate(degrees: Float, pivot: Long) {
      val p = drawParams.getBackground()
      // Same pivot round trip as scale, so rotation turns about the pivot, not the origin.
      p.translate(Float.fromBits((pivot shr 32).toInt()), Float.fromBits((pivot and 0xffffffffL).toInt()))
      p.rotate(degrees)
      p.translate(-Float.fromBits((pivot shr 32).toInt()), -Float.fromBits((pivot and 0xffffffffL).toInt()))
    }

    override fun inset(left: Float, top: Float, right: Float, bottom: Float) {
      val p = drawParams.getBackground()
      // width and height are packed as float bits into one Long
      val newSize = Size.of(
        (Float.fromBits((getSize() shr 32).toInt()) - (right + left)).toRawBits().toLong() shl 32 or
            ((Float.fromBits((getSize() and 0xffffffffL).toInt()) - (bottom + top)).toRawBits()
              .toLong() and 0xffffffffL)
      )
      // Width shrinks by left+right and height by top+bottom; e.g. 100x50 inset by 10 on each side
      // gives 80x30. A negative or NaN result in either axis throws before the size or translation
      // changes.
      if (!(Float.fromBits((newSize shr 32).toInt()) >= 0f &&
            Float.fromBits((newSize and 0xffffffffL).toInt()) >= 0f)
      ) {
        throwIllegalArgumentException("Width and height must be greater than or equal to zero")
      }
      drawParams.setSize(newSize)
      // The origin then shifts by left and top, so drawing starts at the inset corner.
      p.translate(left, top)
    }

    override fun transform(matrix: FloatArray) {
      drawParams.getBackground().concat(matrix)
    }
  }
}
