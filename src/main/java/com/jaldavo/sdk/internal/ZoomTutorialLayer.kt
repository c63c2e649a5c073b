/*
 * Builds a tutorial overlay for a zoom control and a pinch gesture. When the scene is marked
 * loaded, it places a pointing hand and a message below the target rectangle, and a second message
 * across the game area with a pinch hand above it. It passes one spotlight for each hand to a game
 * layer that is attached behind them. Tapping the target calls goToBelviBex and redoes the layout.
 * Touches that the children don't handle go to a pinch detector, which also redoes the layout.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.content.res.AssetManager
import android.graphics.RectF

import org.andengine.engine.Engine

class ZoomTutorialLayer(
    private val trayInfo: TrayInfo,
    private val targetRect: RectF,
    private val gameArea: ButtonSize,
    context: Context,
    assetManager: AssetManager,
    engine: Engine,
    private val textureAtlasHolder: TextureAtlasHolder
) : FadeScene(context, assetManager, engine) {

    /**
     * Gets only the touches that the children leave unhandled (see dispatchTouch), and each pinch
     * event leads to updateLayout.
     */
    private val gestureDetector = PinchZoomController(gameArea).apply {
        setZoomListener { onPinchGesture(it) }
    }

    init {
        setFadeEnabled(false)
    }

    private fun createHandSprite(): ButtonSprite {
        val handSprite = ButtonSprite(
            0f,
            0f,
            gameArea.getDimensionPixels(DimenRes.tutorial_zoom_button_hand_width),
            gameArea.getDimensionPixels(DimenRes.tutorial_zoom_button_hand_height),
            textureAtlasHolder.getResourceById("tutorial_hand"),
            vertexBufferManager
        )
        // The rotation resource depends on whether the tray uses the expandable menu, matching the
        // different hand position chosen in markLoaded.
        handSprite.setIcon(
            context.getInteger(
                if (trayInfo.isExpandableMenuUsed)
                    IntegerRes.tutorial_zoom_button_hand_rotation_expandable_menu
                else
                    IntegerRes.tutorial_zoom_button_hand_rotation
            )
        )
        return handSprite
    }

    private fun createMessageSprite(message: String, width: Float): ButtonSprite {
        val font = createFont(message, StringResourceIds.popup_message_text_base)
        val textParams = AnchorParams(LineBreakMode.WORDS, width, Alignment.CENTER)

        // Position is left to the defaults; it is set from the background padding below.
        val text = TutorialText(
            font = font!!,
            text = message,
            textOptions = textParams,
            vertexBufferObjectManager = engine.vertexBufferObjectManager
        )
        text.color = fromColorResource(TextColorRes.popup_message_text)

        val messageBg = DrawableIds.message_bg

        val messageBgBounds = DrawableBounds.create(context, messageBg)

        // The text is inset by the background's left and top padding, so it starts inside the
        // drawable's content area.
        text.x = messageBgBounds.rect.left.toFloat()
        text.y = messageBgBounds.rect.top.toFloat()

        // The background height minus its top and bottom padding, e.g. height 60, top 10, bottom
        // 12 gives 38.
        val messageBgHeight =
            messageBgBounds.height - messageBgBounds.rect.top - messageBgBounds.rect.bottom

        // The sprite wraps the text, and the height formula comes down to text height plus both
        // paddings, e.g. 60 + 40 - 38 = 62 = 40 + 10 + 12.
        val messageSprite = createSpriteFromDrawableRes(
            messageBg,
            messageBgBounds.offsetX + text.width,
            messageBgBounds.height + text.height - messageBgHeight,
            SpriteOptions.DEFAULT
        )
        // The text is a child of the background, so it moves with it when the caller sets x and y
        // later.
        messageSprite.attachChild(text)

        return messageSprite
    }

    private fun createPinchHandSprite(): ButtonSprite {
        val pinchHandSprite = ButtonSprite(
            0f,
            0f,
            gameArea.getDimensionPixels(DimenRes.tutorial_zoom_pinch_hand_width),
            gameArea.getDimensionPixels(DimenRes.tutorial_zoom_pinch_hand_height),
            textureAtlasHolder.getResourceById("tutorial_hand_pinch"),
            vertexBufferManager
        )
        pinchHandSprite.setFlipped(true)
        return pinchHandSprite
    }

    /**
     * Returns the result of goToBelviBex, and the layout is updated only after that call.
     */
    private fun onZoomArea(zv: ClickableRectangle) = gameArea.goToBelviBex().also {
        updateLayout()
    }

    private fun onPinchGesture(it: PinchEvent) = updateLayout()

    /**
     * The children get each touch first, and the pinch detector gets it only if they didn't handle
     * it. The function always returns true.
     */
    override fun dispatchTouch(touchEvent: TouchEvent): Boolean {
        if (!super.dispatchTouch(touchEvent)) {
            gestureDetector.onTouchEvent(touchEvent)
        }
        return true
    }

    override fun markLoaded() {
        super.markLoaded()
        // The target's center anchors the pointing hand and the first spotlight.
        val halfWidth = targetRect.width() / 2f
        val halfHeight = targetRect.height() / 2f

        val spotX = targetRect.left + halfWidth
        val spotY = targetRect.top + halfHeight

        val handAndPopupMargin = if (trayInfo.isExpandableMenuUsed)
            context.getDimension(DimenRes.tutorial_zoom_button_hand_and_popup_margin_expandable_menu)
        else
            context.getDimension(DimenRes.tutorial_zoom_button_hand_and_popup_margin)

        val handSprite = createHandSprite().apply {
            // With the expandable menu the hand goes left of the target; otherwise it goes near
            // the center. E.g. center 140, target width 80, hand width 30 gives 140-80-30=30 or
            // 140-40+30=130. Vertically it sits at the target's bottom edge.
            x = spotX + (if (trayInfo.isExpandableMenuUsed) -targetRect.width() - width else -halfWidth + width)
            y = spotY + halfHeight
        }

        val message = getString(StringIds.tutorial_zoom_button_message)
        val messageSprite = createMessageSprite(
            message,
            context.getDimension(DimenRes.tutorial_zoom_button_message_width)
        ).apply {
            // Centers the message under the hand, separated by the selected margin.
            x = handSprite.x + handSprite.width / 2f - width / 2f
            y = handSprite.y + handSprite.height + handAndPopupMargin
        }
        val spotRadius = context.getDimension(DimenRes.tutorial_zoom_button_spot_radius)

        // Holds two spotlights: index 0 for the zoom target and index 1 for the pinch hand. Both
        // are set before the game layer is created.
        val spots = arrayOfNulls<Spot>(2)

        spots[0] = Spot(spotX, spotY, spotRadius, 0.3f)

        val pinchHandAndPopupMargin =
            context.getDimension(DimenRes.tutorial_zoom_pinch_hand_and_popup_margin)

        val pinchMessage = getString(StringIds.tutorial_zoom_pinch_message)
        val pinchMessageSprite = createMessageSprite(
            pinchMessage,
            context.getDimension(DimenRes.tutorial_zoom_pinch_message_width)
        ).apply {
            val gameAreaWidth = gameArea.getGameAreaWidth()
            // Centered across the game area and shifted by the navigation bar gap, e.g.
            // (1000-400)/2+50 = 350. It shares the first message's y.
            x = (gameAreaWidth - width) / 2f + trayInfo.navigationBarGapSize
            y = messageSprite.y
        }
        val pinchHandSprite = createPinchHandSprite().apply {
            x = pinchMessageSprite.x + pinchMessageSprite.width / 2f - width / 2f
            // Centers the pinch hand above its message, raised by its own height plus the margin.
            y = pinchMessageSprite.y - height - pinchHandAndPopupMargin
        }

        // Depends on the pinch hand's final position, so it must come after the hand is placed.
        spots[1] = Spot(
            pinchHandSprite.x + pinchHandSprite.width / 2f,
            pinchHandSprite.y + pinchHandSprite.height / 2f,
            context.getDimension(DimenRes.tutorial_zoom_pinch_spot_radius),
            0.3f
        )
        val gameLayer = GameLayerFactory.createGameLayer(
            gameArea,
            engine,
            spots
        )

        // Children are attached in draw order, so the game layer goes first, behind the hands and
        // messages.
        attachChild(gameLayer)
        attachChild(handSprite)
        attachChild(messageSprite)
        attachChild(pinchMessageSprite)
        attachChild(pinchHandSprite)

        // The tappable area covers targetRect exactly, since spotX - halfWidth is its left edge
        // and spotY - halfHeight is its top.
        registerTouchArea(
            ClickableRectangle(
                spotX - halfWidth,
                spotY - halfHeight,
                targetRect.width(),
                targetRect.height()
            ) { onZoomArea(it) }
        )
    }
}
