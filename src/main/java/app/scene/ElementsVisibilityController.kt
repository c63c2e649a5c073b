/*
 * Contract for showing or hiding the left menu panel and the right-side elements; the right-side
 * call also takes a completion callback.
 */
package app.scene

import app.menu.GameMenu
import org.andengine.entity.Entity as ButtonSprite
import com.rentania.utils.ActionCallback

interface ElementsVisibilityController {
    fun updateUILeftElementsVisibility(panel: GameMenu, isVisible: Boolean)
    fun updateUIRightElementsVisibility(
        elements: List<ButtonSprite>, isVisible: Boolean,
        offsetX: Float, action: ActionCallback
    )
}
