package com.rentania.mpuzzle.android.game.scene.gamescreen.tutorial

import android.content.Context
import android.content.res.AssetManager
import android.graphics.RectF
import org.andengine.util.HorizontalAlign as Alignment
import com.rentania.mpuzzle.android.game.data.DrawableInfo
import com.rentania.mpuzzle.android.game.utils.colorFromRes
import com.rentania.utils.getResDimen
import com.rentania.utils.getResFloat
import com.rentania.utils.getResString
import org.andengine.opengl.texture.TextureOptions as DrawableLayer
import org.andengine.input.touch.TouchEvent
import org.andengine.entity.text.AutoWrap as AutoWrapMode
import org.andengine.entity.text.TextOptions as TextStyle
import org.andengine.engine.Engine
import app.ui.pinchzoom.PinchZoomController
import app.ui.pinchzoom.ZoomDirection
import app.popup.BaseTutorialScene
import app.resource2.ColorResources
import app.resource2.DimenResources
import app.resource2.DrawableResources
import resources.FloatResources
import app.resource2.StringResources
import resources.StyleResources
import app.scene.GameScreen
import app.scene.SceneFactory
import app.scene.TrayInfo
import app.spotlight.Spot
import org.andengine.entity.sprite.Sprite
import app.scene.text.ClickableRectSprite
import app.scene.text.ShadowedText
import app.textures.TextureRegionRepository

class ZoomTutorialScene(
    private val trayInfo: TrayInfo,
    private val targetRect: RectF,
    private val gameArea: GameScreen,
    context: Context,
    assetManager: AssetManager,
    engine: Engine,
    private val textureAtlasHolder: TextureRegionRepository
) : BaseTutorialScene(context, assetManager, engine) {
    private val pinchDetector = PinchZoomController(gameArea).apply { pinchListener = ::onPinchChanged }

    init {
        setIsAnimationScaleEnabled(false)
    }

    override fun onLoadResources() {
        super.onLoadResources()

        val targetRectWidth = targetRect.width()
        val targetRectHeight = targetRect.height()
        val targetRectHalfWidth = targetRectWidth / 2f
        val targetRectHalfHeight = targetRectHeight / 2f
        val targetRectCenterX = targetRect.left + targetRectHalfWidth
        val targetRectCenterY = targetRect.top + targetRectHalfHeight
        val marginResource =
            if (trayInfo.expandableMenuIsUsed) DimenResources.tutorial_zoom_button_hand_and_popup_margin_expandable_menu else DimenResources.tutorial_zoom_button_hand_and_popup_margin
        val margin = context.getResDimen(marginResource)
        val zoomHand = createZoomHand().apply {
            // With the expandable menu the hand sits left of the target, ending half a target
            // width before its left edge; otherwise its left edge is the target's left edge plus
            // one hand width.
            x =
                (if (trayInfo.expandableMenuIsUsed) -targetRectWidth - width else -targetRectHalfWidth + width) + targetRectCenterX
            // The hand's top edge sits on the target's bottom edge.
            y = targetRectCenterY + targetRectHalfHeight
        }

        val zoomMessage = getResString(StringResources.tutorial_zoom_button_message)
        val zoomMessageWidth = context.getResDimen(DimenResources.tutorial_zoom_button_message_width)
        val zoomPopup = createMessagePopup(zoomMessage, zoomMessageWidth).apply {
            // The popup is centred under the hand, one margin below it.
            x = zoomHand.x + zoomHand.width / 2f - width / 2f
            y = zoomHand.y + zoomHand.height + margin
        }

        val zoomSpotRadius = context.getResDimen(DimenResources.tutorial_zoom_button_spot_radius)
        val zoomSpot =
            Spot(targetRectCenterX, targetRectCenterY, zoomSpotRadius, 0.3f)
        val pinchImageMargin = context.getResDimen(DimenResources.tutorial_zoom_pinch_hand_and_popup_margin)

        val pinchMessage = getResString(StringResources.tutorial_zoom_pinch_message)
        val pinchMessageWidth = context.getResDimen(DimenResources.tutorial_zoom_pinch_message_width)
        val pinchPopup = createMessagePopup(pinchMessage, pinchMessageWidth).apply {
            // The popup is centred in the game area, shifted right by the menu panel width, and
            // shares the zoom popup's row.
            val pinchPopupLeft = trayInfo.menuPanelSize + (gameArea.widthGameArea - width) / 2f
            x = pinchPopupLeft
            y = zoomPopup.y
        }
        val pinchHand = createPinchHand().apply {
            x = pinchPopup.x + pinchPopup.width / 2f - width / 2f
            // The pinch hand sits above its popup, separated by pinchImageMargin.
            y = pinchPopup.y - height - pinchImageMargin
        }
        val handCenterX = pinchHand.x + pinchHand.width / 2f
        val handCenterY = pinchHand.y + pinchHand.height / 2f
        val pinchSpotRadius = context.getResDimen(DimenResources.tutorial_zoom_pinch_spot_radius)
        val pinchSpot =
            Spot(handCenterX, handCenterY, pinchSpotRadius, 0.3f)
        val spots = arrayOf(zoomSpot, pinchSpot)
        val focusEntity = SceneFactory.createFocusEntity(gameArea, engine, spots)
        // The focus layer is attached first so the hands and popups drawn after it appear above
        // it.
        attachChild(focusEntity)

        attachChild(zoomHand)
        attachChild(zoomPopup)
        attachChild(pinchPopup)
        attachChild(pinchHand)

        // The clickable area covers exactly targetRect, since centre minus half size gives its
        // left and top.
        val zoomButton = ClickableRectSprite(
            targetRectCenterX - targetRectHalfWidth,
            targetRectCenterY - targetRectHalfHeight,
            targetRectWidth,
            targetRectHeight
        ) { onZoomTouched(it) }
        registerTouchArea(zoomButton)
    }

    override fun onSceneTouchEvent(touchEvent: TouchEvent): Boolean {
        // Touches go to the pinch detector only when the scene's own touch areas, such as the zoom
        // button, did not handle them.
        if (!super.onSceneTouchEvent(touchEvent)) {
            pinchDetector.onTouchEvent(touchEvent)
        }
        // The event is always reported as handled, so touches never pass to the game screen
        // underneath while the tutorial is open.
        return true
    }

    private fun createZoomHand(): Sprite {
        val width = gameArea.getDimension(DimenResources.tutorial_zoom_button_hand_width)
        val height = gameArea.getDimension(DimenResources.tutorial_zoom_button_hand_height)
        val zoomHand = Sprite(
            0f, 0f, width, height,
            textureAtlasHolder.getTextureRegion("tutorial_hand"),
            vertexBufferObjectManager
        )
        val rotationResource =
            if (trayInfo.expandableMenuIsUsed) FloatResources.tutorial_zoom_button_hand_rotation_expandable_menu else FloatResources.tutorial_zoom_button_hand_rotation
        zoomHand.rotation = context.getResFloat(rotationResource)
        return zoomHand
    }

    private fun createPinchHand(): Sprite {
        val width = gameArea.getDimension(DimenResources.tutorial_zoom_pinch_hand_width)
        val height = gameArea.getDimension(DimenResources.tutorial_zoom_pinch_hand_height)
        val zoomHand = Sprite(
            0f, 0f, width, height,
            textureAtlasHolder.getTextureRegion("tutorial_hand_pinch"),
            vertexBufferObjectManager
        )
        zoomHand.isFlippedVertical = true
        return zoomHand
    }

    private fun onZoomTouched(it: ClickableRectSprite) {
        // The zoom action runs before the scene closes, so tapping the highlighted button both
        // zooms and dismisses the tutorial.
        gameArea.onZoomButtonClick()
        close()
    }

    /**
     * A pinch in either direction ends the tutorial.
     */
    private fun onPinchChanged(it: ZoomDirection) {
        close()
    }

    private fun createMessagePopup(message: String, width: Float): Sprite {
        val font = createStyleFont(message, StyleResources.popup_message_text_base)
        val textStyle = TextStyle(AutoWrapMode.WORDS, width, Alignment.CENTER)
        // Position is left at its default and set from the background padding below
        val messageText = ShadowedText(
            font = font!!,
            text = message,
            textStyle = textStyle,
            vertexBufferObjectManager = engine.vertexBufferObjectManager
        )
        messageText.color = colorFromRes(ColorResources.popup_message_text)
        val messageBgResId = DrawableResources.message_bg
        val bgDrawableInfo = DrawableInfo.getDrawableInfo(context, messageBgResId)
        messageText.x = bgDrawableInfo.padding.left.toFloat()
        messageText.y = bgDrawableInfo.padding.top.toFloat()
        val paddingVertical =
            bgDrawableInfo.height - bgDrawableInfo.padding.top - bgDrawableInfo.padding.bottom
        // Height works out to top padding + text height + bottom padding, e.g. a 40px background
        // with 10px top and bottom padding and 30px of text gives 40 + 30 - 20 = 50.
        val messageBg = createSpriteFromDrawableRes(
            messageBgResId,
            bgDrawableInfo.width + messageText.width,
            bgDrawableInfo.height + messageText.height - paddingVertical,
            DrawableLayer.DEFAULT
        )
        messageBg.attachChild(messageText)
        return messageBg
    }
}
