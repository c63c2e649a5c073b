/*
 * Builds a tappable label that shows a puzzle name on a background sprite stretched to fit the
 * text, shown on an ElementBuilderScene. show attaches it and registers it as a touch area,
 * optionally fading it in. hide unregisters it first, fades it out and detaches it. Touch queries
 * and events are passed to a TouchClickArea built over the background sprite, which invokes
 * onClick. setAlpha is passed on to the children, so fades cover both the background and the text.
 */
package app.scene

import app.device.ScreenUtils
import app.game.touch.TouchClickArea
import org.andengine.entity.modifier.AlphaModifier
import app.resource2.DimenResources
import app.resource2.DrawableResources
import app.resource2.StringResources2
import org.andengine.entity.Entity as ButtonSprite
import org.andengine.entity.IEntity as Entity
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.Text
import app.ui.dialog.ElementBuilderScene
import com.rentania.mpuzzle.android.game.data.DrawableInfo
import com.rentania.utils.AppContext
import com.rentania.utils.ModifierListenerAdapter
import org.andengine.input.touch.TouchEvent
import org.andengine.util.modifier.IModifier
import org.andengine.entity.scene.ITouchArea

class FinishPuzzleButton(name: String, x: Float, y: Float, private val scene: ElementBuilderScene, onClick: () -> Unit) :
    ButtonSprite(), ITouchArea {
    /**
     * Size is taken from the background sprite. The init block reads it only after the background
     * is assigned.
     */
    val width: Float
        get() = background.width
    val height: Float
        get() = background.height
    private val background: Sprite
    private val clickArea: TouchClickArea

    /**
     * Turns a click on the wrapped sprite into the constructor's onClick lambda.
     */
    private class FinishPuzzleButtonClick(
        private val onClickAction: () -> Unit,
        sprite: Sprite
    ) : TouchClickArea(sprite) {

        override fun onClick() {
            onClickAction.invoke()
        }
    }

    /**
     * Hit testing uses the background sprite's click area, not this entity's own bounds.
     */
    override fun contains(pX: Float, pY: Float): Boolean {
        return clickArea.contains(pX, pY)
    }

    override fun exclusiveTouch(): Boolean {
        return clickArea.exclusiveTouch()
    }

    fun hide() {
        // The touch area is dropped before the fade starts, so taps during the fade-out no longer
        // reach the click handler.
        scene.unregisterTouchArea(this)
        val fadeModifier = AlphaModifier(0.15f, alpha, 0f)
        fadeModifier.addModifierListener(object : ModifierListenerAdapter<Entity>() {
            override fun onModifierFinished(modifier: IModifier<Entity>, item: Entity) {
                // Detaching is queued with runOnUpdateThread instead of being done inside the
                // modifier callback.
                scene.runOnUpdateThread {
                    scene.detachChild(this@FinishPuzzleButton)
                }
            }
        })
        registerEntityModifier(fadeModifier)
    }

    override fun interruptTouchesWithTouch(pTouchEvent: TouchEvent) {
        clickArea.interruptTouchesWithTouch(pTouchEvent)
    }

    override fun onAreaTouched(pSceneTouchEvent: TouchEvent, pTouchAreaLocalX: Float, pTouchAreaLocalY: Float): Boolean {
        return clickArea.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY)
    }

    /**
     * Each child gets the same alpha. Because of this, the AlphaModifier used in show and hide
     * fades the background and the text together.
     */
    override fun setAlpha(pAlpha: Float) {
        super.setAlpha(pAlpha)
        for (i in 0 until childCount) {
            getChildByIndex(i).setAlpha(pAlpha)
        }
    }

    fun show(needAnimation: Boolean) {
        // Nothing happens if the button already has a parent, so a repeated show neither attaches
        // twice nor registers a second touch area.
        if (!hasParent()) {
            scene.attachChild(this)
            scene.registerTouchArea(this)
            if (needAnimation) {
                setAlpha(0f)
                registerEntityModifier(AlphaModifier(0.15f, 0f, 1f))
            } else {
                setAlpha(1f)
            }
        }
    }

    companion object {
    }

    init {
        // Character limit for the name: 55 on tablets, 45 otherwise.
        val adjustedName = if (ScreenUtils.isTablet()) 55 else 45
        // Names over the limit are cut at the last space inside the limit
        val finishPuzzleName = if (name.length > adjustedName) {
            // For example, a 50-character name on a phone is first cut to 45 characters. If the
            // last space in that part is at index 40, 40 characters remain. With no space, the
            // hard cut at 45 stays.
            val shortend = name.substring(0, adjustedName)
            val lastSpace = shortend.lastIndexOf(" ")
            if (lastSpace >= 0) shortend.substring(0, lastSpace) else shortend
        } else {
            name
        }
        val puzzleNameText: Text = scene.createTextWithStyle(
            finishPuzzleName,
            StringResources2.finish_puzzle_name
        )
        // Width is the drawable's own width plus the text width, so the drawable's width serves as
        // room around the text.
        background = scene.createSpriteFromDrawableRes(
            DrawableResources.finish_game_puzzle_name_back,
            DrawableInfo.getDrawableInfo(
                scene.context,
                DrawableResources.finish_game_puzzle_name_back,
            ).width + puzzleNameText.width,
            0f
        )
        // The text is inset by a dimension resource and centred vertically on the background.
        puzzleNameText.setPosition(
            AppContext.getInstance().getDimension(
                scene.context,
                DimenResources.finish_puzzle_text_offset,
            ),
            (background.height - puzzleNameText.height) / 2
        )
        attachChild(background)
        attachChild(puzzleNameText)
        clickArea = FinishPuzzleButtonClick(onClick, background)
        // x is the horizontal centre. For example, x=500 with width 200 gives a left edge of 400.
        // y is moved by half the height.
        setX(x - width / 2)
        setY(y + height / 2)
    }
}
