package app.game.sprite

import app.game.board.Piece
import org.andengine.engine.camera.Camera
import org.andengine.opengl.vbo.VertexBufferObjectManager
import org.andengine.opengl.util.GLState
import org.andengine.opengl.texture.region.TextureRegion

internal class BorderPieceShape(
    piece: Piece,
    imageTextureRegion: TextureRegion,
    vertexBufferObjectManager: VertexBufferObjectManager,
    private val thickness: Float,
    private val borderWidth: Float,
    private val smoothness: Float
) : PieceView(piece, null, imageTextureRegion, vertexBufferObjectManager) {

    // True when the first neighbour of the piece is not among the parent's pieces.
    private val isBorder: Boolean
        get() {
            // A piece with no parent is never treated as a border piece. Only neighbours[0] is
            // checked.
            val mosaic = piece.parent
            if (mosaic != null) {
                val neighbour = piece.neighbours[0]
                return mosaic.getPieces().none { it.number == neighbour }
            }
            return false
        }

    override fun getRotationVelocity(): Float = 30f

    override fun o(pGLState: GLState, pCamera: Camera) {
        super.o(pGLState, pCamera)

        (shaderProgram as PieceShaderProgram).run {
            pieceShape = PieceShapeType.CIRCLE
            // All values are divided by width, so thickness 10 on width 200 becomes 0.05.
            thickness = this@BorderPieceShape.thickness / width
            // borderWidth is written on every draw, including 0, so it follows the current border
            // state.
            if (isBorder)
                borderWidth = this@BorderPieceShape.borderWidth / width
            else
                borderWidth = 0f

            smoothness = this@BorderPieceShape.smoothness / width
        }
    }
}
