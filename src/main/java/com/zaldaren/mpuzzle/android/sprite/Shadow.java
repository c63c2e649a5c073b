/*
 * Draws a sprite's shadow by tinting the sprite black at a fixed alpha and offsetting the GL state
 * by a shift that grows with scale. The calls must come in pairs: loadShadow saves the sprite's
 * color and unloadShadow restores it, and loadTranslate passes the offset to pGLState.a while
 * unloadTranslate passes its negation. The temporary fields carry values from each load call to
 * its unload call, so one instance must not start a second pair before the first is finished.
 */
package com.zaldaren.mpuzzle.android.sprite;

import org.andengine.c.c_2;
import org.andengine.e.a.e.a_2;
import org.andengine.opengl.util.g;

public class Shadow {
    private boolean mVisible = true;
    private a_2 mTransformation = new a_2();
    private float mX;
    private float mY;

    private float mAlpha;
    private float mStepScale;

    private float mTmpAlpha;
    private float mTmpRed;
    private float mTmpGreen;
    private float mTmpBlue;

    private float mTmpShadowX;
    private float mTmpShadowY;
    private float mTmpShiftShadow;

    public Shadow(float alpha, float x, float y, float stepScale) {
        this.mX = x;
        this.mY = y;
        this.mAlpha = alpha;
        this.mStepScale = stepScale;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void loadShadow(c_2 sprite) {
        if (this.mVisible) {
            mTmpRed = sprite.getRed();
            mTmpGreen = sprite.getGreen();
            mTmpBlue = sprite.getBlue();
            mTmpAlpha = sprite.getAlpha();
            sprite.setColor(0.0F, 0.0F, 0.0F, mAlpha);
        }
    }

    public void loadTranslate(g pGLState, float angle, float scale) {
        // With scale 1.5, a step scale of 10 and mX 4, the shift is 5 and the x offset is 9 before
        // the transformation; at scale 1 the offset is just mX and mY.
        mTmpShiftShadow = (scale - 1) * mStepScale;
        mTmpShadowX = mX + mTmpShiftShadow;
        mTmpShadowY = mY + mTmpShiftShadow;

        mTransformation.a();
        // The angle is passed negated, and the transformed pair replaces the offset that is
        // applied.
        mTransformation.b(-angle);
        float coords[] = {mTmpShadowX, mTmpShadowY};
        mTransformation.a(coords);
        mTmpShadowX = coords[0];
        mTmpShadowY = coords[1];

        pGLState.a(mTmpShadowX, mTmpShadowY, 0.0F);
    }

    public void setVisible(boolean visible) {
        this.mVisible = visible;
    }

    public void unloadShadow(c_2 sprite) {
        if (this.mVisible) {
            // Visibility must not change between loadShadow and unloadShadow, or the saved color
            // is either never restored or restored from stale values.
            sprite.setColor(mTmpRed, mTmpGreen, mTmpBlue, mTmpAlpha);
        }
    }

    public void unloadTranslate(g pGLState, float angle) {
        // The angle is ignored; undoing the offset uses the values stored by the last
        // loadTranslate.
        pGLState.a(-mTmpShadowX, -mTmpShadowY, 0.0F);
    }
}
