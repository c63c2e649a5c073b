/*
 * Turns a bounds array into one square region and passes it to a DiagonalSink. A square region
 * covers the whole bounds. Otherwise the side is the shorter edge, and x or y may move in by one
 * depending on shape and the flag.
 */
package com.jaldavo.sdk.internal

// bounds holds start x, start y, end x, end y and a flag at index 4.
internal object DiagonalLayout {
    fun fillDiagonals(bounds: IntArray, diagonals: DiagonalSink) {
        if (bounds.isNotSquare()) {
            val size = minOf(bounds.width(), bounds.height())
            // Example: bounds [0,0,10,4,0] gives width 10 and height 4, so isWide (height greater
            // than width) is false. x becomes 1, y stays 0, and size is 4.
            val leftOrRight = bounds.isWide() or (bounds[4] != 0)
            val topOrBottom = (bounds[4] != 0) or !bounds.isWide()
            diagonals.addDiagonal(
                x = bounds.left + if (leftOrRight) 0 else 1,
                y = bounds.top + if (topOrBottom) 0 else 1,
                size = size,
            )
        } else {
            diagonals.addDiagonal(bounds.left, bounds.top, bounds.width())
        }
    }

    private val IntArray.left: Int
        get() = this[0]

    private val IntArray.top: Int
        get() = this[1]

    private fun IntArray.width(): Int {
        return this[2] - this[0]
    }

    private fun IntArray.height(): Int {
        return this[3] - this[1]
    }

    private fun IntArray.isNotSquare(): Boolean {
        return height() != width()
    }

    private fun IntArray.isWide(): Boolean {
        // True when height is greater than width, despite the name.
        return height() > width()
    }
}
