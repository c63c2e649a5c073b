/*
 * Keeps editor menu button views in step with zoom, preview and edge state, and pulses buttons
 * with scale animations. Each public setter passes a value to applyButtonState, which casts the
 * button to the request type for that item and turns the value into a checked flag or a state
 * index. animateButton records the modifier it attaches in runningAnimations. A later stop call
 * reads that map to detach the modifier and ease the button back to its default scale. The rect
 * queries take a button's header position and convert it into scene coordinates.
 */
package com.jaldavo.sdk.internal

import android.graphics.RectF

internal class PreviewButtonController(buttons: Map<EditorMenuItem, MenuButton<*>>) : PreviewControls {

    companion object {
        private const val BUTTON_CLICK_DELAY = 0.2f
        private const val BUTTON_CLICK_SCALE = 1.2f
        private const val BUTTON_DEFAULT_SCALE = 1.0f
    }

    private var buttons = buttons
    /**
     * An entry means a pulse modifier is attached to that item's view right now.
     */
    private val runningAnimations = HashMap<EditorMenuItem, AnimationModifier>()

    /**
     * Gives compare's index only when previewType equals a non-null compare. For example, POPUP
     * checked against BACKGROUND gives NONE's index, so at most one preview button shows as
     * selected.
     */
    private fun resolvePreviewValue(previewType: ClickParams?, compare: ClickParams?): Int =
        if (previewType == compare && compare != null) compare.stateIndex() else ClickParams.NONE.stateIndex()

    /**
     * Items with no case, or buttons whose type does not match the cast, are left unchanged. A
     * non-Boolean state for Edges unchecks it.
     */
    private fun applyButtonState(button: EditorMenuItem, state: Any?) {
        when (button) {
            EditorMenuItem.Edges -> (buttons[button] as? ResultRequest)?.view?.setChecked(state as? Boolean ?: false)
            EditorMenuItem.PreviewPicture -> (buttons[button] as? SectionedRequest)?.view?.setStateIndex(resolvePreviewValue(state as? ClickParams, ClickParams.POPUP))
            EditorMenuItem.PreviewBackground -> (buttons[button] as? SectionedRequest)?.view?.setStateIndex(resolvePreviewValue(state as? ClickParams, ClickParams.BACKGROUND))
            // True selects state index 0, and anything else selects index 1.
            EditorMenuItem.Zoom -> (buttons[button] as? SectionedRequest)?.view?.setStateIndex(if (state == true) 0 else 1)
            else -> return
        }
    }

    override fun setZoom(nextZoomScaleUp: Boolean) = applyButtonState(EditorMenuItem.Zoom, nextZoomScaleUp)
    /**
     * Both buttons are updated, so the one that does not match previewType is reset to NONE's
     * index.
     */
    override fun setPreviewType(previewType: ClickParams?) {
        applyButtonState(EditorMenuItem.PreviewBackground, previewType)
        applyButtonState(EditorMenuItem.PreviewPicture, previewType)
    }
    override fun setEdgesVisible(visible: Boolean) = applyButtonState(EditorMenuItem.Edges, visible)

    override fun animateButton(button: EditorMenuItem, animate: Boolean) {
        val buttonItem = buttons[button]?.view ?: return
        if (animate) {
            // This map check means a second start call adds no second pulse.
            if (runningAnimations[button] == null) {
                // Grows from the default scale to the click scale. The next animation shrinks it
                // back, and the group chains the two.
                val partListener = ScaleAnimation(BUTTON_CLICK_DELAY, BUTTON_DEFAULT_SCALE, BUTTON_CLICK_SCALE).apply { setEased(true) }
                val buttonAnimationListener = ScaleAnimation(BUTTON_CLICK_DELAY, BUTTON_CLICK_SCALE, BUTTON_DEFAULT_SCALE).apply { setEased(true) }
                val mergeAnimationListener = ModifierGroup(partListener, buttonAnimationListener)
                val animationEventListener = AnimatorWrapper(mergeAnimationListener)
                buttonItem.addModifier(animationEventListener)
                runningAnimations[button] = animationEventListener
            }
        } else {
            if (runningAnimations[button] != null) {
                runningAnimations.remove(button)?.let { buttonItem.removeModifier(it) }
                // Starts from the view's current X and Y scale, so a pulse that is stopped partway
                // eases back instead of jumping.
                val endAnimationListener = ScaleAnimation(BUTTON_CLICK_DELAY, buttonItem.getScaleX(), BUTTON_DEFAULT_SCALE, buttonItem.getScaleY(), BUTTON_DEFAULT_SCALE).apply { setEased(true) }
                buttonItem.addModifier(endAnimationListener)
            }
        }
    }

    override fun getButton(button: EditorMenuItem): ButtonArea? =
        buttons[button]?.view

    override fun getButtonRect(button: EditorMenuItem): RectF? =
        getButtonRectAt(button, 0f, 0f)

    /**
     * Offsets shift the header origin before conversion. For example, a 40x30 header gives a rect
     * 40 wide and 30 tall from the converted point.
     */
    override fun getButtonRectAt(button: EditorMenuItem, offsetX: Float, offsetY: Float): RectF? {
        val view = getButton(button) ?: return null
        val location = view.toSceneCoordinates(view.header.x + offsetX, view.header.y + offsetY)
        return RectF(location[0], location[1], location[0] + view.header.getWidth(), location[1] + view.header.getHeight())
    }
}
