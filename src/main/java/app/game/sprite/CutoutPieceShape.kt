package app.game.sprite

import app.game.board.Piece
import org.andengine.engine.camera.Camera
import org.andengine.opengl.vbo.VertexBufferObjectManager
import org.andengine.opengl.util.GLState
import org.andengine.opengl.texture.region.TextureRegion

internal class CutoutPieceShape(
    piece: Piece,
    imageTextureRegion: TextureRegion,
    vertexBufferObjectManager: VertexBufferObjectManager,
    private val cutoutRadius: Float
) : PieceView(piece, null, imageTextureRegion, vertexBufferObjectManager) {

    override fun o(pGLState: GLState, pCamera: Camera) {
        super.o(pGLState, pCamera)

        (shaderProgram as PieceShaderProgram).run {
            pieceShape = PieceShapeType.CIRCLE_CUTOUT
            // Both values are normalised by height. A radius of 20 on a 100×150 piece gives radius
            // 0.2 and ratio 1.5.
            radius = cutoutRadius / height
            ratio = width / height
        }
    }
}
