/*
 * Scales every piece by targetSize divided by the fixed maxPieceSize, ignoring its shape.
 */
package app.game.sprite

class MaxSizePieceScaler(
    private val maxPieceSize: Float
) : PieceScaler {

    override fun getPieceScale(pieceShape: PieceView, targetSize: Float): Float {
        return targetSize / maxPieceSize
    }
}
