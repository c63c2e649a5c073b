/*
 * Combines two InsetsLayoutModifier values by subtracting the excluded one's size from the
 * included one's for each min and max width and height query. Results are clamped at zero, so an
 * excluded size larger than the included one gives 0 rather than a negative size. Width queries
 * pass layoutDirection to both modifiers; height queries use density alone.
 */
package com.jaldavo.sdk.internal

/**
 * A layout modifier that makes the second element size excluded from the first element size.
 */
private class ExcludingIntrinsicSize(
    private val included: InsetsLayoutModifier,
    private val excluded: InsetsLayoutModifier
) : InsetsLayoutModifier {

    override fun minWidth(density: DensityConverter2, layoutDirection: LayoutDirection): Int {
        // For example, included 30 and excluded 24 gives 6, while included 24 and excluded 30
        // gives -6, which is clamped to 0.
        return (included.minWidth(density, layoutDirection) -
            excluded.minWidth(density, layoutDirection))
                .coerceAtLeast(0)
    }

    override fun minHeight(density: DensityConverter2): Int {
        return (included.minHeight(density) - excluded.minHeight(density))
            .coerceAtLeast(0)
    }

    override fun maxWidth(density: DensityConverter2, layoutDirection: LayoutDirection): Int {
        return (included.maxWidth(density, layoutDirection) -
            excluded.maxWidth(density, layoutDirection))
                .coerceAtLeast(0)
    }

    override fun maxHeight(density: DensityConverter2): Int {
        return (included.maxHeight(density) - excluded.maxHeight(density))
            .coerceAtLeast(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcludingIntrinsicSize) return false

        return other.included == included && other.excluded == excluded
    }

    override fun hashCode(): Int {
        return 31 * included.hashCode() + excluded.hashCode()
    }

    override fun toString(): String {
        return "($included - $excluded)"
    }
}
