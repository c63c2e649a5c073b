/*
 * Holds a placeholder's width, height and vertical alignment with value equality. equals, hashCode
 * and toString hand each field to TextUnitOps or PlaceholderVerticalAlignUtils, so equality
 * follows those helpers rather than plain Long and Int comparison.
 */
package com.jaldavo.sdk.internal

public class PlaceholderData constructor(
    public val width: Long,
    public val height: Long,
    public val placeholderVerticalAlign: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaceholderData) return false

        if (!TextUnitOps.isEqual(width, other.width)) return false
        if (!TextUnitOps.isEqual(height, other.height)) return false
        if (!PlaceholderVerticalAlignUtils.isEqual(placeholderVerticalAlign, other.placeholderVerticalAlign)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = TextUnitOps.hashCodeOf(width)
        // Fields are combined with the 31 multiplier in the same order that equals checks them; if
        // field comparison changes, this must change with it so equal objects keep equal hashes.
        result = 31 * result + TextUnitOps.hashCodeOf(height)
        result = 31 * result + PlaceholderVerticalAlignUtils.hashCodeOf(placeholderVerticalAlign)
        return result
    }

    override fun toString(): String {
        return "Placeholder(" +
                "width=${TextUnitOps.toStringOf(width)}, " +
                "height=${TextUnitOps.toStringOf(height)}, " +
                "placeholderVerticalAlign=${PlaceholderVerticalAlignUtils.toStringOf(placeholderVerticalAlign)}" +
                ")"
    }
}
