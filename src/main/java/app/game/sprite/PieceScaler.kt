/*
 * Contract for computing a piece's draw scale from a target size.
 */
package app.game.sprite

interface PieceScaler {

    fun getPieceScale(pieceShape: PieceView, targetSize: Float): Float
}
