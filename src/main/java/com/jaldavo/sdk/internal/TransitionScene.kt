package com.jaldavo.sdk.internal

import org.andengine.util.modifier.IModifier
import org.andengine.opengl.vbo.VertexBufferObjectManager as BufferManager
import org.andengine.entity.IEntity
import app.ui.dialog.ElementBuilderScene

/**
 * A TransitionScene is an abstract class for the usage of [hide]/[show]-transitions on [ColoredSprite]s.
 * the transitions are given by [AnimationModifier]s.
 *
 */
abstract class TransitionScene(x: Float, y: Float, width: Float, height: Float, val scene: ElementBuilderScene, vertexBufferObjectManager: BufferManager) : ColoredSprite(x, y, width, height, vertexBufferObjectManager) {
    /**
     * isShown only changes when a transition finishes, or at once if there is no modifier. It
     * therefore stays false for the whole of a show transition.
     */
    private var isShowing = false
    private var isHiding = false
    private var isShown = false

    /**
     * Provides the modifier to show the scene.
     * [show] and [hide]
     * @return the modifier creating a show-transition
     */
    protected abstract fun getShowModifier(): AnimationModifier?

    /**
     * Provides the modifier to hide the scene.
     * [show] and [hide]
     * @return the modifier creating a hide-transition
     */
    protected abstract fun getHideModifier(): AnimationModifier?

    /**
     * Shows the scene when it was hidden and the hide transition is finished.
     * The [modifier] show transition is played.
     */
    fun show() {
        showWithCallback(null)
    }

    /**
     * Hides the scene when it was shown (and the show-transition [modifier] is finished).
     * The [modifier]'s hide-transition is played.
     */
    fun hide() {
        hideWithCallback(null)
    }

    /**
     * Shows the scene when it was hidden and the hide transition is finished.
     * The [modifier] show transition is played.
     * @param callback Callback is executed when the show is completed (may be null)
     */
    fun showWithCallback(callback: Runnable?) {
        // A call made while a show is already running returns at once, and its callback is never
        // run.
        if (isShowing) {
            return
        }
        isShowing = true
        // If the scene is already shown and not hiding, the callback still runs but onShown is not
        // called again.
        if (isShown && !isHiding) {
            isShowing = false
            callback?.run()
            return
        }
        // A running hide is stopped so that it cannot finish after this show.
        if (isHiding) {
            isHiding = false
            for (entity in getModifierTargets()) {
                entity.clearEntityModifiers()
            }
        }
        val modifier = getShowModifier()
        // With no modifier the transition is instant, so the state, hook and callback all complete
        // synchronously.
        if (modifier == null) {
            isShowing = false
            isShown = true
            onShown()
            callback?.run()
            return
        }

        modifier.addModifierListener(object : IModifier.IModifierListener<IEntity?> {

            override fun onModifierFinished(modifier: IModifier<IEntity?>?, item: IEntity?) {
                isShowing = false
                onShown()
                callback?.run()
            }

            override fun onModifierStarted(modifier: IModifier<IEntity?>?, item: IEntity?) {}
        })
        animateModifiers(modifier, true)
    }

    /**
     * Hides the scene when it was shown (and the show-transition [modifier] is finished).
     * The [modifier]'s hide-transition is played.
     * @param callback Callback is executed when the hide is completed (may be null)
     */
    fun hideWithCallback(callback: Runnable?) {
        // A call made while a hide is already running returns at once, and its callback is never
        // run.
        if (isHiding) {
            return
        }
        isHiding = true
        // This also covers a show transition still in progress, because isShown is not yet true
        // then.
        if (!isShown) {
            isHiding = false
            callback?.run()
            return
        }
        val modifier1: AnimationModifier? = getHideModifier()
        if (modifier1 == null) {
            isHiding = false
            isShown = false
            onHidden()
            callback?.run()
            return
        }

        modifier1.addModifierListener(object : IModifier.IModifierListener<IEntity?> {

            override fun onModifierFinished(modifier: IModifier<IEntity?>?, item: IEntity?) {
                isHiding = false
                onHidden()
                callback?.run()
            }

            override fun onModifierStarted(modifier: IModifier<IEntity?>?, item: IEntity?) {}
        })
        animateModifiers(modifier1, false)
    }

    /**
     * Touches are accepted only when the scene is fully shown and the point is inside it, so
     * nothing reacts mid-transition.
     */
    override fun canPlace(touchEvent: com.jaldavo.sdk.internal.TouchEvent, touchAreaLocalX: Float, touchAreaLocalY: Float): Boolean {
        return isShown && contains(touchEvent.getX(), touchEvent.getY())
    }

    /**
     * Registers the given modifier to all modifiers targets.
     * [getModifierTargets].
     * @param modifier  the modifier to register
     * @param shown true, when the scene should be set to shown after finishing the [modifier]s execution
     */
    private fun animateModifiers(modifier: AnimationModifier, shown: Boolean) {
        // make sure we get a callback when the modifier ends
        modifier.addModifierListener(object : IModifier.IModifierListener<IEntity?> {

            override fun onModifierFinished(modifier: IModifier<IEntity?>?, item: IEntity?) {
                // Each call captures its own shown value, so the transition that finishes sets the
                // final state.
                isShown = shown
            }

            override fun onModifierStarted(modifier: IModifier<IEntity?>?, item: IEntity?) {}
        })

        // apply the modifier to all modifier targets
        for (myUiElement in getModifierTargets()) {
            myUiElement.reset2()
            myUiElement.attachChild(modifier)
        }
    }

    /**
     * @return all UiElements, the modifiers obtained by [getHideModifier] and [getShowModifier] must be applied to.
     */
    protected open fun getModifierTargets(): List<IEntity> {
        // By default only this sprite is animated; override this to run the modifier on other
        // entities.
        return listOf(this)
    }

    /**
     * Checks if the scene is shown.
     * @return True: The scene is shown. False otherwise.
     */
    fun isShown(): Boolean {
        return isShown
    }

    protected open fun onShown() {}
    protected open fun onHidden() {}

    companion object {
        val TRANSITION_DURATION: Float = 0.25f
    }
}
