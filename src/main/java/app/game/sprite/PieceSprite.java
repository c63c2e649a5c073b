/*
 * Renders a puzzle piece as one quad drawn from two textures, a mask region bound to unit 0 and an
 * image region bound to unit 1. Vertex data lives in a SpriteVertexBuffer, which the sprite asks
 * to rebuild vertices, colour or coordinates when their inputs change. The four center offset
 * methods choose a texture-space edge according to a right-angle rotation and scale it. Running
 * modifiers are tracked by ModifierType, one per type, so direct position or rotation updates can
 * cancel a move or rotation in progress. Flip state comes from the attached Piece.
 */
package app.game.sprite;

import android.opengl.GLES20;

import app.game.board.Piece;
import app.game.board.PieceView;

import androidx.annotation.Nullable;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributesBuilder;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleAtModifier;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.TextureRegion;

import org.andengine.opengl.util.GLState;

import java.util.HashMap;

public abstract class PieceSprite extends AnimatedPieceSprite implements SpriteEntity, PieceView {
    

    /**
     * Holds at most one modifier per type; entries leave only through
     * unregisterEntityModifier(ModifierType) or by being replaced.
     */
    private HashMap<ModifierType, IEntityModifier> entityModifiers = new HashMap<ModifierType, IEntityModifier>();
    protected Piece piece;
    
    /**
     * Origin of the rectangle that the texture edge getters describe, extended by width and
     * height.
     */
    protected float texturePositionX;
    protected float texturePositionY;

    @Nullable
    protected TextureRegion maskTextureRegion;
    
    @Nullable
    protected TextureRegion imageTextureRegion;

    protected SpriteVertexBuffer vertexBufferObject;

    /**
     * Per-vertex layout read by the shader by these names: a 2-float position, a colour of four
     * normalized unsigned bytes and two separate 2-float texture coordinate pairs.
     */
    public static final VertexBufferObjectAttributes VERTEX_ATTRIBUTES = new VertexBufferObjectAttributesBuilder(4)
        .add(0, "a_position", 2, GLES20.GL_FLOAT, false)
        .add(1, "a_color", 4, GLES20.GL_UNSIGNED_BYTE, true)
        .add(3, "a_textureCoordinates", 2, GLES20.GL_FLOAT, false)
        .add(4, "a_imageTextureCoordinates", 2, GLES20.GL_FLOAT, false)
        .build();

    /**
     * Picks the edge that faces down after rotation and scales it by the matching axis: at 90
     * degrees it uses the right edge times scaleX, so textureX -20 and width 40 give right 20 and,
     * at scaleX 1.5, a result of 30.
     */
    public float getCenterBottomOffsetScaled() {
        float centerBottomOffsetScaled = 0;
        // The cast truncates, so only exact right angles match; 89.9 becomes 89 and, like -90 or
        // 360, falls through to 0.
        int rotation = (int) getRotation();
        switch (rotation) {
            case 0 : {
                centerBottomOffsetScaled = (getTextureBottom() * getScaleY());
            }
            break;
            case 90 : {
                centerBottomOffsetScaled = (getTextureRight() * getScaleX());
            }
            break;
            case 180 : {
                centerBottomOffsetScaled = (getTextureTop() * getScaleY());
            }
            break;
            case 270 : {
                centerBottomOffsetScaled = (getTextureLeft() * getScaleX());
            }
            break;
        }
        // abs makes the result a distance whatever the sign of the edge or scale, so an edge of
        // -20 at scale 1.5 also gives 30.
        return Math.abs(centerBottomOffsetScaled);
    }

    /**
     * Same mapping turned a quarter: at 0 degrees the left edge with scaleX, at 90 the bottom edge
     * with scaleY.
     */
    public float getCenterLeftOffsetScaled() {
        float centerLeftScaledOffset = 0;
        int rotation = (int) getRotation();
        switch (rotation) {
            case 0 : {
                centerLeftScaledOffset = (getTextureLeft() * getScaleX());
            }
            break;
            case 90 : {
                centerLeftScaledOffset = (getTextureBottom() * getScaleY());
            }
            break;
            case 180 : {
                centerLeftScaledOffset = (getTextureRight() * getScaleX());
            }
            break;
            case 270 : {
                centerLeftScaledOffset = (getTextureTop() * getScaleY());
            }
            break;
        }
        return Math.abs(centerLeftScaledOffset);
    }

    /**
     * At 0 degrees the right edge with scaleX, at 90 the top edge with scaleY; other angles give
     * 0.
     */
    public float getCenterRightOffsetScaled() {
        float centerRightScaledOffset = 0;
        int rotation = (int) getRotation();
        switch (rotation) {
            case 0 : {
                centerRightScaledOffset = (getTextureRight() * getScaleX());
            }
            break;
            case 90 : {
                centerRightScaledOffset = (getTextureTop() * getScaleY());
            }
            break;
            case 180 : {
                centerRightScaledOffset = (getTextureLeft() * getScaleX());
            }
            break;
            case 270 : {
                centerRightScaledOffset = (getTextureBottom() * getScaleY());
            }
            break;
        }
        return Math.abs(centerRightScaledOffset);
    }

    /**
     * At 0 degrees the top edge with scaleY, at 90 the left edge with scaleX; other angles give 0.
     */
    public float getCenterTopOffsetScaled() {
        float centerTopOffsetScaled = 0;
        int rotation = (int) getRotation();
        switch (rotation) {
            case 0 : {
                centerTopOffsetScaled = (getTextureTop() * getScaleY());
            }
            break;
            case 90 : {
                centerTopOffsetScaled = (getTextureLeft() * getScaleX());
            }
            break;
            case 180 : {
                centerTopOffsetScaled = (getTextureBottom() * getScaleY());
            }
            break;
            case 270 : {
                centerTopOffsetScaled = (getTextureRight() * getScaleX());
            }
            break;
        }
        return Math.abs(centerTopOffsetScaled);
    }

    public Piece getPiece() {
        return piece;
    }

    /**
     * Edges run from the texture position across height and width: textureY 10 with height 40
     * gives top 10 and bottom 50.
     */
    public float getTextureBottom() {
        return getTextureY() + getHeight();
    }

    public float getTextureLeft() {
        return getTextureX();
    }

    public float getTextureRight() {
        return getTextureX() + getWidth();
    }

    public float getTextureTop() {
        return getTextureY();
    }

    @Override
    public float getTextureX() {
        return texturePositionX;
    }

    @Override
    public float getTextureY() {
        return texturePositionY;
    }

    @Override
    public float getRotationVelocity() {
        // Evaluates to 1080, three full turns.
        return 360 * 3;
    }

    @Override
    public boolean isFlippedHorizontal() {
        // With no piece attached the sprite counts as unflipped.
        return piece != null ? piece.isFlippedHorizontal() : false;
    }

    @Override
    public boolean isFlippedVertical() {
        return piece != null ? piece.isFlippedVertical() : false;
    }

    @Override
    protected void draw(GLState pGLState, Camera pCamera) {
        // Four vertices as a triangle strip form one quad.
        getVertexBufferObject().draw(GLES20.GL_TRIANGLE_STRIP, 4);
    }

    @Override
    protected void onUpdateColor() {
        getVertexBufferObject().onUpdateColor(this);
    }

    @Override
    protected void preDraw(GLState pGLState, Camera pCamera) {
        super.preDraw(pGLState, pCamera);
        if (maskTextureRegion != null) {
            maskTextureRegion.getTexture().bind(pGLState, GLES20.GL_TEXTURE0);
        }
        if (imageTextureRegion != null) {
            imageTextureRegion.getTexture().bind(pGLState, GLES20.GL_TEXTURE1);
        }
        // Unit 0 is made active again after unit 1 is bound, so later texture calls target the
        // mask unit.
        pGLState.activeTexture(GLES20.GL_TEXTURE0);
        getVertexBufferObject().bind(pGLState, mShaderProgram);
    }
    
    @Override
	protected void postDraw(GLState pGLState, Camera pCamera) {
    	// Unbinds the buffer before the superclass tear-down, the reverse of the order in
    	// preDraw.
    	getVertexBufferObject().unbind(pGLState, mShaderProgram);
    	super.postDraw(pGLState, pCamera);
	}

    /**
     * Only one modifier per type is kept in the map. Registering a second one of the same type
     * first unregisters the earlier one from the entity and then replaces the map entry.
     */
    public void registerEntityModifier(ModifierType type, IEntityModifier modifier) {
        unregisterEntityModifier(type);
        entityModifiers.put(type, modifier);
        // This resolves to the inherited single-argument overload, which attaches the modifier to
        // the entity's updates.
        this.registerEntityModifier(modifier);
    }

    @Override
    public void reset() {
        // Blend functions are reapplied after the base reset, the mask texture first and the image
        // texture last.
        super.reset();
        if (maskTextureRegion != null) {
            initBlendFunction(maskTextureRegion.getTexture());
        }
        if (imageTextureRegion != null) {
            initBlendFunction(imageTextureRegion.getTexture());
        }
    }

    @Override
    protected void updateVertices() {
        getVertexBufferObject().onUpdateVertices(this);
    }

    public void setPiece(Piece piece) {
        this.piece = piece;
        // Only mask coordinates are refreshed when the piece changes; image coordinates stay as
        // built.
        updateMaskTextureCoordinates();
    }

    public void setScale(float scaleX, float scaleY, float x, float y, boolean animate) {
        float currentScaleX = getScaleX();
        float currentScaleY = getScaleY();
        if (animate) {
            // Animates over 0.15 seconds from the current scale to the target around (x, y);
            // registering under Scale replaces any scale animation still running.
            ScaleAtModifier scaleModifier = new ScaleAtModifier(0.15f, currentScaleX, scaleX, currentScaleY, scaleY, x, y);
            // The modifier removes itself from the entity when done, but its map entry stays until
            // the Scale type is unregistered or replaced.
            scaleModifier.setAutoUnregisterWhenFinished(true);
            registerEntityModifier(ModifierType.Scale, scaleModifier);
        }else {
            // Without animation the scale applies at once and the scale centre is set after it.
            setScale(scaleX, scaleY);
            setScaleCenter(x, y);
        }
    }
    
    public void setTexturePosition(float x, float y) {
        this.texturePositionX = x;
        this.texturePositionY = y;
        // Vertices are rebuilt at once so the new position is in the buffer before the next draw.
        updateVertices();
    }

    @Override
    public void setZ(int z) {
        setZIndex(z);
    }

    public void unregisterEntityModifier(ModifierType type) {
        IEntityModifier modifier = entityModifiers.remove(type);
        if (modifier != null) {
            unregisterEntityModifier(modifier);
        }
    }

    @Override
    public void updatePosition(float x, float y) {
        // A running move is cancelled first so it cannot replace the position set here on later
        // updates.
        unregisterEntityModifier(ModifierType.Move);
        setPosition(x, y);
    }

    @Override
    public void updateRotation(float rotation) {
        unregisterEntityModifier(ModifierType.Rotation);
        setRotation(rotation);
    }

    @Override
    public void updateState(float x, float y, float rotation) {
        updatePosition(x,y);
        // Position is applied before rotation, and each call cancels only its own modifier type.
        updateRotation(rotation);
    }

    /**
     * Called by the constructor once both regions and the buffer are stored; a subclass override
     * runs before that subclass's own field initialisers.
     */
    protected void initialize() {
        setBlendingEnabled(true);
        if (maskTextureRegion != null) {
            initBlendFunction(maskTextureRegion);
        }
        if (imageTextureRegion != null) {
            initBlendFunction(imageTextureRegion);
        }
        updateVertices();
        onUpdateColor();
        updateMaskTextureCoordinates();
        updateImageTextureCoordinates();
    }

    protected void updateImageTextureCoordinates() {
        getVertexBufferObject().onUpdateImageTextureCoordinates(this);
    }

    protected void updateMaskTextureCoordinates() {
        getVertexBufferObject().onUpdateMaskTextureCoordinates(this);
    }

    @Override
    public @Nullable TextureRegion getMaskTextureRegion() {
        return maskTextureRegion;
    }

    @Override
    public @Nullable TextureRegion getImageTextureRegion() {
        return imageTextureRegion;
    }

    @Override
    public SpriteVertexBuffer getVertexBufferObject() {
        return vertexBufferObject;
    }
    
    public PieceSprite(float pX, float pY, float pWidth, float pHeight, 
            @Nullable TextureRegion defaultRegion, @Nullable TextureRegion alphaRegion, 
            VertexBufferObjectManager vertexBufferObjectManager, DrawType drawType, ShaderProgram drawOptions) {
        // Builds the buffer with the given draw type before delegating.
        this(pX, pY, pWidth, pHeight, defaultRegion, alphaRegion, 
                createVertexBufferObject(vertexBufferObjectManager, drawType), drawOptions);
    }
    
    public PieceSprite(float pX, float pY, float pWidth, float pHeight, 
            @Nullable TextureRegion defaultRegion, @Nullable TextureRegion alphaRegion, 
            SpriteVertexBuffer pSpriteVertexBufferObject, ShaderProgram drawOptions) {
        super(pX, pY, pWidth, pHeight, drawOptions);
        // defaultRegion becomes the mask region on unit 0 and alphaRegion the image region on unit
        // 1.
        maskTextureRegion = defaultRegion;
        imageTextureRegion = alphaRegion;
        vertexBufferObject = pSpriteVertexBufferObject;
        initialize();
    }
    
    public PieceSprite(float pX, float pY, float pWidth, float pHeight, 
            @Nullable TextureRegion defaultRegion, @Nullable TextureRegion alphaRegion, 
            VertexBufferObjectManager vertexBufferObjectManager, ShaderProgram drawOptions) {
        // Same as above with DrawType.STATIC.
        this(pX, pY, pWidth, pHeight, defaultRegion, alphaRegion, 
                createVertexBufferObject(vertexBufferObjectManager, DrawType.STATIC), drawOptions);
    }

	/**
	 * Every buffer made here uses VERTEX_ATTRIBUTES and the same size argument.
	 */
	protected static MaskedSpriteVertexBuffer createVertexBufferObject(VertexBufferObjectManager vbom, DrawType drawType) {
		return new MaskedSpriteVertexBuffer(vbom, 28, 
                drawType, true, PieceSprite.VERTEX_ATTRIBUTES);
    }

    /**
     * Keys of entityModifiers; each type holds at most one modifier at a time.
     */
    public enum ModifierType {
        Alpha,  Rotation, Scale, Move
    }
}
