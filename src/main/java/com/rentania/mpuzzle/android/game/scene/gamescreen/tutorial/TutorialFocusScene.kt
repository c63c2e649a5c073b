/*
 * Puts a tutorial overlay on the game screen: a spotlight on a target rectangle, an animated hand
 * pointing at it and a message popup, while touches around the spot are swallowed. startAnimation
 * drives the setup. It first attaches the spotlight and registers four blocking rectangles, then
 * builds the hand and starts its fade-in and looping tap motion, then places the popup using the
 * hand's height. hide detaches all three entities and unregisters the blocking areas, so it needs
 * startAnimation to have run first, because handSprite and messagePopup are lateinit.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.tutorial

import android.content.Context
import android.content.res.AssetManager
import android.graphics.RectF
import com.rentania.mpuzzle.android.game.data.DrawableInfo
import com.rentania.utils.AppContext
import com.rentania.utils.ModifierListenerAdapter
import com.rentania.utils.getResDimen
import app.ui.dialog.Dialog2
import app.ui.dialog.ElementBuilderScene
import app.scene.GameScreen
import app.scene.SceneFactory
import app.scene.TrayInfo
import java.util.ArrayList
import org.andengine.engine.Engine
import org.andengine.util.modifier.IModifier
import app.resource2.DimenResources
import app.resource2.DrawableResources
import app.resource2.StringResources
import resources.StyleResources
import app.spotlight.Spot
import app.textures.TextureRegionRepository
import org.andengine.entity.Entity
import org.andengine.entity.IEntity
import org.andengine.entity.modifier.AlphaModifier
import org.andengine.entity.modifier.DelayModifier
import org.andengine.entity.modifier.LoopEntityModifier
import org.andengine.entity.modifier.MoveModifier
import org.andengine.entity.modifier.SequenceEntityModifier
import org.andengine.entity.primitive.Rectangle
import org.andengine.entity.scene.ITouchArea
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.AutoWrap
import org.andengine.entity.text.TextOptions
import org.andengine.input.touch.TouchEvent
import org.andengine.opengl.texture.TextureOptions
import org.andengine.opengl.vbo.VertexBufferObjectManager
import org.andengine.util.HorizontalAlign

/**
 * Draws onto gameArea rather than onto itself, and takes the hand texture from textureAtlasHolder;
 * trayInfo decides the layout and the horizontal offset of the hand and popup.
 */
class TutorialFocusScene(
    private val trayInfo: TrayInfo,
    private val targetRect: RectF,
    context: Context,
    assetManager: AssetManager,
    pEngine: Engine,
    val gameArea: GameScreen,
    val textureAtlasHolder: TextureRegionRepository
) : Dialog2(context, assetManager, pEngine) {

    private lateinit var handSprite: Sprite
    /**
     * Set by showFocusArea and detached in hide.
     */
    private var focusEntity: Entity? = null
    private lateinit var messagePopup: Sprite

    /**
     * Keeps every blocking area registered on gameArea so that hide can unregister each of them
     * later.
     */
    private val touchAreas: MutableList<ITouchArea> = ArrayList()

    /**
     * With the expandable menu, the hand rests a quarter width left of and two thirds of its
     * height above the focus point, rotated 120 degrees, and moves vertically; otherwise it rests
     * a quarter width right and half a height above, rotated 210 degrees, and moves horizontally.
     * Example, size 90 and expandable: rest (fx-22.5, fy-60), travel 30 in y.
     */
    private fun positionHand(focusAreaX: Float, focusAreaY: Float) {
        handSprite = createHandSprite(this, gameArea.getDimension(DimenResources.tutorial_hand_size))

        var animationDistanceX = 0f
        val animationDistanceY: Float
        val rotation: Float

        val positionX: Float
        val positionY: Float

        if (trayInfo.expandableMenuIsUsed) {
            positionX = focusAreaX - handSprite.width / 4
            positionY = focusAreaY - handSprite.height * 2 / 3f
            animationDistanceY = handSprite.width / 3
            rotation = 120f
        } else {
            positionX = focusAreaX + handSprite.width / 4
            positionY = focusAreaY - handSprite.height / 2
            animationDistanceX = handSprite.width / 3
            rotation = 210f
            animationDistanceY = 0f
        }

        // Starts at the pulled-back point, which is where moveIn begins after the fade-in, so
        // there is no jump.
        handSprite.x = positionX - animationDistanceX
        handSprite.y = positionY - animationDistanceY
        handSprite.isFlippedHorizontal = true
        handSprite.rotation = rotation

        gameArea.attachChild(handSprite)
        startClickAnimation(positionX, positionY, animationDistanceX, animationDistanceY)
    }

    private fun createHandSprite(scene: ElementBuilderScene, size: Float): Sprite {
        return Sprite(0f, 0f, size, size, textureAtlasHolder.getTextureRegion("tutorial_hand"), scene.vertexBufferObjectManager)
    }

    /**
     * Builds a nine-sliced popup background sized to the invitation text and attaches the text to
     * it as a child.
     */
    private fun createMessagePopup(): Sprite {
        val popupWidth = AppContext.getInstance().getDimension(context, DimenResources.tutorial_popup_menu_message_width)
        val style = TextOptions(AutoWrap.WORDS, popupWidth, HorizontalAlign.CENTER)
        var message = createTextWithStyle(
            AppContext.getInstance().getString(StringResources.tutorial_menu_invitation),
            StyleResources.popup_message_text,
            style
        )

        // If the text fits on one line narrower than the wrap width, the text is rebuilt without
        // the wrapping style.
        if (message.lines.size == 1 && message.lineWidthMaximum < message.width) {
            message = createTextWithStyle(
                AppContext.getInstance().getString(StringResources.tutorial_menu_invitation),
                StyleResources.popup_message_text
            )
        }

        val drawableId = DrawableResources.popup_bg
        val nineSlicedFrame = DrawableInfo.getDrawableInfo(context, drawableId)
        // Width is the drawable's own width plus the text width, so the text fits inside the
        // frame.
        val nineSliced = createSpriteFromDrawableRes(drawableId, nineSlicedFrame.width + message.width, 0f, TextureOptions.g)
        nineSliced.attachChild(message)

        // Text starts at the frame's left padding and is centred vertically within the popup.
        message.x = nineSlicedFrame.padding.left.toFloat()
        message.y = (nineSliced.height - message.height) / 2

        return nineSliced
    }

    private fun showFocusArea(focusX: Float, focusY: Float, focusWidth: Float, focusHeight: Float) {
        // One spot centred on the focus rectangle, with its radius read from a dimension resource.
        val spots = arrayOf(Spot(focusX + focusWidth / 2, focusY + focusHeight / 2, getResDimen(context, DimenResources.tutorial_zoom_button_spot_radius), 0.3f))
        val spotlight = SceneFactory.createFocusEntity(gameArea, engine, *spots)
        focusEntity = spotlight
        gameArea.attachChild(spotlight)
        addBlockingAreas(focusX, focusY, focusWidth, focusHeight)
    }

    /**
     * Reads handSprite.height, so positionHand must run first. With the expandable menu, the
     * popup's right edge sits at the button's centre and its bottom 1.2 hand heights above the
     * focus top. Otherwise it is left-aligned with the focus x and its bottom sits 1.6 hand
     * heights below the focus top.
     */
    private fun positionMessagePopup(focusAreaX: Float, focusAreaY: Float, focusAreaWidth: Float, focusAreaHeight: Float) {
        messagePopup = createMessagePopup()

        val positionX: Float
        val positionY: Float

        if (trayInfo.expandableMenuIsUsed) {
            val expandableButtonCenterX = focusAreaX + focusAreaWidth / 2
            positionX = expandableButtonCenterX - messagePopup.width
            positionY = focusAreaY - 1.2f * handSprite.height - messagePopup.height
        } else {
            positionX = focusAreaX
            positionY = focusAreaY + 1.6f * handSprite.height - messagePopup.height
        }

        messagePopup.x = positionX
        messagePopup.y = positionY

        gameArea.attachChild(messagePopup)
    }

    private fun addBlockingTouchArea(touchArea: ITouchArea) {
        gameArea.registerTouchAreaOnTop(touchArea)
        touchAreas.add(touchArea)
    }

    /**
     * Together the four rectangles cover everything but the focus rectangle. Example: focus
     * (100,200,50,40) gives a right strip from x=150, a left strip for x<100, and above and below
     * strips over x 100..150 for y<200 and y≥240. The right and bottom strips reach past the
     * screen edge.
     */
    private fun addBlockingAreas(focusAreaX: Float, focusAreaY: Float, focusAreaWidth: Float, focusAreaHeight: Float) {
        val width = gameArea.widthScreen
        val height = gameArea.heightScreen
        // Swallow touches on the four areas around the spot
        addBlockingTouchArea(FullAreaTouchArea(focusAreaX + focusAreaWidth, 0f, width, height, vertexBufferObjectManager))
        addBlockingTouchArea(FullAreaTouchArea(0f, 0f, focusAreaX, height, vertexBufferObjectManager))
        addBlockingTouchArea(FullAreaTouchArea(focusAreaX, 0f, focusAreaWidth, focusAreaY, vertexBufferObjectManager))
        addBlockingTouchArea(FullAreaTouchArea(focusAreaX, focusAreaY + focusAreaHeight, focusAreaWidth, height, vertexBufferObjectManager))
    }

    /**
     * Clears any running motion, then fades the hand from alpha 0 to 1 over 0.5 s; the looping
     * motion starts only when the fade finishes.
     */
    private fun startClickAnimation(positionX: Float, positionY: Float, animationDistanceX: Float, animationDistanceY: Float) {
        handSprite.clearEntityModifiers()

        val alphaModifier = AlphaModifier(0.5f, 0f, 1f)
        alphaModifier.addModifierListener(object : ModifierListenerAdapter<IEntity>() {
            override fun onModifierFinished(modifier: IModifier<IEntity>, item: IEntity) {
                startMoveAnimation(positionX, positionY, animationDistanceX, animationDistanceY)
            }
        })

        handSprite.registerEntityModifier(alphaModifier)
    }

    /**
     * Each cycle moves from the pulled-back point to the resting point, back out again, then
     * pauses 1 s. That is 1.6 s per cycle, repeated with no end until stopClickAnimation or the
     * next startClickAnimation clears it.
     */
    private fun startMoveAnimation(positionX: Float, positionY: Float, animationDistanceX: Float, animationDistanceY: Float) {
        val targetPositionX = positionX - animationDistanceX
        val targetPositionY = positionY - animationDistanceY

        val duration = 0.3f

        val moveOut = MoveModifier(duration, positionX, targetPositionX, positionY, targetPositionY)
        moveOut.isAutoUnregisterWhenFinished = true
        val moveIn = MoveModifier(duration, targetPositionX, positionX, targetPositionY, positionY)
        moveIn.isAutoUnregisterWhenFinished = true
        val delay = DelayModifier(1f)

        val sequence = SequenceEntityModifier(moveIn, moveOut, delay)
        val loop = LoopEntityModifier(sequence)

        handSprite.registerEntityModifier(loop)
    }

    /**
     * Unregisters only; removing the area from touchAreas is left to the caller.
     */
    private fun removeBlockingTouchArea(touchArea: ITouchArea) {
        gameArea.unregisterTouchArea(touchArea)
    }

    /**
     * Detaches the spotlight, popup and hand, and releases every registered blocking area so that
     * touches reach the game again.
     */
    fun hide() {
        gameArea.detachChild(focusEntity)
        gameArea.detachChild(messagePopup)
        gameArea.detachChild(handSprite)

        for (touchArea in touchAreas) {
            removeBlockingTouchArea(touchArea)
        }
    }

    /**
     * Order matters: the spotlight and blocking areas come first, then the hand, whose size the
     * popup placement reads.
     */
    fun startAnimation() {
        val targetX = targetRect.left
        val targetY = targetRect.top
        val targetWidth = targetRect.width()
        val targetHeight = targetRect.height()

        showFocusArea(targetX, targetY, targetWidth, targetHeight)
        // Hand and popup are shifted right by the menu panel size, while the spotlight and
        // blocking areas use the unshifted rectangle.
        positionHand(targetX + trayInfo.getMenuPanelSize(), targetY)
        positionMessagePopup(targetX + trayInfo.getMenuPanelSize(), targetY, targetWidth, targetHeight)
    }

    /**
     * Stops the fade and the loop; the hand stays attached wherever the motion left it.
     */
    fun stopClickAnimation() {
        handSprite.clearEntityModifiers()
    }

    /**
     * An invisible-purpose rectangle used only as a touch area; returning true from onAreaTouched
     * marks every touch inside it as handled, so nothing beneath it receives the touch.
     */
    private class FullAreaTouchArea(
        pX: Float,
        pY: Float,
        pWidth: Float,
        pHeight: Float,
        pVertexBufferObjectManager: VertexBufferObjectManager
    ) : Rectangle(pX, pY, pWidth, pHeight, pVertexBufferObjectManager) {

        override fun onAreaTouched(pSceneTouchEvent: TouchEvent?, pTouchAreaLocalX: Float, pTouchAreaLocalY: Float): Boolean {
            return true
        }

    }

    companion object
}
