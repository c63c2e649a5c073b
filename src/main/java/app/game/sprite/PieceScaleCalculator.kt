/*
 * Works out a piece scale by mixing a scale based on the largest piece size with a scale based on
 * the piece side that matches its rotation.
 */
package app.game.sprite

internal class PieceScaleCalculator(private val maxPieceSize: Float) : PieceScaler {
    override fun getPieceScale(pieceShape: PieceView, targetSize: Float): Float {
        val minMaxCoeff = targetSize / maxPieceSize
        val rotationCoeff = if (pieceShape.isRotationHorizontal) {
            targetSize / pieceShape.piece.pieceInfo.width
        } else {
            targetSize / pieceShape.piece.pieceInfo.height
        }

        // Halfway between the size based scale and the rotation side scale
        return minMaxCoeff + (rotationCoeff - minMaxCoeff) * 0.5f
    }

    companion object
}
