/*
 * A textured quad that draws one or two optional texture regions. All vertex, color and
 * texture-coordinate data goes through the TransformListener kept in scene, which getVertexBuffer
 * returns. The constructor chain stores the regions and that buffer, then runs initialize to set
 * blending and push vertices, color and both coordinate sets. Position lives in this class's own
 * fields, so setPosition rewrites vertices directly. Animation modifiers are tracked per
 * ModifierType, so at most one of each type stays registered; moveTo and rotateTo cancel a running
 * modifier of their type before applying the new value.
 */
package com.jaldavo.sdk.internal;

import android.opengl.GLES20;

import androidx.annotation.Nullable;

import java.util.HashMap;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class ModifiableSprite extends BaseShape implements RectBounds, LayerSource {
    /**
     * Four attributes at locations 0, 1, 3 and 4: 5126 is GL_FLOAT for position and both
     * coordinate pairs, and 5121 is GL_UNSIGNED_BYTE for the normalized RGBA color.
     */
    public static final VertexAttributes SPRITE_ATTRIBUTES = new VertexAttributesBuilder(4).addAttribute(0, "a_position", 2, 5126, false).addAttribute(1, "a_color", 4, 5121, true).addAttribute(3, "a_textureCoordinates", 2, 5126, false).addAttribute(4, "a_imageTextureCoordinates", 2, 5126, false).build();
    /**
     * Backing store for getX and getY; setPosition writes it and then rebuilds the vertices.
     */
    protected float positionX;
    protected float positionY;
    @Nullable
    protected Drawable2 primaryTextureRegion;
    @Nullable
    protected Drawable2 secondaryTextureRegion;
    /**
     * The buffer object behind getVertexBuffer; every vertex, color and coordinate update, plus
     * bind, draw and unbind, goes through it.
     */
    protected TransformListener scene;
    /**
     * May be null, in which case hasHorizontalParent and hasVerticalParent both return false.
     */
    protected PuzzleTile parentEntity;
    /**
     * Keyed by ModifierType, so adding a second modifier of a type replaces the first.
     */
    private HashMap<ModifierType, AnimationModifier> modifiers = new HashMap<>();

    public ModifiableSprite(float positionX, float positionY, float width, float height, @Nullable Drawable2 primaryTextureRegion, @Nullable Drawable2 secondaryTextureRegion, VertexBufferObjectManager bufferManager, ShaderProgram shaderProgram) {
        // Uses BufferUsage.STATIC for the new vertex buffer.
        this(positionX, positionY, width, height, primaryTextureRegion, secondaryTextureRegion, bufferManager, BufferUsage.STATIC, shaderProgram);
    }

    public ModifiableSprite(float positionX, float positionY, float width, float height, @Nullable Drawable2 primaryTextureRegion, @Nullable Drawable2 secondaryTextureRegion, VertexBufferObjectManager bufferManager, BufferUsage vertexBufferObjectManager, ShaderProgram shaderProgram) {
        this(positionX, positionY, width, height, primaryTextureRegion, secondaryTextureRegion, createSpriteBuffer(bufferManager, vertexBufferObjectManager), shaderProgram);
    }

    public ModifiableSprite(float positionX, float positionY, float width, float height, @Nullable Drawable2 primaryTextureRegion, @Nullable Drawable2 secondaryTextureRegion, TransformListener scene, ShaderProgram shaderProgram) {
        super(positionX, positionY, width, height, shaderProgram);
        this.primaryTextureRegion = primaryTextureRegion;
        this.secondaryTextureRegion = secondaryTextureRegion;
        // scene and both regions must be assigned before initialize, which reads all three.
        this.scene = scene;
        this.initialize();
    }

    protected static QuadTransformer createSpriteBuffer(VertexBufferObjectManager bufferManager, BufferUsage usage) {
        // The size 28 fits four vertices of seven float slots each (2 position, 2 + 2 coordinates
        // and one slot for the four color bytes).
        return new QuadTransformer(bufferManager, 28, usage, true, SPRITE_ATTRIBUTES);
    }

    @Override
    protected void updateVertices() {
        this.getVertexBuffer().onUpdateVertices(this);
    }

    @Override
    public boolean hasHorizontalParent() {
        return parentEntity != null && parentEntity.isHorizontal();
    }

    @Override
    public boolean hasVerticalParent() {
        return parentEntity != null && parentEntity.isVertical();
    }

    @Override
    public float getReferenceSize() {
        // A fixed 1080 whatever the sprite's own size.
        return 1080.0F;
    }

    // Picks the edge that lies in this direction for the current rotation and scales it; other angles give 0.
    public float getRotatedSpanWidth() {
        float result = 0;
        // The cast truncates, so 90.7 becomes 90 and uses that case, while 89.9, -90 or 450 match
        // no case and the result stays 0.
        int rotation = (int) this.getRotation();
        switch (rotation) {
            case 0:
                // Uses an edge coordinate, not a length: y 10, height 20 and scaleY 2 give (10 +
                // 20) * 2 = 60.
                result = this.getBottom() * getScaleY();
                break;
            case 90:
                result = this.getRight() * getScaleX();
                break;
            case 180:
                result = this.getTop() * getScaleY();
                break;
            case 270:
                result = this.getLeft() * getScaleX();
                break;
        }
        return Math.abs(result);
    }

    /**
     * Same rotation rule as getRotatedSpanWidth, one edge further around: at 0 degrees it gives
     * the left edge times scaleX, e.g. x 15 and scaleX 2 give 30.
     */
    public float getRotatedSpanHeight() {
        float result = 0;
        int rotation = (int) this.getRotation();
        switch (rotation) {
            case 0:
                result = this.getLeft() * getScaleX();
                break;
            case 90:
                result = this.getBottom() * getScaleY();
                break;
            case 180:
                result = this.getRight() * getScaleX();
                break;
            case 270:
                result = this.getTop() * getScaleY();
                break;
        }
        return Math.abs(result);
    }

    /**
     * Another turn of the same pattern: at 0 degrees the right edge times scaleX, with 0 for any
     * angle other than 0, 90, 180 or 270.
     */
    public float getRotatedSpanDiagonal() {
        float result = 0;
        int rotation = (int) this.getRotation();
        switch (rotation) {
            case 0:
                result = this.getRight() * getScaleX();
                break;
            case 90:
                result = this.getTop() * getScaleY();
                break;
            case 180:
                result = this.getLeft() * getScaleX();
                break;
            case 270:
                result = this.getBottom() * getScaleY();
                break;
        }
        return Math.abs(result);
    }

    @Override
    protected void draw(org.andengine.opengl.util.GLState pGLState, Camera pCamera) {
        // Draws the four vertices as one GL_TRIANGLE_STRIP (mode 5) from the buffer bound in
        // preDraw.
        this.getVertexBuffer().drawPrimitives(5, 4);
    }

    /**
     * The last turn of the pattern: at 0 degrees the top edge times scaleY, with the absolute
     * value taken as in the other three.
     */
    public float getRotatedSpanArea() {
        float result = 0;
        int rotation = (int) this.getRotation();
        switch (rotation) {
            case 0:
                result = this.getTop() * getScaleY();
                break;
            case 90:
                result = this.getLeft() * getScaleX();
                break;
            case 180:
                result = this.getBottom() * getScaleY();
                break;
            case 270:
                result = this.getRight() * getScaleX();
                break;
        }
        return Math.abs(result);
    }

    public PuzzleTile getParentEntity() {
        return this.parentEntity;
    }

    public float getBottom() {
        // Bottom is y plus height, so y grows toward the bottom edge.
        return this.getY() + this.getHeight();
    }

    public float getLeft() {
        return this.getX();
    }

    @Override
    public float getY() {
        return this.positionY;
    }

    public float getRight() {
        return this.getX() + this.getWidth();
    }

    @Override
    public float getX() {
        return this.positionX;
    }

    public float getTop() {
        return this.getY();
    }

    @Override
    public TransformListener getVertexBuffer() {
        return this.scene;
    }

    /**
     * Order matters: blend functions come from the regions first, then vertices and color, then
     * the texture and image-texture coordinates are sent to the buffer. A missing region is
     * skipped rather than failing.
     */
    protected void initialize() {
        this.setBlendingEnabled(true);
        if (primaryTextureRegion != null) {
            this.initBlendFunctionFromRegion(this.primaryTextureRegion);
        }
        if (this.secondaryTextureRegion != null) {
            this.initBlendFunctionFromRegion(this.secondaryTextureRegion);
        }
        this.updateVertices();
        this.updateColor();
        this.refreshSceneRegistration();
        this.registerWithScene();
    }

    protected void registerWithScene() {
        // Sends the image texture coordinates through the buffer.
        this.getVertexBuffer().onUpdateImageTextureCoordinates(this);
    }

    protected void refreshSceneRegistration() {
        // Sends the texture coordinates through the buffer.
        this.getVertexBuffer().onUpdateTextureCoordinates(this);
    }

    @Override
    public void setLayer(int layer) {
        this.setZIndex(layer);
    }

    public void addModifier(ModifierType type, AnimationModifier modifier) {
        // A second modifier of the same type first unregisters the older one, then takes its place.
        this.removeModifier(type);
        this.modifiers.put(type, modifier);
        // The map entry and the engine registration are kept in step; removeModifier undoes both
        // together.
        this.registerEntityModifier(modifier);
    }

    public void setParentEntity(PuzzleTile parentEntity) {
        this.parentEntity = parentEntity;
        // After the parent changes, the texture coordinates are sent through the buffer again.
        this.refreshSceneRegistration();
    }

    public void setPosition(float x, float y) {
        this.positionX = x;
        this.positionY = y;
        // Writes position directly and leaves any running Move modifier registered.
        this.updateVertices();
    }

    @Override
    public void reset() {
        super.reset();
        if (this.primaryTextureRegion != null) {
            // After the base reset, the blend function is set again from each region's texture,
            // secondary last when both exist.
            this.initBlendFunctionFromTexture(this.primaryTextureRegion.getTexture());
        }
        if (this.secondaryTextureRegion != null) {
            this.initBlendFunctionFromTexture(this.secondaryTextureRegion.getTexture());
        }
    }

    public void removeModifier(ModifierType type) {
        // Removing a type with no entry is a no-op.
        AnimationModifier modifier = this.modifiers.remove(type);
        if (modifier != null) {
            this.unregisterEntityModifier(modifier);
        }
    }

    public void moveTo(float x, float y) {
        // Cancels a running Move modifier first, so it cannot overwrite the new position on its
        // next update.
        this.removeModifier(ModifierType.Move);
        this.translate(x, y);
    }

    @Override
    @Nullable
    public Drawable2 getSecondaryTextureRegion() {
        return this.secondaryTextureRegion;
    }

    public void rotateTo(float degrees) {
        // Cancels a running Rotation modifier before setting the angle, for the same reason as
        // moveTo.
        this.removeModifier(ModifierType.Rotation);
        this.setRotation(degrees);
    }

    @Override
    protected void updateColor() {
        this.getVertexBuffer().onUpdateColor(this);
    }

    @Override
    @Nullable
    public Drawable2 getPrimaryTextureRegion() {
        return this.primaryTextureRegion;
    }

    public void moveAndRotateTo(float x, float y, float degrees) {
        // Both Move and Rotation modifiers end up cancelled.
        this.moveTo(x, y);
        this.rotateTo(degrees);
    }

    @Override
    protected void postDraw(org.andengine.opengl.util.GLState pGLState, Camera pCamera) {
        // Unbinds the buffer before the base class finishes its post-draw work.
        this.getVertexBuffer().unbind(pGLState, shaderProgram);
        super.postDraw(pGLState, pCamera);
    }

    @Override
    protected void preDraw(org.andengine.opengl.util.GLState pGLState, Camera pCamera) {
        super.preDraw(pGLState, pCamera);
        // Primary goes to texture unit 0 and secondary to unit 1, each only when present; the
        // buffer is bound with the shader after both.
        if (primaryTextureRegion != null) {
            this.primaryTextureRegion.getTexture().bindTexture(pGLState, GLES20.GL_TEXTURE0);
        }
        if (this.secondaryTextureRegion != null) {
            this.secondaryTextureRegion.getTexture().bindTexture(pGLState, GLES20.GL_TEXTURE1);
        }
        pGLState.a(GLES20.GL_TEXTURE0);
        this.getVertexBuffer().bind(pGLState, shaderProgram);
    }

    /**
     * Keys for the modifiers map; one modifier at most per value.
     */
    public enum ModifierType {
        Alpha,
        Rotation,
        Scale,
        Move,
    }
}
