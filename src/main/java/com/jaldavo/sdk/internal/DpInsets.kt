/*
 * Holds four inset sizes in dp and converts each to whole pixels through the given density when
 * asked. Left and right do not read the layout direction, so they are never mirrored for
 * right-to-left layouts. Equality, hashing and text form all go through DpValues, one side at a
 * time.
 */
package com.jaldavo.sdk.internal

internal class DpInsets(
    private val leftDp: Float,
    private val topDp: Float,
    private val rightDp: Float,
    private val bottomDp: Float
) : InsetsLayoutModifier {
    override fun getLeft(density: Density, layoutDirection: LayoutDirection) = density.dpToPxInt(leftDp)
    override fun getBottom(density: Density) = density.dpToPxInt(bottomDp)
    override fun getRight(density: Density, layoutDirection: LayoutDirection) = density.dpToPxInt(rightDp)
    override fun getTop(density: Density) = density.dpToPxInt(topDp)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is DpInsets) return false

        // Sides are compared with DpValues.areEqual rather than ==, and hashCode hashes the same
        // four fields with DpValues.hash, so insets that compare equal also hash alike.
        return DpValues.areEqual(leftDp, other.leftDp) &&
                DpValues.areEqual(topDp, other.topDp) &&
                DpValues.areEqual(rightDp, other.rightDp) &&
                DpValues.areEqual(bottomDp, other.bottomDp)
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold in fixed order left, top, right, bottom, so swapping two
        // sides gives a different hash.
        var result = DpValues.hash(leftDp)
        result = 31 * result + DpValues.hash(topDp)
        result = 31 * result + DpValues.hash(rightDp)
        result = 31 * result + DpValues.hash(bottomDp)
        return result
    }

    override fun toString(): String =
        "Insets(left=${DpValues.format(leftDp)}, top=${DpValues.format(topDp)}, right=${DpValues.format(rightDp)}, bottom=${DpValues.format(bottomDp)})"
}
