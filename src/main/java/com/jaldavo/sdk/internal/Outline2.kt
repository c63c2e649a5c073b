/*
 * Models a shape outline as one of three variants (a path, a rectangle or a rounded rectangle),
 * and each variant reports its bounding box through bounds.
 */
package com.jaldavo.sdk.internal

sealed class Outline2 {

    abstract val bounds: Bounds3

    class PathShape(val path: Path) : Outline2() {
        /**
         * Computed from the path on every access, so later edits to the path show up here.
         */
        override val bounds: Bounds3
            get() = path.getBounds()
    }

    class RectShape(val rect: Bounds3) : Outline2() {
        override val bounds: Bounds3
            get() = rect

        /**
         * Rect and round-rect variants compare by value, while PathShape keeps identity equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RectShape) return false
            if (rect != other.rect) return false
            return true
        }

        override fun hashCode(): Int {
            return rect.hashCode()
        }
    }

    class RoundRectShape(val roundRect: RoundRect) : Outline2() {
        // Only a round rect that is not simple gets a backing path.
        val roundRectPath: Path?

        init {
            var path: Path? = null
            if (!roundRect.isSimple()) {
                path = createPath()
                path.addRoundRect(roundRect)
            }
            roundRectPath = path
        }

        /**
         * Derived from the round rect rather than from roundRectPath, so it is available even when
         * no path was built.
         */
        override val bounds: Bounds3
            get() = roundRect.boundingRect()

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RoundRectShape) return false
            if (roundRect != other.roundRect) return false
            return true
        }

        override fun hashCode(): Int {
            return roundRect.hashCode()
        }
    }
}
