/*
 * Looks up menu button items in the map given at construction and updates their views.
 * setEdgesState, setPreviewState and setZoomState go through applyButtonState. It casts the item
 * and its area to the expected multi-state or checkable type and sets the visible state, and it
 * skips buttons that are missing from the map or are of another item type. setAnimate keeps at
 * most one looping pulse per button in modifiersByButton: a second start does nothing, and a stop
 * removes the pulse and eases the scale back to 1. getButtonSceneRect converts the inner button's
 * local position into scene coordinates.
 */
package app.menu

import android.graphics.RectF
import app.ui.multistate.CheckableLabeledButton
import app.ui.multistate.LabeledButton
import app.ui.multistate.MultiStateButton
import com.rentania.mpuzzle.android.game.data.PreviewType
import menu.button.ButtonMenuItem
import menu.button.StateButtonMenuItem
import menu.button.TextButtonMenuItem
import org.andengine.entity.modifier.IEntityModifier
import org.andengine.entity.modifier.LoopEntityModifier
import org.andengine.entity.modifier.ScaleModifier
import org.andengine.entity.modifier.SequenceEntityModifier

class ButtonsProviderImpl(
    buttonsMap: Map<MenuButton, ButtonMenuItem<*>>
) : ButtonsProvider {

    /**
     * A button has an entry here only while its looping pulse is registered.
     */
    private val modifiersByButton = HashMap<MenuButton, IEntityModifier>()
    private var buttonStates: Map<MenuButton, ButtonMenuItem<*>> = buttonsMap

    /**
     * Gives the expected type's id only on a match, else NONE's id. With POPUP passed in, the
     * picture button gets POPUP.id and the background button gets NONE.id; with null, both get
     * NONE.id.
     */
    private fun resolveStateId(previewType: PreviewType?, expected: PreviewType): Int {
        return if (previewType == expected) expected.id else PreviewType.NONE.id
    }

    private fun applyButtonState(button: MenuButton, state: Any?) {
        when (button) {
            MenuButton.Zoom -> {
                // A null or non-Boolean state counts as false, giving state index 1.
                val zoomState = state as? Boolean
                (buttonStates[button] as? StateButtonMenuItem)?.let {
                    // State 0 is shown only when the next zoom scales up
                    (it.getButtonArea() as MultiStateButton).stateIndex =
                        if (zoomState != true) 1 else 0
                }
            }

            MenuButton.PreviewPicture -> {
                val previewType = state as? PreviewType
                (buttonStates[button] as? StateButtonMenuItem)?.let {
                    (it.getButtonArea() as MultiStateButton).stateIndex =
                        resolveStateId(previewType, PreviewType.POPUP)
                }
            }

            MenuButton.PreviewBackground -> {
                val previewType = state as? PreviewType
                (buttonStates[button] as? StateButtonMenuItem)?.let {
                    (it.getButtonArea() as MultiStateButton).stateIndex =
                        resolveStateId(previewType, PreviewType.BACKGROUND)
                }
            }

            MenuButton.Edges -> {
                // A null or non-Boolean state leaves the edges button unchecked.
                val hasEdges = state as? Boolean ?: false
                (buttonStates[button] as? TextButtonMenuItem)?.let {
                    (it.getButtonArea() as CheckableLabeledButton).isChecked = hasEdges
                }
            }

            else -> Unit
        }
    }

    override fun getButtonArea(button: MenuButton): LabeledButton? {
        return buttonStates[button]?.getButtonArea()
    }

    override fun getButtonSceneRect(button: MenuButton): RectF? {
        return getButtonSceneRect(button, 0f, 0f)
    }

    override fun setAnimate(button: MenuButton, animate: Boolean) {
        // Buttons missing from the map are ignored.
        val area = buttonStates[button]?.getButtonArea() ?: return
        if (animate) {
            // Skipped when a pulse is already registered, so repeated starts never stack loops.
            if (modifiersByButton[button] == null) {
                // Endless pulse: scale up and back down
                val scaleUp = ScaleModifier(0.2f, 1f, 1.2f).apply {
                    setAutoUnregisterWhenFinished(true)
                }
                val scaleDown = ScaleModifier(0.2f, 1.2f, 1f).apply {
                    setAutoUnregisterWhenFinished(true)
                }
                // Each half lasts 0.2 seconds, so one cycle takes 0.4 seconds and goes from scale
                // 1 to 1.2 and back.
                val loopedModifier = LoopEntityModifier(SequenceEntityModifier(scaleUp, scaleDown))
                area.registerEntityModifier(loopedModifier)
                modifiersByButton[button] = loopedModifier
            }
        } else {
            // Stopping a button that is not pulsing does nothing.
            val currentModifier = modifiersByButton[button]
            if (currentModifier != null) {
                modifiersByButton.remove(button)?.let { area.unregisterEntityModifier(it) }
                // Eases from the current scale to 1 over 0.2 seconds, so a pulse stopped at 1.1
                // shrinks back to 1 without jumping.
                val scaleDown = ScaleModifier(
                    0.2f,
                    area.scaleX,
                    1f,
                    area.scaleY,
                    1f
                ).apply {
                    setAutoUnregisterWhenFinished(true)
                }
                area.registerEntityModifier(scaleDown)
            }
        }
    }

    override fun setEdgesState(visible: Boolean) {
        applyButtonState(MenuButton.Edges, visible)
    }

    /**
     * Both preview buttons are set from the same type; at most one of them gets a state other than
     * NONE.
     */
    override fun setPreviewState(previewType: PreviewType?) {
        applyButtonState(MenuButton.PreviewBackground, previewType)
        applyButtonState(MenuButton.PreviewPicture, previewType)
    }

    override fun setZoomState(nextZoomScaleUp: Boolean) {
        applyButtonState(MenuButton.Zoom, nextZoomScaleUp)
    }

    /**
     * Offsets are added to the button's position inside its area before conversion. With the
     * button at (10, 5) and offsetX 2, the point (12, 5) becomes the top-left corner, and the
     * right and bottom edges add the button's unscaled width and height.
     */
    override fun getButtonSceneRect(button: MenuButton, offsetX: Float, offsetY: Float): RectF? {
        val area = getButtonArea(button) ?: return null
        val sceneCoordinates = area.convertLocalToSceneCoordinates(
            area.button.x + offsetX,
            area.button.y + offsetY
        )
        return RectF(
            sceneCoordinates[0],
            sceneCoordinates[1],
            sceneCoordinates[0] + area.button.width,
            sceneCoordinates[1] + area.button.height
        )
    }

    companion object
}
