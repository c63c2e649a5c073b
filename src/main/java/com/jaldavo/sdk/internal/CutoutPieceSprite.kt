/*
 * Piece sprite drawn with a circular cutout: after the parent's x2 runs, it switches the piece
 * shader to CIRCLE_CUTOUT and passes it a radius and an aspect ratio scaled to the sprite's
 * height.
 */
package com.jaldavo.sdk.internal
import org.andengine.opengl.vbo.VertexBufferObjectManager as BufferManager
import app.game.sprite.PieceShapeType

class CutoutPieceSprite(
    piece: PuzzleTile, imageTextureRegion: Drawable2,
    vertexBufferObjectManager: BufferManager,
    private val cutoutRadius: Float,
) :
    TileAnimator(
        piece,
        null,
        imageTextureRegion,
        vertexBufferObjectManager

    ) {
    override fun x2(pGLState: org.andengine.opengl.util.GLState, pCamera: DO) {
        super.x2(pGLState, pCamera)
        // The cast throws ClassCastException if O is not a PieceShaderProgram.
        val shaderProgram = O as PieceShaderProgram
        shaderProgram.setPieceShape(PieceShapeType.CIRCLE_CUTOUT)
        // The radius is passed as a fraction of height: cutoutRadius 20 on an 80-high sprite gives
        // 0.25, and a 120-wide sprite gives a ratio of 1.5.
        shaderProgram.setRadius(cutoutRadius / height)
        shaderProgram.setRatio(width / height)
    }
}
