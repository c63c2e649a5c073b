/*
 * Animates an entity along an arc. Each update takes an eased fraction of the elapsed time and
 * interpolates both the rotation and the circle center by that fraction. It then shifts the start
 * point by the same center offset and turns it by the rotation change around the current center.
 * The entity receives both the interpolated rotation and the resulting position, so it turns in
 * place while it travels.
 */
package com.zaldaren.mpuzzle.android.sprite.pieces;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.utils.MathUtils;

import org.andengine.c.a.f;
import org.andengine.c.c_2;
import org.andengine.e.h.a.a_2;
import org.andengine.e.h.b_2;
import org.andengine.e.h.h;

/**
 * Rotates an entity while moving it around a circle center, which itself
 * may shift from one point to another over the duration.
 */
public class MoveByCircleModifier extends b_2<c_2> implements f {

    protected final org.andengine.e.h.a.c_2 mEaseFunction = a_2.a();

    private float mFromRotate;
    private float mToRotate;

    private float mFromX;
    private float mFromY;

    private float mFromCenterX;
    private float mFromCenterY;

    private float mToCenderX;
    private float mToCenderY;


    /**
     * Keeps the center fixed by passing the same point as start and end center, with no listener.
     */
    public MoveByCircleModifier(final float pDuration, final float fromRotate, final float toRotate, float x, float y, float centerX, float centerY) {
        this(pDuration, fromRotate, toRotate, x, y, centerX, centerY, centerX, centerY, (h<c_2>) null);
    }


    public MoveByCircleModifier(final float pDuration, final float fromRotate, final float toRotate, float fromX, float fromY, float FromCenterX, float FromCenterY, float ToCenderX, float ToCenderY) {
        this(pDuration, fromRotate, toRotate, fromX, fromY, FromCenterX, FromCenterY, ToCenderX, ToCenderY, (h<c_2>) null);
    }

    public MoveByCircleModifier(final float pDuration, final float mFromRotate, final float mToRotate, float mFromX, float mFromY, float mFromCenterX, float mFromCenterY, float mToCenderX, float mToCenderY, final h<c_2> pEntityModifierListener) {
        super(pDuration, pEntityModifierListener);
        this.mFromRotate = mFromRotate;
        this.mToRotate = mToRotate;
        this.mFromX = mFromX;
        this.mFromY = mFromY;
        this.mFromCenterX = mFromCenterX;
        this.mFromCenterY = mFromCenterY;
        this.mToCenderX = mToCenderX;
        this.mToCenderY = mToCenderY;
    }


    @Override
    public MoveByCircleModifier deepCopy() {
        return null;
    }

    @Override
    protected void onManagedInitialize(final c_2 pCenterEntity) {
        // Rotating about the entity's own origin keeps setRotation from moving the point that
        // setPosition places on the arc.
        pCenterEntity.setRotationCenter(0, 0);
    }

    @Override
    protected void onManagedUpdate(final float pSecondsElapsed, final c_2 pCenterEntity) {
        float percentageDone = this.mEaseFunction.a(this.getSecondsElapsed(), this.mDuration);


        // Rotation is applied as the change from mFromRotate, because mFromX and mFromY are the
        // position at the start rotation.
        float dRotate = (mToRotate - mFromRotate) * percentageDone;
        float rotation = mFromRotate + dRotate;

        float dCX = (mToCenderX - mFromCenterX) * percentageDone;
        float dCY = (mToCenderY - mFromCenterY) * percentageDone;

        float centerX = mFromCenterX + dCX;
        float centerY = mFromCenterY + dCY;
        // Example: start (10, 0), center moving from (0, 0) to (20, 0), fraction 0.5: the point
        // becomes (20, 0) and is rotated around (10, 0), so its distance to the center stays 10.
        float[] rotate = MathUtils.rotateAroundCenter(mFromX + dCX, mFromY + dCY, dRotate, centerX, centerY);
        pCenterEntity.setRotation(rotation);

        pCenterEntity.setPosition(rotate[0], rotate[1]);
        Logger.d("move %s, %s", rotate[0], rotate[1]);
    }
}
