/*
 * An AndEngine entity that serves as a touch area over a fixed rectangle and reports taps to a
 * callback, passing itself as the argument. Hit testing uses bounds taken from the constructor
 * values, while tap recognition is delegated to a TapListener bound to this entity.
 */
package com.jaldavo.sdk.internal

import android.graphics.RectF
import org.andengine.entity.Entity as AnimatedView
import org.andengine.entity.scene.ITouchArea

internal class ClickableRectangle(
    x: Float,
    y: Float,
    width: Float,
    height: Float,
    private val onClick: (ClickableRectangle) -> Unit,
) : AnimatedView(x, y),
    ITouchArea {

    /**
     * Built once from the constructor position and size, so contains() tests against those
     * original coordinates.
     */
    private val bounds = RectF(x, y, x + width, y + height)

    /**
     * Turns recognised taps into a call to onClick with this rectangle.
     */
    private val clickDetector: TapListener = object : TapListener(this) {
        override fun onTap() {
            onClick(this@ClickableRectangle)
        }
    }

    override fun isActive(): Boolean = false

    override fun setTarget(pTouchEvent: TouchEvent) {}

    override fun contains(pX: Float, pY: Float): Boolean = bounds.contains(pX, pY)

    /**
     * The tap listener decides whether this touch event belongs to this area.
     */
    override fun canPlace(pSceneTouchEvent: TouchEvent, pTouchAreaLocalX: Float, pTouchAreaLocalY: Float): Boolean {
        return clickDetector.canPlace(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY)
    }
}
