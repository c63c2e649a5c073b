/*
 * A puzzle piece sprite that can own a shadow sprite. Transform, rotation, texture and z updates
 * are passed on to that shadow, with the shadow drawn one z step below the piece. It keeps an
 * ideal position, the target that list layout and hit tests use while a move animation is running.
 * It also passes a light value from the join animation to the piece shader on every draw.
 */
package app.game.sprite;

import app.game.board.Piece;
import com.rentania.mpuzzle.android.game.animations.JoinPuzzleAnimation;

import androidx.annotation.Nullable;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import org.andengine.opengl.texture.region.TextureRegion;


public class PieceView extends PieceSprite
    implements JoinPuzzleAnimation.IOnLightChanged
{
    @Nullable
    private PieceShadow shadow;
    private float light;
    private JoinPuzzleAnimation joinAnimation;
    /**
     * Null until a position is set; the getters then fall back to the current position.
     */
    private Float idealY;
    private Float idealX;
    private boolean draggedInPieceList;

    public PieceView(Piece piece, TextureRegion mask, TextureRegion image, VertexBufferObjectManager vbo)
    {
        super(piece.getImageX(), piece.getImageY(), piece.getPieceInfo().getWidth(), piece.getPieceInfo().getHeight(), mask, image, vbo, PieceShaderProgram.getInstance());
        light = 0.0F;
        joinAnimation = null;
        idealX = null;
        idealY = null;
        setPiece(piece);
    }

    @Override
    public void OnAnimationFinished()
    {
        joinAnimation = null;
    }

    @Override
    public void OnLightChanged(float light)
    {
        this.light = light;
    }

    /**
     * Starts at most one join animation at a time; OnAnimationFinished clears the field so another
     * can start.
     */
    public void animateJoin(float screenX, float screenY)
    {
        if(joinAnimation == null)
        {
            joinAnimation = new JoinPuzzleAnimation(this, screenX, screenY);
            registerUpdateHandler(joinAnimation);
        }
    }

    public float getIdealX()
    {
        if(idealX == null)
            return getX();
        else
            return idealX.floatValue();
    }

    public float getIdealY()
    {
        if(idealY == null)
            return getY();
        else
            return idealY.floatValue();
    }

    @Nullable
    public PieceShadow getShadow()
    {
        return shadow;
    }

    public boolean isDraggedInPieceList()
    {
        return draggedInPieceList;
    }

    /**
     * Only exactly 0 or 180 degrees count; any other angle, such as 45, is treated as vertical.
     */
    public boolean isRotationHorizontal()
    {
        return mRotation == 0.0F || mRotation == 180F;
    }

    @Override
    protected void preDraw(org.andengine.opengl.util.GLState pGLState, Camera pCamera)
    {
        super.preDraw(pGLState, pCamera);
        // Assumes the sprite was built with the piece shader, as the constructor does.
        PieceShaderProgram pieceShader = (PieceShaderProgram)mShaderProgram;
        pieceShader.setLight(light);
        pieceShader.setPieceShape(PieceShapeType.JIGSAW);
    }

    public void removeShadow()
    {
        if(shadow != null)
            shadow.detachSelf();
        shadow = null;
    }

    public void setIdealPosition(float idealX, float idealY)
    {
        this.idealX = new Float(idealX);
        this.idealY = new Float(idealY);
    }

    public void setIsDraggedInPieceList(boolean dragging)
    {
        draggedInPieceList = dragging;
    }

    /**
     * A direct position change also becomes the ideal position, so only animated moves make the
     * two differ.
     */
    @Override
    public void setPosition(float pX, float pY)
    {
        super.setPosition(pX, pY);
        setIdealPosition(pX, pY);
    }

    public void setShadow(PieceShadow pShadow)
    {
        shadow = pShadow;
    }

    public void setShadowSize(PieceShadow.ShadowSize size)
    {
        if(shadow != null)
            shadow.setShadowSize(size);
    }

    public void setShadowVisible(boolean value)
    {
        if(shadow != null)
            shadow.setVisible(value);
    }

    @Override
    public void setTexturePosition(float pTextureOffsetX, float pTextureOffsetY)
    {
        super.setTexturePosition(pTextureOffsetX, pTextureOffsetY);
        if(shadow != null)
            shadow.setTexturePosition(pTextureOffsetX, pTextureOffsetY);
    }

    @Override
    public void setZ(int z)
    {
        super.setZ(z);
        if(shadow != null)
            shadow.setZ(z - 1);
    }

    @Override
    public void updatePosition(float pX, float pY)
    {
        super.updatePosition(pX, pY);
        if(shadow != null)
            shadow.updatePosition(pX, pY);
    }

    @Override
    public void updateRotation(float pRotation)
    {
        super.updateRotation(pRotation);
        if(shadow != null)
            shadow.setRotation(pRotation);
    }

    @Override
    public void updateState(float pRotation, float pX, float pY)
    {
        super.updateState(pRotation, pX, pY);
        if(shadow != null)
            shadow.updateState(pRotation, pX, pY);
    }

    @Override
    public void updateStateWithAnimation(float pRotation, float pFromX, float pToX, float pDuration, float pScale)
    {
        super.updateStateWithAnimation(pRotation, pFromX, pToX, pDuration, pScale);
        if(shadow != null)
            shadow.updateStateWithAnimation(pRotation, pFromX, pToX, pDuration, pScale);
    }
}
