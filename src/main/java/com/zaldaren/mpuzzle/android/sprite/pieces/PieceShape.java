/*
 * Draws one puzzle piece as a single quad textured twice, from a mask region and an image region,
 * each with its own coordinate pair per vertex. The static constants fix the vertex layout shared
 * with PieceShadow. The constructors chain down to one that stores the regions and the buffer and
 * then fills the buffer, and the draw hooks bind both textures and the buffer around a four-vertex
 * strip. An optional PieceShadow is attached with setShadow; layer, texture, position, rotation
 * and animation updates are applied here and then forwarded to it, and the shadow adds its own
 * offsets.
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
import org.andengine.opengl.d.a.d;
import org.andengine.opengl.d.a_2;
import org.andengine.opengl.d.e;

public class PieceShape extends c_2 implements IPiecesView, ICenterAreaShape {
    /**
     * Per-vertex float slots are X, Y, one packed color, mask U/V and image U/V, so VERTEX_SIZE is
     * 7.
     */
    public static final int VERTEX_INDEX_X = 0;
    public static final int VERTEX_INDEX_Y = 1;
    /**
     * Color takes one float slot; the a_color attribute reads it as four normalized unsigned
     * bytes.
     */
    public static final int COLOR_INDEX = 2;
    public static final int TEXTURECOORDINATES_MASK_INDEX_U = 3;
    public static final int TEXTURECOORDINATES_MASK_INDEX_V = 4;
    public static final int TEXTURECOORDINATES_IMAGE_INDEX_U = 5;
    public static final int TEXTURECOORDINATES_IMAGE_INDEX_V = 6;
    public static final int VERTEX_SIZE = 2 + 1 + 2 + 2;

    public static final int VERTICES_PER_PIECE = 4;
    /**
     * 4 vertices of 7 floats each gives 28 floats per piece.
     */
    public static final int SPRITE_SIZE = VERTICES_PER_PIECE * VERTEX_SIZE;

    /**
     * Matches the four attributes registered below.
     */
    public static final int COUNT_ATTRIBUTES = 4;
    public static final org.andengine.opengl.d.a.c_2 VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT =
            new d(PieceShape.COUNT_ATTRIBUTES)
                    .a(0, "a_position", 2, GLES20.GL_FLOAT, false)
                    .a(1, "a_color", 4, GLES20.GL_UNSIGNED_BYTE, true)
                    .a(3, "a_textureCoordinates", 2, GLES20.GL_FLOAT, false)
                    .a(4, "a_imageTextureCoordinates", 2, GLES20.GL_FLOAT, false)
                    .a();

    // ===========================================================
    // Fields
    // ===========================================================

    protected final b_2 mMaskTextureRegion;
    protected final b_2 mImageTextureRegion;

    private Piece mPiece;

    /**
     * Optional shadow that follows this piece; it is null when none is attached or after
     * removeShadow.
     */
    private PieceShadow mPieceShadow;

    private float mTextureX;
    private float mTextureY;

    /**
     * Owns this piece's vertex data; all onUpdate, draw, bind and unbind calls route through it.
     */
    private IPieceVertexBufferObject mVertexBufferObject;

    // ===========================================================
    // Constructors
    // ===========================================================

    public PieceShape(final float pX, final float pY, final float pWidth, final float pHeight, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, final e pVertexBufferObjectManager) {
        // Defaults the draw type to a_2.STATIC.
        this(pX, pY, pWidth, pHeight, pOverlayTextureRegion, pImageTextureRegion, pVertexBufferObjectManager, a_2.STATIC);
    }

    public PieceShape(final float pX, final float pY, final float pWidth, final float pHeight, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, final e pVertexBufferObjectManager, final g pShaderProgram) {
        this(pX, pY, pWidth, pHeight, pOverlayTextureRegion, pImageTextureRegion, pVertexBufferObjectManager, a_2.STATIC, pShaderProgram);
    }

    public PieceShape(final float pX, final float pY, final float pWidth, final float pHeight, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, final e pVertexBufferObjectManager, final a_2 pRectangleVertexBufferObjectDrawType) {
        // Defaults the shader to the shared MaskShader instance.
        this(pX, pY, pWidth, pHeight, pOverlayTextureRegion, pImageTextureRegion, pVertexBufferObjectManager, pRectangleVertexBufferObjectDrawType, MaskShader.getInstance());
    }

    public PieceShape(final float pX, final float pY, final float pWidth, final float pHeight, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, final e pVertexBufferObjectManager, final a_2 pRectangleVertexBufferObjectDrawType, final g pShaderProgram) {
        // Creates a fresh buffer for this piece before delegating to the buffer-taking
        // constructor.
        this(pX, pY, pWidth, pHeight, pOverlayTextureRegion, pImageTextureRegion, PieceShape.createVertexBuffer(pVertexBufferObjectManager, pRectangleVertexBufferObjectDrawType), pShaderProgram);
    }

    public PieceShape(final float pX, final float pY, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, final e pVertexBufferObjectManager) {
        // Fills width and height from b() and c() of the overlay region; the following overloads
        // do the same while passing along a shader, a draw type or both.
        this(pX, pY, pOverlayTextureRegion.b(), pOverlayTextureRegion.c(), pOverlayTextureRegion, pImageTextureRegion, pVertexBufferObjectManager, a_2.STATIC);
    }

    public PieceShape(final float pX, final float pY, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, final e pVertexBufferObjectManager, final g pShaderProgram) {
        this(pX, pY, pOverlayTextureRegion.b(), pOverlayTextureRegion.c(), pOverlayTextureRegion, pImageTextureRegion, pVertexBufferObjectManager, a_2.STATIC, pShaderProgram);
    }

    public PieceShape(final float pX, final float pY, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, final e pVertexBufferObjectManager, final a_2 pRectangleVertexBufferObjectDrawType) {
        this(pX, pY, pOverlayTextureRegion.b(), pOverlayTextureRegion.c(), pOverlayTextureRegion, pImageTextureRegion, pVertexBufferObjectManager, pRectangleVertexBufferObjectDrawType);
    }

    public PieceShape(final float pX, final float pY, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, final e pVertexBufferObjectManager, final a_2 pRectangleVertexBufferObjectDrawType, final g pShaderProgram) {
        this(pX, pY, pOverlayTextureRegion.b(), pOverlayTextureRegion.c(), pOverlayTextureRegion, pImageTextureRegion, pVertexBufferObjectManager, pRectangleVertexBufferObjectDrawType, pShaderProgram);
    }

    public PieceShape(final float pX, final float pY, final float pWidth, final float pHeight, final b_2 pOverlayTextureRegion, final b_2 pImageTextureRegion, IPieceVertexBufferObject pVertexBufferObject, g shaderProgram) {
        super(pX, pY, pWidth, pHeight, shaderProgram);

        this.mMaskTextureRegion = pOverlayTextureRegion;
        this.mImageTextureRegion = pImageTextureRegion;
        this.mVertexBufferObject = pVertexBufferObject;
        setBlendingEnabled(true);
        this.initBlendFunction(pOverlayTextureRegion);
        this.initBlendFunction(pImageTextureRegion);

        // Runs after the fields are assigned, since each update reaches the buffer through
        // getVertexBufferObject(). No color is set here, unlike in the shadow, so whatever color
        // the superclass holds is what gets written.
        this.onUpdateVertices();
        this.onUpdateColor();
        this.onUpdateMaskTextureCoordinates();
        this.onUpdateImageTextureCoordinates();
    }

    @Override
    protected void draw(final org.andengine.opengl.util.g pGLState, final org.andengine.b.a.a_2 pRenderState) {
        // Emits the quad as one 4-vertex triangle strip.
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

    public float getTextureX() {
        return this.mTextureX;
    }

    /**
     * Scales the texture X by the current X scale; with mTextureX 20 and scale 2, the result is
     * 40.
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
        // Unbinds before the superclass post-draw, which reverses preDraw's order.
        this.getVertexBufferObject().unbind(pGLState, this.mShaderProgram);

        super.postDraw(pGLState, pRenderState);
    }

    @Override
    protected void preDraw(final org.andengine.opengl.util.g pGLState, final org.andengine.b.a.a_2 pRenderState) {
        super.preDraw(pGLState, pRenderState);

        // The image goes with GL_TEXTURE1 and the mask with GL_TEXTURE0; the buffer is bound last,
        // with the same shader program that postDraw uses to unbind it.
        this.getImageTextureRegion().a().a(pGLState, GLES20.GL_TEXTURE1);
        this.getMaskTextureRegion().a().a(pGLState, GLES20.GL_TEXTURE0);

        this.getVertexBufferObject().bind(pGLState, this.mShaderProgram);
    }

    public void removeShadow() {
        // Detaches the shadow from its parent when one is present, then drops the link so that
        // later updates stop forwarding to it.
        if (mPieceShadow != null)
            mPieceShadow.detachSelf();
        mPieceShadow = null;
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
        if (mPieceShadow != null) {
            // The shadow goes one layer below the piece; for example, a piece on layer 5 puts its
            // shadow on layer 4.
            mPieceShadow.setLayer(z - 1);
        }
    }

    public void setPiece(final Piece pPiece) {
        this.mPiece = pPiece;
    }

    public void setShadow(final PieceShadow pPieceShadow) {
        this.mPieceShadow = pPieceShadow;
    }

    @Override
    public void setShadowVisible(boolean visible) {
        if (mPieceShadow != null) {
            // Forwarded only; PieceShadow ignores it.
            mPieceShadow.setShadowVisible(visible);
        }
    }

    public void setTexturePosition(final float pTextureX, final float pTextureY) {
        // Stores the raw coordinates and rebuilds the vertices; the shadow receives the same raw
        // values and adds its own offset.
        this.mTextureX = pTextureX;
        this.mTextureY = pTextureY;
        onUpdateVertices();

        if (mPieceShadow != null)
            mPieceShadow.setTexturePosition(pTextureX, pTextureY);
    }

    @Override
    public void updatePosition(float x, float y) {
        clearEntityModifiers();
        setPosition(x, y);
        if (mPieceShadow != null) {
            // The shadow gets the unshifted position and applies its rotation-based offset itself.
            mPieceShadow.updatePosition(x, y);
        }
    }

    @Override
    public void updateRotation(float angle) {
        clearEntityModifiers();
        setRotation(angle);
        if (mPieceShadow != null) {
            // Only setRotation is called on the shadow, so its pending modifiers are not cleared
            // here, unlike in its own updateRotation.
            mPieceShadow.setRotation(angle);
        }
    }

    @Override
    public void updateState(float x, float y, float angle) {
        // The order of calls matters for the shadow. updatePosition offsets it using the old
        // rotation, updateRotation then gives it the new angle, and the final updateState call
        // repositions it with offsets for that new angle.
        updatePosition(x, y);
        updateRotation(angle);
        if (mPieceShadow != null) {
            mPieceShadow.updateState(x, y, angle);
        }
    }

    @Override
    public void updateStateWithAnimation(float x, float y, float world_angle, float dx, float dy) {
        // Drops running animations so that the new one starts from the current pose.
        clearEntityModifiers();
        float now_angle = getRotation();
        if (now_angle != world_angle) {
            // Lowers the start angle until it is not above world_angle, so the turn always runs
            // forward. With rotation 350 and world_angle 90, the start becomes -10, the turn is
            // 100 degrees, and the first modifier argument is 100/1080 ≈ 0.093.
            while (now_angle > world_angle)
                now_angle -= 360;

            // The rotateAroundCenter result is subtracted from the current position, and that
            // difference (nx, ny) is added to dx and dy, which are also passed on plain.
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
            // When the angle is unchanged, a move is built only if the distance is positive. A
            // 900-pixel move gives j a first argument of 1.0, followed by start and end X, then
            // start and end Y.
            float distance = MathUtils.distance(now_x, now_y, x, y);
            if (distance > 0) {
                f modifier = new j(distance / 900f, now_x, x, now_y, y);
                modifier.setAutoUnregisterWhenFinished(true);
                registerEntityModifier(modifier);
            }
        }

        if (mPieceShadow != null) {
            // The shadow receives the unshifted target and adds its offsets itself.
            mPieceShadow.updateStateWithAnimation(x, y, world_angle, dx, dy);
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private static HighPerformancePieceVertexBufferObject createVertexBuffer(final e pVertexBufferObjectManager, final a_2 pRectangleVertexBufferObjectDrawType) {
        // Sizes the buffer to SPRITE_SIZE and uses the default attribute layout defined above.
        return new HighPerformancePieceVertexBufferObject(pVertexBufferObjectManager, PieceShape.SPRITE_SIZE, pRectangleVertexBufferObjectDrawType, true, PieceShape.VERTEXBUFFEROBJECTATTRIBUTES_DEFAULT);
    }

}
