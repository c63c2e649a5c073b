/*
 * Piece group that notifies on each 10 degree rotation step, snaps rotation to multiples of 10
 * when selected, and never reports itself complete.
 */
package com.jaldavo.sdk.internal

class RotatingPieceGroup : PieceGroup() {
    private var rotationStep = 0

    /**
     * Rounds to the nearest multiple of step, with ties to even through rint, then normalizes. For
     * example, 24 with step 10 gives 2.4, then 2, then 20.
     */
    private fun snapRotation(rotation: Float, step: Float): Float {
        val snappedStep = Math.rint((rotation / step).toDouble()).toFloat()
        return MathUtils2.normalizeDegrees(snappedStep * step)
    }

    override fun setRotationAndRefresh(rotation: Float) {
        super.setRotationAndRefresh(rotation)
        // Notify the listener each time the rotation moves into another 10 degree step.
        val step = (rotation / 10f).toInt()
        // toInt truncates toward zero, so every rotation from -9.9 to 9.9 shares step 0.
        if (step != rotationStep) {
            listener.onRotationChanged(this)
            rotationStep = step
        }
    }

    /**
     * Ignores x and y and only snaps the current rotation to the nearest 10 degrees.
     */
    override fun selectPieceAt(x: Float, y: Float) {
        setRotationAndUpdate(snapRotation(rotation, 10f))
    }

    /**
     * Dragging is allowed for an empty group or when no piece is a RotatingPiece.
     */
    override fun canDrag(): Boolean {
        val pieces = getPieces()
        if (pieces.isEmpty()) {
            return true
        }

        for (piece in pieces) {
            if (piece is RotatingPiece) {
                return false
            }
        }

        return true
    }

    /**
     * Needs exactly equal float rotations, then returns true as soon as any pair of pieces across
     * the two groups is linked.
     */
    override fun isSameShape(group: PieceGroup): Boolean {
        if (rotation != group.rotation) {
            return false
        }

        for (p1 in pieces) {
            for (p2 in group.pieces) {
                if (p1.isLinkedWith(p2)) {
                    return true
                }
            }
        }

        return false
    }

    override fun isComplete2(): Boolean {
        return false
    }
}
