package app.game.board

import app.puzzle.layout.PieceInfo
import com.rentania.mpuzzle.android.game.data.Flip
import com.rentania.mpuzzle.android.game.scene.gamescreen.shadow.ShadowProvider
import org.andengine.util.math.MathUtils as RotationUtils

class CirclePiece(
    number: Int,
    pieceInfo: PieceInfo,
    puzzleWidth: Float,
    puzzleHeight: Float,
    cellWidth: Float,
    cellHeight: Float,
    flip: Flip,
    isFreeform: Boolean,
    neighbours: IntArray,
    shadowProvider: ShadowProvider
) : Piece(number, pieceInfo, puzzleWidth, puzzleHeight, cellWidth, cellHeight, flip, isFreeform, neighbours, shadowProvider) {

    /**
     * Hit test by distance from the piece's local origin, so a rotated piece needs no angle maths.
     * The !! assumes the view is attached.
     */
    override fun contains(x: Float, y: Float): Boolean {
        val local = view!!.convertSceneToLocalCoordinates(x, y)!!
        val distance = RotationUtils.length(local[0], local[1])
        return distance <= getRadius()
    }

    /**
     * Uses only the width, so the hit area is a true circle even when the height differs.
     */
    fun getRadius(): Float {
        return pieceInfo.width / 2
    }
}
