/*
 * Slides scene elements sideways to show or hide them, using AndEngine move modifiers. The left
 * panel moves by its own width, and each right-side element moves by a given offset. Both public
 * methods pass asStart=true, so every move waits 0.5 s and then runs for 0.8 s. Targets are
 * relative to the current x, so two calls in the same direction add their shifts together.
 */
package app.scene

import app.menu.GameMenu
import org.andengine.entity.modifier.DelayModifier
import org.andengine.entity.modifier.IEntityModifier as EntityModifier
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener
import org.andengine.entity.modifier.MoveModifier
import org.andengine.entity.modifier.SequenceEntityModifier as SequenceModifier
import org.andengine.entity.Entity as ButtonSprite
import org.andengine.entity.IEntity as Entity
import com.rentania.utils.ActionCallback
import org.andengine.util.modifier.IModifier

class ElementsVisibilityAnimator : ElementsVisibilityController {

    /**
     * Hiding moves the panel by -width and showing moves it by +width. For example, with width
     * 300, hiding takes x from 0 to -300 and showing takes it back to 0.
     */
    override fun updateUILeftElementsVisibility(panel: GameMenu, isVisible: Boolean) {
        val width = panel.width
        animateEntity(panel, if (!isVisible) -width else width, true)
    }

    override fun updateUIRightElementsVisibility(
        elements: List<ButtonSprite>, isVisible: Boolean,
        offsetX: Float, action: ActionCallback
    ) {
        // Hiding shifts by +offsetX and showing by -offsetX. For example, with offsetX 120,
        // showing moves an element from x=900 to 780.
        var shiftX = offsetX
        if (isVisible) shiftX = -offsetX
        // Null entries are dropped first. Only the first remaining element carries the callback,
        // so it fires once per batch, and never if no element is left.
        elements.filterNotNull().forEachIndexed { index, itemSprite ->
            animateEntity(itemSprite, shiftX, true, if (index == 0) action else null)
        }
    }

    private fun animateEntity(
        entity: ButtonSprite,
        posX: Float,
        asStart: Boolean = false,
        action: ActionCallback? = null
    ) {
        // The start and target are read when the move is registered, so a call made mid-move
        // starts from the element's current, partly moved x.
        val fromX: Float = entity.x
        val toX: Float = entity.x + posX
        val fromY: Float = entity.y
        val toY: Float = entity.y
        val callback = AnimationEndCallback(action)
        var animator: EntityModifier =
            MoveModifier(.8f, fromX, toX, fromY, toY, callback)
        if (asStart) {
            animator = SequenceModifier(
                DelayModifier(.5f),
                animator
            )
        }
        entity.registerEntityModifier(animator)
    }

    /**
     * Runs the optional callback when the move finishes and ignores the start event.
     */
    private class AnimationEndCallback(private val callback: ActionCallback?) : IEntityModifierListener {
        override fun onModifierStarted(pModifier: IModifier<Entity?>?, pItem: Entity?) {}
        override fun onModifierFinished(pModifier: IModifier<Entity?>?, pItem: Entity?) {
            callback?.call()
        }
    }

    companion object {
    }
}
