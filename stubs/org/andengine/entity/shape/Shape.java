// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** An entity with a shader, blending settings and (in subclasses) a vertex buffer. */
public abstract class Shape extends Entity implements IShape {
    public static final int BLENDFUNCTION_SOURCE_DEFAULT = 0x0302; // GL_SRC_ALPHA
    public static final int BLENDFUNCTION_DESTINATION_DEFAULT = 0x0303; // GL_ONE_MINUS_SRC_ALPHA
    public static final int BLENDFUNCTION_SOURCE_PREMULTIPLYALPHA_DEFAULT = 0x0001; // GL_ONE

    protected int mBlendFunctionSource = BLENDFUNCTION_SOURCE_DEFAULT;
    protected int mBlendFunctionDestination = BLENDFUNCTION_DESTINATION_DEFAULT;
    protected boolean mBlendingEnabled;
    protected ShaderProgram mShaderProgram;

    public Shape(float pX, float pY, ShaderProgram pShaderProgram) {
        super(pX, pY);
        mShaderProgram = pShaderProgram;
    }

    @Override
    public boolean isBlendingEnabled() {
        return mBlendingEnabled;
    }

    @Override
    public void setBlendingEnabled(boolean pBlendingEnabled) {
        mBlendingEnabled = pBlendingEnabled;
    }

    @Override
    public int getBlendFunctionSource() {
        return mBlendFunctionSource;
    }

    @Override
    public int getBlendFunctionDestination() {
        return mBlendFunctionDestination;
    }

    @Override
    public void setBlendFunctionSource(int pBlendFunctionSource) {
        mBlendFunctionSource = pBlendFunctionSource;
    }

    @Override
    public void setBlendFunctionDestination(int pBlendFunctionDestination) {
        mBlendFunctionDestination = pBlendFunctionDestination;
    }

    @Override
    public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
        mBlendFunctionSource = pBlendFunctionSource;
        mBlendFunctionDestination = pBlendFunctionDestination;
    }

    @Override
    public ShaderProgram getShaderProgram() {
        return mShaderProgram;
    }

    @Override
    public void setShaderProgram(ShaderProgram pShaderProgram) {
        mShaderProgram = pShaderProgram;
    }

    @Override
    public VertexBufferObjectManager getVertexBufferObjectManager() {
        IVertexBufferObject vertexBufferObject = getVertexBufferObject();
        return vertexBufferObject == null ? null : vertexBufferObject.getVertexBufferObjectManager();
    }

    /** Shapes without a buffer of their own return null. */
    @Override
    public IVertexBufferObject getVertexBufferObject() {
        return null;
    }

    /** Called when the size or geometry changes; shapes with a buffer rewrite it here. */
    protected void onUpdateVertices() {
        updateVertices();
    }

    /** Renamed member the tree also overrides: the body of onUpdateVertices, which calls it. */
    protected void updateVertices() {
    }

    /** A texture with premultiplied alpha is blended with source factor GL_ONE. */
    protected void initBlendFunction(ITexture pTexture) {
        if (pTexture.getTextureOptions().mPreMultiplyAlpha) {
            setBlendFunction(BLENDFUNCTION_SOURCE_PREMULTIPLYALPHA_DEFAULT, BLENDFUNCTION_DESTINATION_DEFAULT);
        }
    }

    protected void initBlendFunction(ITextureRegion pTextureRegion) {
        initBlendFunction(pTextureRegion.getTexture());
    }

    @Override
    public void reset() {
        super.reset();
        mBlendFunctionSource = BLENDFUNCTION_SOURCE_DEFAULT;
        mBlendFunctionDestination = BLENDFUNCTION_DESTINATION_DEFAULT;
    }

    /** Nothing is taken unless a subclass overrides it. */
    @Override
    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        return false;
    }

    @Override
    public boolean exclusiveTouch() {
        return false;
    }

    @Override
    public void interruptTouchesWithTouch(TouchEvent pSceneTouchEvent) {
    }

    @Override
    public void dispose() throws AlreadyDisposedException {
        super.dispose();
        IVertexBufferObject vertexBufferObject = getVertexBufferObject();
        if (vertexBufferObject != null && vertexBufferObject.isAutoDispose() && !vertexBufferObject.isDisposed()) {
            vertexBufferObject.dispose();
        }
    }
}
