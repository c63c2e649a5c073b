/*
 * A serializable rectangle given by its origin x, y and size w, h, with edges derived from them.
 * The contains check is half-open: left and top count as inside, while right and bottom do not,
 * and it is false for zero or negative sizes. For example, with x 10 and w 20, point x 10 is
 * inside and x 30 is outside.
 */
package app.focus

import java.io.Serializable

data class FocusTarget(
    val x: Float,
    val y: Float,
    val w: Float,
    val h: Float
) : Serializable {
    val left = x
    val top get() = y
    val bottom get() = top + h
    val right get() = left + w

    fun contains(x: Float, y: Float): Boolean {
        return this.left < this.right &&
            this.top < this.bottom &&
            x >= this.left &&
            x < this.right &&
            y >= this.top &&
            y < this.bottom
    }

    override fun toString(): String {
        return "top: $top bottom: $bottom left: $left right $right"
    }
}
