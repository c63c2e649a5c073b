/*
 * Shared per-frame animation steps: a rotation step at 1080 degrees per second and a straight-line
 * translation step at 900 units per second, each landing exactly on its target once within reach.
 */
package com.zaldaren.mpuzzle.android.sprite;

import com.zaldaren.mpuzzle.android.data.Point2D;
import com.zaldaren.mpuzzle.android.utils.MathUtils;

public class SpritePiecesUtils {


    public final static float TIME_ANIMATE_ROTATE = 1f / 12;
    public static final float VELOCITY_ANIMATE_ROTATE = 1080;

    public final static float VELOCITY_ANIMATION_TRANSLATE = 900;

    public static float nextCurrentRotate(float pSecondsElapsed,
                                          float appliedRotation,
                                          float rotation) {
        // The loop lowers appliedRotation by whole turns until it is not above the target, so
        // delta is never negative and turns always go toward increasing angle. With target 0 from
        // 270 at 1/60 s per frame, applied becomes -90 and moves 18 degrees a frame, five frames
        // in all.
        if (appliedRotation != rotation) {
            float maxStep = VELOCITY_ANIMATE_ROTATE * pSecondsElapsed;

            while (rotation < appliedRotation) {
                appliedRotation -= 360;
            }


            float delta = rotation - appliedRotation;
            delta = Math.min(delta, maxStep);
            appliedRotation = appliedRotation + delta;
        }
        return appliedRotation;
    }

    public static Point2D nextPosition(float pSecondsElapsed,
                                       float mX, float mY, float mTargetX, float mTargetY) {
        Point2D point2D;
        if (mX == mTargetX && mY == mTargetY) {
            point2D = new Point2D(mX, mY);
        } else {
            // The equal-position branch above keeps distance from being zero here.
            float distance = MathUtils.distance(mX, mY, mTargetX, mTargetY);
            float diffX = mTargetX - mX;
            float diffY = mTargetY - mY;
            // Scaling the difference by speed over distance gives a step of length 900 *
            // pSecondsElapsed along the line to the target. From (0, 0) to (300, 400) at 0.1 s,
            // the factor is 0.18 and the step is (54, 72).
            float velocx_ = VELOCITY_ANIMATION_TRANSLATE / distance * pSecondsElapsed;
            float nextX = diffX * velocx_;
            float nextY = diffY * velocx_;

            // Each component is clamped to the remaining difference, so a step never passes the
            // target and the last step lands on it exactly.
            if (nextX < 0) {
                nextX = Math.max(diffX, nextX);
                nextX += mX;
            } else {
                nextX = Math.min(diffX, nextX);
                nextX += mX;
            }

            if (nextY < 0) {
                nextY = Math.max(diffY, nextY);
                nextY += mY;
            } else {
                nextY = Math.min(diffY, nextY);
                nextY += mY;
            }

            point2D = new Point2D(nextX, nextY);
        }
        return point2D;
    }
}
