// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.opengl.vbo.HighPerformanceVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A rectangle showing a texture region (size defaults to the region's); it can be flipped. */
public class Sprite extends RectangularShape {
    protected final ITextureRegion mTextureRegion;
    protected final HighPerformanceVertexBufferObject mSpriteVertexBufferObject;
    protected boolean mFlippedHorizontal;
    protected boolean mFlippedVertical;

    public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
    }

    public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ShaderProgram pShaderProgram) {
        this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager, pShaderProgram);
    }

    public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, (ShaderProgram) null);
    }

    public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, ShaderProgram pShaderProgram) {
        this(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager, DrawType.STATIC, pShaderProgram);
    }

    public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, DrawType pDrawType, ShaderProgram pShaderProgram) {
        super(pX, pY, pWidth, pHeight, pShaderProgram);
        mTextureRegion = pTextureRegion;
        mSpriteVertexBufferObject = pVertexBufferObjectManager == null ? null
                : new HighPerformanceVertexBufferObject(pVertexBufferObjectManager, 4 * 5, pDrawType, true, null);
        setBlendingEnabled(true);
    }

    public ITextureRegion getTextureRegion() {
        return mTextureRegion;
    }

    @Override
    public HighPerformanceVertexBufferObject getVertexBufferObject() {
        return mSpriteVertexBufferObject;
    }

    public boolean isFlippedHorizontal() {
        return mFlippedHorizontal;
    }

    public void setFlippedHorizontal(boolean pFlippedHorizontal) {
        mFlippedHorizontal = pFlippedHorizontal;
    }

    public boolean isFlippedVertical() {
        return mFlippedVertical;
    }

    public void setFlippedVertical(boolean pFlippedVertical) {
        mFlippedVertical = pFlippedVertical;
    }

    public void setFlipped(boolean pFlippedHorizontal, boolean pFlippedVertical) {
        mFlippedHorizontal = pFlippedHorizontal;
        mFlippedVertical = pFlippedVertical;
    }

    /** Called after the region to show has changed; nothing is drawn, so there are no coordinates to rebuild. */
    protected void onUpdateTextureCoordinates() {
    }
}
