/*
 * An invisible rectangular tap target. Touches are hit-tested against a fixed rectangle, then
 * passed to a TouchClickArea that calls onClick with this sprite.
 */
package app.scene.text

import android.graphics.RectF
import org.andengine.input.touch.TouchEvent
import org.andengine.entity.scene.ITouchArea
import org.andengine.entity.Entity as ButtonSprite
import app.game.touch.TouchClickArea

class ClickableRectSprite(
    x: Float,
    y: Float,
    width: Float,
    height: Float,
    onClick: (ClickableRectSprite) -> Unit,
) : ButtonSprite(x, y), ITouchArea {
    /**
     * Bounds are fixed at construction. For example, x=10 and width=50 span 10..60, so moving the
     * entity later does not move the hit area.
     */
    private val bounds = RectF(x, y, width + x, y + height)

    override fun contains(pX: Float, pY: Float): Boolean = bounds.contains(pX, pY)

    override fun exclusiveTouch() = false

    override fun interruptTouchesWithTouch(pTouchEvent: TouchEvent) = Unit

    private val clickListener = object : TouchClickArea(this) {
        override fun onClick() {
            onClick.invoke(this@ClickableRectSprite)
        }
    }

    override fun onAreaTouched(
        pSceneTouchEvent: TouchEvent,
        pTouchAreaLocalX: Float,
        pTouchAreaLocalY: Float,
    ): Boolean = clickListener.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY)
}
