// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.opengl.util;

/**
 * GL state for a draw pass. Nothing is drawn, so every call only keeps plain matrices and flags
 * and issues no GL.
 */
public class GLState {
    /** Largest texture side; plain devices allow at least this. */
    public static final int mMaximumTextureSize = 2048;

    private final float[] mModelViewProjectionGLMatrix = new float[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    private int mModelViewDepth;
    private int mProjectionDepth;
    private boolean mScissorTest;
    private int mActiveTexture;

    public float[] getModelViewProjectionGLMatrix() {
        return mModelViewProjectionGLMatrix;
    }

    public void pushModelViewGLMatrix() {
        mModelViewDepth++;
    }

    public void popModelViewGLMatrix() {
        mModelViewDepth--;
    }

    public void pushProjectionGLMatrix() {
        mProjectionDepth++;
    }

    public void popProjectionGLMatrix() {
        mProjectionDepth--;
    }

    public void translateModelViewGLMatrixf(float pX, float pY, float pZ) {
    }

    public void rotateModelViewGLMatrixf(float pAngle, float pX, float pY, float pZ) {
    }

    public void scaleModelViewGLMatrixf(float pScaleX, float pScaleY, int pScaleZ) {
    }

    public boolean enableScissorTest() {
        boolean was = mScissorTest;
        mScissorTest = true;
        return was;
    }

    public boolean disableScissorTest() {
        boolean was = mScissorTest;
        mScissorTest = false;
        return was;
    }

    public void activeTexture(int pGLActiveTexture) {
        mActiveTexture = pGLActiveTexture;
    }
}
