package com.jaldavo.sdk.internal

import org.andengine.util.modifier.IModifier
import org.andengine.entity.Entity as AnimatedView
import com.rentania.mpuzzle.android.game.data.DrawableInfo
import com.rentania.utils.ModifierListenerAdapter
import app.ui.dialog.ElementBuilderScene
import org.andengine.entity.scene.ITouchArea
import org.andengine.entity.IEntity

/**
 * A clickable button showing a puzzle name on a background sprite
 */
class FinishPuzzleButton(
    name: String,
    x: Float,
    y: Float,
    private val scene: ElementBuilderScene,
    onClick: () -> Unit,
) : AnimatedView(), ITouchArea {
    private val sprite: Sprite

    /**
     * Handles touches on the background sprite and invokes the click callback
     */
    private val clickButton: TapListener

    /**
     * The width of the background sprite
     */
    val width: Float
        get() = sprite.width

    /**
     * The height of the background sprite
     */
    val height: Float
        get() = sprite.height

    init {
        var n = name
        // Large screens allow 55 characters and others 45.
        val maxLength = if (DeviceUtils.isLargeScreen()) 55 else 45
        // Shorten long names, cutting at a space
        if (n.length > maxLength) {
            // For example, with the 45 limit a 60-character name is first cut to 45 characters,
            // then cut again at A0(" ").
            n = n.substring(0, maxLength)
            n = n.substring(0, n.A0(" "))
        }
        val text = scene.createTextWithStyle(n, StringResourceIds.finish_puzzle_name)
        val backgroundId = DrawableIds4.finish_game_puzzle_name_back
        val bounds = DrawableInfo.of(scene.context5, backgroundId)
        // The background is as wide as the text plus the drawable's own width, so the text fits
        // inside it.
        val background = scene.createSpriteFromDrawableRes(
            backgroundId,
            text.width + bounds.width,
            0f
        )
        sprite = background
        val textOffset = AppContextHolder.getInstance().getDimension(scene.context5, DimenIds5.finish_puzzle_text_offset)
        // The text is inset by the dimension offset and centred vertically on the background.
        text.setPosition(textOffset, (background.height - text.height) / 2)

        attachChild(background)
        attachChild(text)

        clickButton = object : TapListener(background) {
            override fun onTap() {
                onClick()
            }
        }

        // The x argument is the button's horizontal centre. y is shifted by half the height.
        setX(x - width / 2)
        setY(y + height / 2)
    }

    /**
     * Delegates the hit test to the click handler
     */
    override fun contains(
        pX: Float,
        pY: Float
    ): Boolean {
        return clickButton.isHit(pX, pY)
    }

    /**
     * @return - whether the click handler is enabled
     */
    override fun isActive(): Boolean {
        return clickButton.isEnabled()
    }

    /**
     * Passes the touch event to the click handler
     */
    override fun canPlace(
        pSceneTouchEvent: TouchEvent,
        pTouchAreaLocalX: Float,
        pTouchAreaLocalY: Float
    ): Boolean {
        return clickButton.handleTouch(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY)
    }

    /**
     * Stops taking touches and fades the button out; it is removed from the scene when the
     * fade ends
     */
    fun animateOut() {
        // Unregistering first stops taps from reaching the button while it fades.
        scene.unregisterTouchArea(this)

        val fadeOut =
            FloatTween(0.15f, getAlpha(), 0f).apply {
                addListener(object :
                    ModifierListenerAdapter<IEntity> {
                    override fun onModifierFinished(
                        modifier: IModifier<IEntity>,
                        item: IEntity
                    ) {
                        // Removal is posted to the scene rather than done inside the modifier
                        // callback.
                        scene.post { scene.removeFromScene(this@FinishPuzzleButton) }
                    }
                })
            }
        addModifier(fadeOut)
    }

    /**
     * Adds the button to the scene if it has no parent yet
     * @param needAnimation - if the button should fade in
     */
    fun show(needAnimation: Boolean) {
        // Calling show again while the button is attached does nothing.
        if (!hasParent()) {
            scene.addToScene(this)
            scene.registerTouchArea(this)

            if (needAnimation) {
                // Alpha is set to 0 first so the 0.15 s tween starts from fully transparent.
                this.setAlpha(0f)
                addModifier(FloatTween(0.15f, 0f, 1f))
            } else {
                this.setAlpha(1f)
            }
        }
    }

    /**
     * Forwards the touch event to the click handler
     * @param pTouchEvent - touch event to handle
     */
    override fun setTarget(pTouchEvent: TouchEvent) {
        clickButton.onTouch(pTouchEvent)
    }

    override fun setAlpha(pAlpha: Float) {
        super.setAlpha(pAlpha)

        // Alpha is copied to every child, so fades also apply to the background and text.
        for (i in 0 until getChildCount()) {
            this.getChildAt(i).setAlpha(pAlpha)
        }
    }

    companion object FinishButtonCompanion
}
