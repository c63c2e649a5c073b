/*
 * Draws a translucent black copy of a puzzle piece, shifted a few pixels from it, using the same
 * two-texture quad layout that PieceShape defines. The constructors build or accept a vertex
 * buffer, then push vertices, color and both texture coordinate sets into it; each onUpdate method
 * hands this object to that buffer. preDraw binds the image texture, the mask texture and the
 * buffer, draw emits one four-vertex strip, and postDraw unbinds. Every position and texture
 * setter adds a rotation-dependent offset, so callers pass the piece's own coordinates, as
 * PieceShape does when it forwards its updates.
 */
package com.zaldaren.mpuzzle.android.sprite.pieces;

import android.opengl.GLES20;

import com.zaldaren.mpuzzle.android.data.pieces.IPiecesView;
import com.zaldaren.mpuzzle.android.data.pieces.Piece;
import com.zaldaren.mpuzzle.android.utils.MathUtils;

import org.andengine.c.a.f;
import org.andengine.c.a.j;
import org.andengine.c.d.c_2;
import org.andengine.opengl.b.g;
import org.andengine.opengl.c.c.b_2;
import org.andengine.opengl.d.a_2;
import org.andengine.opengl.d.e;

public class PieceShadow extends c_2 implements IPiecesView, ICenterAreaShape {
    /**
     * Base shift in pixels; getShadowOffsetX and getShadowOffsetY add extra amounts to it for the
     * quarter-turn angles.
     */
    private final int SHADOW_OFFSET = 5;

    // ===========================================================
    // Fields
    // ===========================================================

    protected final b_2 mMaskTextureRegion;
    protected final b_2 mImageTextureRegion;

    private Piece mPiece;

    private float mTextureX;
    private float mTextureY;

    /**
     * Holds this shadow's vertex data; every onUpdate method and the draw, bind and unbind steps
     * go through it, so it must be set before any of them runs.
     */
    private IPieceVertexBufferObject mVertexBufferObject;

    // ===========================================================
    // Constructors
    // ===========================================================

    public PieceShadow(final float pX, final float pY, final float pWidth, final float pHeight, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, final e pVertexBufferObjectManager, final a_2 pRectangleVertexBufferObjectDrawType, g shaderProgram) {
        // Builds a dedicated buffer with PieceShape's size and attribute layout, then delegates to
        // the buffer-taking constructor.
        this(pX, pY, pWidth, pHeight, pOverlayTextureRegion, pImageTextureRegion, PieceShadow.createVertexBuffer(pVertexBufferObjectManager, pRectangleVertexBufferObjectDrawType), shaderProgram);
    }

    public PieceShadow(final float pX, final float pY, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, final e pVertexBufferObjectManager) {
        // Fills the width and height parameters from b() and c() of the overlay region, and uses
        // the a_2.STATIC draw type with the default shadow shader.
        this(pX, pY, pOverlayTextureRegion.b(), pOverlayTextureRegion.c(), pOverlayTextureRegion, pImageTextureRegion, pVertexBufferObjectManager, a_2.STATIC);
    }

    public PieceShadow(final float pX, final float pY, final float pWidth, final float pHeight, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, final e pVertexBufferObjectManager, final a_2 pRectangleVertexBufferObjectDrawType) {
        // Defaults the shader to the shared ShadowShader instance.
        this(pX, pY, pWidth, pHeight, pOverlayTextureRegion, pImageTextureRegion, pVertexBufferObjectManager, pRectangleVertexBufferObjectDrawType, ShadowShader.getInstance());
    }

    public PieceShadow(final float pX, final float pY, final float pWidth, final float pHeight, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, IPieceVertexBufferObject pVertexBufferObject, g shaderProgram) {
        super(pX, pY, pWidth, pHeight, shaderProgram);

        this.mMaskTextureRegion = pOverlayTextureRegion;
        this.mImageTextureRegion = pImageTextureRegion;
        this.mVertexBufferObject = pVertexBufferObject;
        // Black at 0.3 alpha gives the darkened look; blending is enabled right after so that the
        // alpha takes effect.
        setColor(0.0f, 0.0f, 0.0f, 0.3f);
        setBlendingEnabled(true);
        this.initBlendFunction(pOverlayTextureRegion);
        this.initBlendFunction(pImageTextureRegion);

        // These calls come after the fields are assigned because each one reaches the buffer
        // through getVertexBufferObject(), which would still return null before that.
        this.onUpdateVertices();
        this.onUpdateColor();
        this.onUpdateMaskTextureCoordinates();
        this.onUpdateImageTextureCoordinates();
    }

    @Override
    protected void draw(final org.andengine.opengl.util.g pGLState, final org.andengine.b.a.a_2 pRenderState) {
        // One triangle strip of VERTICES_PER_PIECE (4) vertices covers the piece quad.
        this.getVertexBufferObject().draw(GLES20.GL_TRIANGLE_STRIP, PieceShape.VERTICES_PER_PIECE);
    }

    public b_2 getImageTextureRegion() {
        return this.mImageTextureRegion;
    }

    public b_2 getMaskTextureRegion() {
        return this.mMaskTextureRegion;
    }

    public Piece getPiece() {
        return this.mPiece;
    }

    // the shadow offset depends on the current rotation of the piece
    int getShadowOffsetX() {
        int x = SHADOW_OFFSET + 2;
        if (mRotation == 0) {
            return x;
        } else if (mRotation == 90) {
            return x + 10;
        } else if (mRotation == 180) {
            return x + 8;
        } else if (mRotation == 270) {
            return x;
        } else {
            return SHADOW_OFFSET;
        }
    }

    /**
     * Returns 15 at 180 or 270 degrees and 5 otherwise; like the X offset, it matches only exact
     * angle values.
     */
    int getShadowOffsetY() {
        if (mRotation == 180 || mRotation == 270) {
            return ( SHADOW_OFFSET + 10);
        } else {
            return SHADOW_OFFSET;
        }
    }

    public float getTextureX() {
        return this.mTextureX;
    }

    /**
     * Scales the stored texture X, which already includes the shadow offset, by the current X
     * scale; for example, mTextureX 20 with scale 1.5 gives 30.
     */
    public float getTextureXScaled() {
        return mTextureX * this.mScaleX;
    }

    public float getTextureY() {
        return this.mTextureY;
    }

    public float getTextureYScaled() {
        return mTextureY * this.mScaleY;
    }

    @Override
    public IPieceVertexBufferObject getVertexBufferObject() {
        return this.mVertexBufferObject;
    }

    @Override
    protected void onUpdateColor() {
        this.getVertexBufferObject().onUpdateColor(this);
    }

    protected void onUpdateImageTextureCoordinates() {
        this.getVertexBufferObject().onUpdateImageTextureCoordinates(this);
    }

    protected void onUpdateMaskTextureCoordinates() {
        this.getVertexBufferObject().onUpdateMaskTextureCoordinates(this);
    }

    @Override
    protected void onUpdateVertices() {
        this.getVertexBufferObject().onUpdateVertices(this);
    }

    @Override
    protected void postDraw(final org.andengine.opengl.util.g pGLState, final org.andengine.b.a.a_2 pRenderState) {
        // Unbinds before the superclass post-draw, mirroring preDraw, where the superclass runs
        // first and the buffer is bound last.
        this.getVertexBufferObject().unbind(pGLState, this.mShaderProgram);

        super.postDraw(pGLState, pRenderState);
    }

    @Override
    protected void preDraw(final org.andengine.opengl.util.g pGLState, final org.andengine.b.a.a_2 pRenderState) {
        super.preDraw(pGLState, pRenderState);

        // Passes GL_TEXTURE1 with the image region and GL_TEXTURE0 with the mask region, before
        // binding the buffer with the same shader program that postDraw unbinds.
        this.getImageTextureRegion().a().a(pGLState, GLES20.GL_TEXTURE1);
        this.getMaskTextureRegion().a().a(pGLState, GLES20.GL_TEXTURE0);

        this.getVertexBufferObject().bind(pGLState, this.mShaderProgram);
    }

    @Override
    public void reset() {
        super.reset();
        // Reapplies the blend setup for both textures after the superclass reset.
        this.initBlendFunction(this.getMaskTextureRegion().a());
        this.initBlendFunction(this.getImageTextureRegion().a());
    }

    @Override
    public void setLayer(int z) {
        setZIndex(z);
    }

    public void setPiece(final Piece pPiece) {
        this.mPiece = pPiece;
    }

    @Override
    public void setShadowVisible(boolean visible) {
        // do nothing
    }

    public void setTexturePosition(final float pTextureX, final float pTextureY) {
        // Texture coordinates are shifted by the offsets for the current rotation: at 0 degrees,
        // an input of (100, 40) is stored as (107, 45). The vertices are then rebuilt from the new
        // values.
        this.mTextureX = (pTextureX + getShadowOffsetX());
        this.mTextureY = (pTextureY + getShadowOffsetY());
        onUpdateVertices();
    }

    @Override
    public void updatePosition(float x, float y) {
        clearEntityModifiers();
        // Callers pass the piece position; at 90 degrees, (10, 10) places the shadow at (27, 15).
        // Pending modifiers are cleared first so that an earlier animation cannot move it
        // afterwards.
        setPosition(x + getShadowOffsetX(), y + getShadowOffsetY());
    }

    @Override
    public void updateRotation(float angle) {
        clearEntityModifiers();
        setRotation(angle);
    }

    @Override
    public void updateState(float x, float y, float angle) {
        // Position is offset using the rotation held before this call, since updateRotation runs
        // second.
        updatePosition(x, y);
        updateRotation(angle);
    }

    @Override
    public void updateStateWithAnimation(float x, float y, float world_angle, float dx, float dy) {
        // The target is shifted by offsets taken from the current rotation, not from world_angle;
        // the rest follows the same steps as PieceShape's animation.
        x += getShadowOffsetX();
        y += getShadowOffsetY();

        clearEntityModifiers();
        float now_angle = getRotation();
        if (now_angle != world_angle) {
            // Lowers the start angle until it is not above the target, so the turn always goes
            // forward. From 350 to 90, the start becomes -10, the turn is 100 degrees, and the
            // first modifier argument is 100/1080 ≈ 0.093.
            while (now_angle > world_angle)
                now_angle -= 360;

            // The result of rotateAroundCenter is subtracted from the current position, and that
            // difference is added to dx and dy among the modifier's arguments.
            float[] xy = MathUtils.rotateAroundCenter(x, y, now_angle - world_angle, dx, dy);
            float now_x = getX();
            float now_y = getY();

            float nx = now_x - xy[0];
            float ny = now_y - xy[1];
            f modifier = new MoveByCircleModifier((world_angle - now_angle) / 1080f,
                    now_angle, world_angle, now_x, now_y, dx + nx, dy + ny, dx, dy);
            modifier.setAutoUnregisterWhenFinished(true);
            registerEntityModifier(modifier);
        } else {
            float now_x = this.mX;
            float now_y = this.mY;
            // With no change of angle, j receives distance/900, then start and end X, then start
            // and end Y; a 450-pixel move gives 0.5. A zero distance registers nothing.
            float distance = MathUtils.distance(now_x, now_y, x, y);
            if (distance > 0) {
                f modifier = new j(distance / 900f, now_x, x, now_y, y);
                modifier.setAutoUnregisterWhenFinished(true);
                registerEntityModifier(modifier);
            }
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private static HighPerformancePieceVertexBufferObject createVertexBuffer(final e pVertexBufferObjectManager, final a_2 pRectangleVertexBufferObjectDrawType) {
        // Uses PieceShape's SPRITE_SIZE and attribute layout, so the shadow's buffer is laid out
        // like a piece's.
        return new HighPerformancePieceVertexBufferObject(pVertexBufferObjectManager, PieceShape.SPRITE_SIZE, pRectangleVertexBufferObjectDrawType, true, PieceShape.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT);
    }

}
