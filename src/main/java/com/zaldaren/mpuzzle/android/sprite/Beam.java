/*
 * Draws a light beam as seven vertices in a custom vertex buffer, drawn as one triangle strip with
 * alpha blending. The constructor builds the buffer and fills its positions and colors;
 * setCenterColor and onUpdateColor push color changes into it. getCenterColor multiplies the
 * sprite color by mCenterColor component by component, and getEndColor derives a second color from
 * that. Between preDraw and postDraw the buffer is bound and unbound around draw.
 */
package com.zaldaren.mpuzzle.android.sprite;

import android.opengl.GLES20;

import com.zaldaren.mpuzzle.android.sprite.vbo.HighPerformanceBeamVertexBufferObject;

import org.andengine.c.b.b_2;
import org.andengine.c.d.c_2;
import org.andengine.e.d.a_2;
import org.andengine.opengl.b.g;
import org.andengine.opengl.d.e;

public class Beam extends c_2 {
    public static final int VERTEX_SIZE = 3;
    public static final int VERTICES_PER_BEAM = 7;
    private static final int BLUR_RADIUS = 15;
    private HighPerformanceBeamVertexBufferObject mVertexBuffer;
    private a_2 mCenterColor = new a_2(1.0F, 1.0F, 1.0F, 1.0F);

    public Beam(float pX, float pHeight, float pWidth, float pRayLenghth, e pVertexBufferObjectManager) {
        this(pX, pHeight, pWidth, pRayLenghth, pVertexBufferObjectManager, org.andengine.opengl.b.a_2.a());
    }

    public Beam(float pX, float pHeight, float pWidth, float pRayLenghth, e pVertexBufferObjectManager,
                g pShaderProgram) {
        super(pX, pHeight, pWidth, pRayLenghth, pShaderProgram);

        this.mVertexBuffer = new HighPerformanceBeamVertexBufferObject(pVertexBufferObjectManager,
                org.andengine.opengl.d.a_2.STATIC, true, b_2.a);

        // Runs after the buffer exists, so the first frame already has positions and colors.
        onUpdateVertices();
        onUpdateColor();

        setBlendingEnabled(true);
        // 770 and 771 are GLES20.GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, the standard alpha
        // blend.
        setBlendFunction(770, 771);
    }

    public static Beam create(float pX, float pHeight, float pRayLength, float pRayAngle,
                              e pVertexBufferObjectManager) {
        // Beam width at the ray's end for the given opening angle
        float w = (float) (2.0F * pRayLength * Math.tan(org.andengine.e.g.a_2.a(pRayAngle) / 2.0F));
        // The width comes from w = 2·L·tan(θ/2), where θ is the value returned by a_2.a; for θ =
        // π/2 and L = 100, w = 2·100·tan(π/4) = 200.
        Beam beam = new Beam(pX, pHeight, w, pRayLength, pVertexBufferObjectManager);
        // An alpha of 0.4 makes the center of the beam partly transparent instead of fully opaque.
        beam.setCenterColor(1.0F, 1.0F, 1.0F, 0.4F);

        return beam;
    }

    protected void draw(org.andengine.opengl.util.g pGLState, org.andengine.b.a.a_2 pRenderState) {
        // Mode 5 is GLES20.GL_TRIANGLE_STRIP, and 7 matches VERTICES_PER_BEAM.
        this.mVertexBuffer.draw(5, 7);
    }

    public float getBlurRadius() {
        // The int constant is returned widened to a float, so callers get 15.0.
        return BLUR_RADIUS;
    }

    public a_2 getCenterColor() {
        a_2 color = getColor();
        // Each of the four components is multiplied pairwise; for example, a sprite color of (1,
        // 0.5, 1, 1) with a center color of (1, 1, 1, 0.4) gives (1, 0.5, 1, 0.4).
        return new a_2(color.a() * this.mCenterColor.a(), color.b() * this.mCenterColor.b(),
                color.c() * this.mCenterColor.c(), color.d() * this.mCenterColor.d());
    }

    public a_2 getEndColor() {
        // Differs from the center color only by the zero passed to d.
        a_2 color = new a_2(getCenterColor());
        color.d(0.0F);

        return color;
    }

    public org.andengine.opengl.d.c_2 getVertexBufferObject() {
        return this.mVertexBuffer;
    }

    protected void onUpdateColor() {
        super.onUpdateColor();
        // Keeps the buffer's color data in step with this beam; setCenterColor relies on this
        // call.
        this.mVertexBuffer.onUpdateColor(this);
    }

    protected void onUpdateVertices() {
        this.mVertexBuffer.onUpdateVertices(this);
    }

    protected void postDraw(org.andengine.opengl.util.g pGLState, org.andengine.b.a.a_2 pRenderState) {
        // Reverses preDraw's order: the buffer is unbound before the superclass cleans up, and
        // preDraw binds it after the superclass has set up.
        this.mVertexBuffer.unbind(pGLState, this.mShaderProgram);
        super.postDraw(pGLState, pRenderState);
    }

    protected void preDraw(org.andengine.opengl.util.g pGLState, org.andengine.b.a.a_2 pRenderState) {
        super.preDraw(pGLState, pRenderState);
        this.mVertexBuffer.bind(pGLState, this.mShaderProgram);
    }

    public void setCenterColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        a_2 color = new a_2(pRed, pGreen, pBlue, pAlpha);
        setCenterColor(color);
    }

    public void setCenterColor(a_2 pColor) {
        // Stores the given object itself, so later changes made to it reach the buffer only on the
        // next onUpdateColor.
        this.mCenterColor = pColor;
        onUpdateColor();
    }
}
