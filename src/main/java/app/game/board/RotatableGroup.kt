/*
 * A piece group that snaps its rotation to 10-degree steps on move, and merges only with a group
 * at exactly the same rotation that shares a neighbouring piece. It disables drag and drop while
 * it holds a freeform piece and never allows long hold. It notifies its listener whenever the
 * rotation enters a new 10-degree band.
 */
package app.game.board

import com.rentania.mpuzzle.android.game.utils.MathUtils

class RotatableGroup : PieceGroup() {
    private var lastSector: Int = 0

    private fun snapRotation(rotation: Float, step: Float): Float {
        // Rounds to the nearest multiple of step, where rint sends halves to even: 37 with step 10
        // gives 40, and 25 gives 20.
        return MathUtils.to360(Math.rint((rotation / step).toDouble()).toFloat() * step)
    }

    protected override fun moveToPieceAt(x: Float, y: Float) {
        rotateTo(snapRotation(rotation, 10f))
    }

    public override fun isCanMerge(group: PieceGroup): Boolean {
        // Exact float equality is required, so rotations that differ slightly never merge.
        if (rotation != group.rotation) {
            return false
        }
        for (piece in pieces) {
            for (piece2 in group.pieces) {
                if (piece.isNeighbour(piece2)) {
                    return true
                }
            }
        }
        return false
    }

    override fun isEnabledDragAndDrop(): Boolean {
        val pieces = pieces
        if (pieces.isEmpty()) {
            return true
        }
        pieces.forEach { piece ->
            if (piece is FreeformPiece) {
                return false
            }
        }
        return true
    }

    override fun isEnabledLongHold(): Boolean {
        return false
    }

    override fun updateRotation(rotation: Float) {
        super.updateRotation(rotation)
        // Truncation puts 37 degrees in band 3, and because lastSector starts at 0 the first
        // rotation below 10 degrees sends no notice.
        val sector = (rotation / 10f).toInt()
        if (sector != lastSector) {
            listener.onDrag(this)
            lastSector = sector
        }
    }
}
