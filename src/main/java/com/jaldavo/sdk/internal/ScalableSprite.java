/*
 * Sized shape that keeps a float scale and owns a SpriteBuffer, re-running updateSprite on that
 * buffer whenever the scale is set. The constructor creates the buffer, fills it, registers the
 * shape through onInitialize, then enables culling. The four-size constructor uses a scale of 1.
 * onDraw only sets triangle-strip draw parameters on the buffer, while binding wraps the parent's
 * onBind and onUnbind with the buffer's own calls.
 */
package com.jaldavo.sdk.internal;

import android.opengl.GLES20;

import org.andengine.opengl.util.GLState;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ScalableSprite extends AbstractSizedShape{

    private SpriteBuffer spriteBuffer;

    private float scale;

    // ===========================================================
    // Constructors
    // ===========================================================

    public ScalableSprite(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pWidth, pHeight, 1, pVertexBufferObjectManager);
    }

    public ScalableSprite(final float pX, final float pY, final float pWidth, final float pHeight, final float pScale, final VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, ShapeShaderProgram.getInstance());
        this.scale = pScale;

        // The buffer must exist before updateSpriteBuffer and onInitialize run, because both call
        // into it.
        this.spriteBuffer = new SpriteBuffer(pVertexBufferObjectManager, BufferUsage.STATIC, true, ColoredSprite.VERTEX_ATTRIBUTES);
        this.updateSpriteBuffer();

        // Called after the buffer has been filled, so register sees this shape with its scale and
        // buffer contents already set.
        onInitialize();
        setCullingEnabled(true);

    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================
    public float getScale() {
        return this.scale;
    }

    private void notifyScaleChanged(){
        this.updateSpriteBuffer();
    }


    @Override
    protected void updateSpriteBuffer() {
        this.spriteBuffer.updateSprite(this);
    }




    @Override
    public SpriteBuffer getSpriteBuffer() {
        return this.spriteBuffer;
    }

    public void setScale(float scale) {
        this.scale = scale;
        this.notifyScaleChanged();
    }

    @Override
    protected void onDraw(final GLState pGLState, final Camera pCamera) {
        this.spriteBuffer.setDrawParams(GLES20.GL_TRIANGLE_STRIP, 10);
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        this.spriteBuffer.register(this);
    }

    @Override
    protected void onBind(final GLState pGLState, final Camera pCamera) {
        this.spriteBuffer.bindBuffer(pGLState, this.vertexBufferObject);
        // The buffer is bound before the parent's onBind runs and unbound after the parent's
        // onUnbind, so the parent's work happens while the buffer is bound.
        super.onBind(pGLState, pCamera);
    }

    @Override
    protected void onUnbind(final GLState pGLState, final Camera pCamera) {
        super.onUnbind(pGLState, pCamera);
        this.spriteBuffer.unbindBuffer(pGLState, this.vertexBufferObject);
    }

}
