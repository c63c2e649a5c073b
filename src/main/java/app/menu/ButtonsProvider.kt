/*
 * Lets callers find menu buttons' views and scene rectangles and set their edge, preview, zoom and
 * pulse states.
 */
package app.menu

import android.graphics.RectF
import app.ui.multistate.LabeledButton
import com.rentania.mpuzzle.android.game.data.PreviewType

interface ButtonsProvider {

    fun getButtonSceneRect(button: MenuButton): RectF?

    fun getButtonSceneRect(button: MenuButton, offsetX: Float = 0f, offsetY: Float = 0f): RectF?

    fun setEdgesState(visible: Boolean)

    fun setPreviewState(previewType: PreviewType?)

    /**
     * Sets the zoom button's state from whether the next zoom scales up.
     */
    fun setZoomState(nextZoomScaleUp: Boolean)

    /**
     * Starts or stops a pulse animation on the given button.
     */
    fun setAnimate(button: MenuButton, animate: Boolean)

    fun getButtonArea(button: MenuButton): LabeledButton?
}
