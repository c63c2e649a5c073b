package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.Alignment

/**
 * Positions content by bias: -1 puts it at the start edge, 0 centers it, 1 puts it at the end
 * edge. Biases outside that range push it past the edges.
 */
class BiasAlignment(
    private val horizontalBias: Float,
    private val verticalBias: Float,
) : Alignment {

    /**
     * Returns the position that is consistent with this alignment.
     *
     * @param size the size of the content
     * @param space the total available space
     * @param layoutDirection the ambient layout direction
     * @return IntOffset where the component was aligned in the available space
     */
    override fun align(
        size: IntSize,
        space: IntSize,
        layoutDirection: LayoutDirection
    ): IntOffset {
        // Sizes carry width and height separately.
        val centerX = (space.width - size.width) / 2f
        // The height is read on its own, so it never picks up width values.
        // Example: space height 100 and size 40 give a center of 30.
        val centerY = (space.height - size.height) / 2f
        // In RTL the horizontal bias is mirrored, so -1 still means the start edge, which is now
        // the right side.
        val resolvedHorizontalBias = if (layoutDirection === LayoutDirection.Ltr) {
            horizontalBias
        } else {
            -1 * horizontalBias
        }
        // The offset is center * (1 + bias). Center 30 with bias 0.5 gives 45, and bias 1 gives
        // 60. The x and y values are passed separately, so a negative y does not affect x.
        return IntOffset(
            Math.round(centerX * (1 + resolvedHorizontalBias)),
            Math.round(centerY * (1 + verticalBias))
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BiasAlignment) return false

        // compareTo treats NaN as equal to NaN and -0.0 as different from 0.0, which keeps this
        // consistent with hashCode.
        if (
            !horizontalBias.compareTo(other.horizontalBias).equals(0) ||
            !verticalBias.compareTo(other.verticalBias).equals(0)
        ) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return horizontalBias.hashCode() * 31 + verticalBias.hashCode()
    }

    override fun toString(): String {
        return "BiasAlignment(horizontalBias=$horizontalBias, verticalBias=$verticalBias)"
    }

    class HorizontalBias(
        private val bias: Float
    ) : Alignment.Horizontal {
        /**
         * Returns the horizontal position that is consistent with this alignment.
         *
         * @param size the size of the content
         * @param space the total available space
         * @return offset where the component was aligned in the available space
         */
        override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int {
            // Mirrored in RTL just like the two-axis align.
            val resolvedBias = if (layoutDirection === LayoutDirection.Ltr) bias else -1 * bias
            return Math.round(
                (space - size) / 2f * (1 + resolvedBias)
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HorizontalBias) return false

            if (bias.compareTo(other.bias) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            return "Horizontal(bias=$bias)"
        }
    }

    class VerticalBias(
        private val bias: Float
    ) : Alignment.Vertical {
        /**
         * Returns the vertical position that is consistent with this alignment.
         *
         * @param size the size of the content
         * @param space the total available space
         * @return offset where the component was aligned in the available space
         */
        override fun align(size: Int, space: Int): Int {
            // Vertical placement ignores layout direction.
            return Math.round(
                (space - size) / 2f * (1 + bias)
            )
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VerticalBias) return false

            if (bias.compareTo(other.bias) != 0) return false

            return true
        }

        override fun hashCode(): Int {
            return bias.hashCode()
        }

        override fun toString(): String {
            return "Vertical(bias=$bias)"
        }
    }
}
