/*
 * Holds a node's layout bounds, window and screen offsets, window size and optional view-to-window
 * matrix as an immutable value with structural equality. All fields are private, so instances
 * serve only for comparing or hashing snapshots.
 */
package com.jaldavo.sdk.internal

/**
 * Bounds of a layout node together with its window and screen offsets, window size
 * and optional view-to-window matrix.
 */
class ViewBounds(
    topLeft: Long,
    bottomRight: Long,
    windowOffset: PackedOffset,
    screenOffset: PackedOffset,
    windowSize: Long,
    viewToWindowMatrix: FloatArray?,
    node: EventHandler4
) {

    private val topLeft: Long = topLeft

    private val bottomRight: Long  = bottomRight

    private val windowSize: Long = windowSize

    private val windowOffset: PackedOffset = windowOffset

    private val screenOffset: PackedOffset = screenOffset

    private val viewToWindowMatrix: FloatArray? = viewToWindowMatrix

    private val node: EventHandler4 = node

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ViewBounds

        if (topLeft != other.topLeft) return false
        if (bottomRight != other.bottomRight) return false
        if (windowSize != other.windowSize) return false
        if (windowOffset != other.windowOffset) return false
        if (screenOffset != other.screenOffset) return false
        // The matrix is compared by content, so two separate arrays with the same floats are
        // equal, while null matches only null.
        if (viewToWindowMatrix != null) {
            if (other.viewToWindowMatrix == null) return false
            if (!viewToWindowMatrix.contentEquals(other.viewToWindowMatrix)) return false
        } else if (other.viewToWindowMatrix != null) return false
        if (node != other.node) return false

        return true
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        result = 31 * result + windowSize.hashCode()
        result = 31 * result + windowOffset.hashCode()
        result = 31 * result + screenOffset.hashCode()
        // contentHashCode keeps hashing consistent with the content comparison in equals, and a
        // null matrix contributes 0.
        result = 31 * result + (viewToWindowMatrix?.contentHashCode() ?: 0)
        result = 31 * result + node.hashCode()
        return result
    }
}
