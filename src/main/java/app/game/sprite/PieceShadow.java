/*
 * Draws a piece's drop shadow with the same mask texture as the piece and no image, using the
 * shadow shader. The shadow is tinted black at 30% alpha and shifted by an offset that depends on
 * its size.
 */
package app.game.sprite;

import app.game.board.Piece;

import android.opengl.GLES20;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import app.pattern.PatternShape;

import org.andengine.opengl.texture.region.TextureRegion;


public class PieceShadow extends PieceSprite
{
    public enum ShadowSize
    {
        SMALL, BIG
    }

    private ShadowSize shadowSize = ShadowSize.SMALL;

    public PieceShadow(Piece piece, TextureRegion maskRegion, VertexBufferObjectManager vbo, PatternShape shape)
    {
        super(piece.getImageX(), piece.getImageY(), piece.getPieceInfo().getWidth(), piece.getPieceInfo().getHeight(), maskRegion, null, vbo, ShadowShaderProgram.getInstance());
        setPiece(piece);
    }

    @Override
    protected void draw(org.andengine.opengl.util.GLState pGLState, Camera pCamera)
    {
        // The offset is written into the shadow shader's uniform on each draw: 0.005 for SMALL and
        // 0.01 for BIG, in clip-space units, shifting the shadow right and down.
        switch(shadowSize)
        {
            case SMALL:
                setShadowOffset(0.005F);
                break;

            case BIG:
                setShadowOffset(0.01F);
                break;
        }
        super.draw(pGLState, pCamera);
    }

    public void setShadowOffset(float offset)
    {
        GLES20.glUniform1f(ShadowShaderProgram.shadowOffsetLocation, offset);
    }

    public void setShadowSize(ShadowSize size)
    {
        shadowSize = size;
    }

    @Override
    protected void initialize()
    {
        super.initialize();
        setColor(0.0F, 0.0F, 0.0F, 0.3F);
    }
}
