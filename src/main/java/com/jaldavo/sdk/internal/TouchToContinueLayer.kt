/*
 * Draws a "touch to continue" message, and optionally a share button, near the bottom of a panel,
 * and turns taps into the onClick and onShareBgClicked callbacks. Once init has created the
 * elements, layoutButtons positions them from their measured sizes. show attaches the layer and
 * registers its touch areas. hide unregisters them, fades the layer out and then reports through
 * onHide.
 */
package com.jaldavo.sdk.internal

import org.andengine.util.modifier.IModifier
import org.andengine.entity.Entity as AnimatedView

class TouchToContinueLayer(
    x: Float,
    y: Float,
    width: Float,
    height: Float,
    private val scene: SceneElementFactory,
    private val textureAtlasHolder: TextureAtlasHolder,
    private val isSharingEnabled: Boolean,
    private val onClick: () -> Unit,
    private val onShareBgClicked: () -> Unit
) : AnimatedView(x, y) {

    private val panelWidth: Float = width
    private val panelHeight: Float = height

    /**
     * Covers the whole panel rectangle given to the constructor, so a tap anywhere in it
     * continues.
     */
    private val continueButton: ClickableRectangle =
        ClickableRectangle(x, y, width, height) { dispatchClick(it) }

    private val messageText: TextEntity = createMessageText()
    /**
     * Must follow messageText, because the background is widened by the measured text width.
     */
    private val messageBg: Sprite = createMessageBg(messageText.width)

    private var shareText: TextEntity? = null
    private var shareIcon: Sprite? = null
    private var shareBtnBg: Sprite? = null
    /**
     * Stays null unless sharing is enabled, because layoutShareRow is the only place that creates
     * it.
     */
    private var shareBgButton: ClickableRectangle? = null

    init {
        setParent(messageBg)
        setParent(messageText)
        if (isSharingEnabled) {
            shareText = createShareText()
            shareIcon = createShareIcon()
            // The button background is sized from the icon and the text, so both must exist first.
            shareBtnBg = createShareBtnBg(shareIcon!!.width + shareText!!.width)
            setParent(shareBtnBg)
            setParent(shareIcon)
            setParent(shareText)
        }
        layoutButtons(isSharingEnabled)
    }

    private fun dispatchClick(it: ClickableRectangle) {
        onClick()
    }

    private fun dispatchShareClick(it: ClickableRectangle) {
        onShareBgClicked()
    }

    private fun createMessageBg(messageWidth: Float): Sprite {
        val bgSize = DrawableBounds.measure(scene.context, DrawableIds.touch_to_continue_bg)
        return scene.createSpriteFromDrawableRes(DrawableIds.touch_to_continue_bg, bgSize.width + messageWidth, bgSize.height, TextureOptions.DEFAULT)
    }

    private fun createMessageText(): TextEntity =
        scene.createTextWithStyle(AppContextHolder.get().getString(StringIds.touch_to_continue), StringResourceIds.touch_to_continue_text)

    private fun createShareBtnBg(contentWidth: Float): Sprite {
        val shareBtnBgSize =
            DrawableBounds.measure(scene.context, DrawableIds.touch_to_continue_share_btn_bg)
        return scene.createSpriteFromDrawableRes(
                DrawableIds.touch_to_continue_share_btn_bg,
                shareBtnBgSize.width + contentWidth + AppContextHolder.get().getDimension(
                        scene.context,
                        DimenIds.touch_to_continue_share_content_padding
                    ),
                shareBtnBgSize.height, TextureOptions.DEFAULT
            )
    }

    private fun createShareIcon(): Sprite {
        val iconSize = AppContextHolder.get().getDimension(
                scene.context,
                DimenIds.touch_to_continue_share_icon_size
            )
        return Sprite(
            0f, 0f,
            iconSize, iconSize,
            textureAtlasHolder.getResourceById("share_icon"),
            scene.vertexBufferManager
        )
    }

    private fun createShareText(): TextEntity =
        scene.createTextWithStyle(
            AppContextHolder.get().getString(StringIds.share),
            StringResourceIds.touch_to_continue_share_btn
        )

    private fun layoutMessage(bottomY: Float) {
        // Centres the background horizontally with its bottom edge at bottomY, then centres the
        // text inside it.
        val marginHorizontal = (panelWidth - messageBg.width) / 2f

        messageBg.x = marginHorizontal
        messageBg.y = bottomY - messageBg.height

        messageText.x = messageBg.x + (messageBg.width - messageText.width) / 2f
        messageText.y = messageBg.y + (messageBg.height - messageText.height) / 2f
    }

    private fun layoutButtons(sharingEnabled: Boolean) {
        val messageMarginBottom =
            scene.context.getDimensionPixelSize(DimenIds.touch_to_continue_message_m_b)
        val bottomY = panelHeight - messageMarginBottom
        // With sharing on, the share row takes the bottom slot and the message bottom sits one
        // fifth of the button height above the button's top. For example, panelHeight 600 and
        // margin 40 give bottomY 560, a 50-high button gets y 510, and the message bottom lands at
        // 500.
        if (sharingEnabled) {
            layoutShareRow(bottomY)
            layoutMessage(
                shareBtnBg!!.y - shareBtnBg!!.height / 5
            )
        } else {
            layoutMessage(bottomY)
        }
    }

    private fun layoutShareRow(bottomY: Float) {
        val sharePadding = AppContextHolder.get().getDimension(
                scene.context,
                DimenIds.touch_to_continue_share_content_padding
            )
        val marginHorizontal = (panelWidth - shareBtnBg!!.width) / 2f

        shareBtnBg!!.x = marginHorizontal
        shareBtnBg!!.y = bottomY - shareBtnBg!!.height

        // Centres icon, padding and text as one group. With panelWidth 800 and a 300-wide
        // background, x is 250; a 40 icon, 10 padding and 100 text make 150, so the icon starts at
        // 325 and the text at 375.
        shareIcon!!.x = shareBtnBg!!.x + (shareBtnBg!!.width - (shareIcon!!.width + shareText!!.width + sharePadding)) / 2f
        shareIcon!!.y = shareBtnBg!!.y + (shareBtnBg!!.height - shareIcon!!.height) / 2f

        shareText!!.x = shareIcon!!.x + shareIcon!!.width + sharePadding
        shareText!!.y = shareBtnBg!!.y + (shareBtnBg!!.height - shareText!!.height) / 2f

        // The touch rectangle takes the background's position after toBoardCoords converts it, and
        // the background's size.
        val boardCoords = toBoardCoords(shareBtnBg!!.x, shareBtnBg!!.y)!!
        shareBgButton = ClickableRectangle(
            boardCoords[0], boardCoords[1], shareBtnBg!!.width, shareBtnBg!!.height
        ) { dispatchShareClick(it) }
    }

    fun hide(onHide: () -> Unit) {
        // Touch areas are removed before the fade starts, so taps during the fade do nothing.
        if (isSharingEnabled) {
            scene.unregisterTouchArea(shareBgButton)
        }
        scene.unregisterTouchArea(continueButton)

        val fadeOut = FloatTween(0.15f, alpha, 0f)
        fadeOut.addModifierListener(object : ModifierFinishedListener<SceneEntity>() {
            override fun onFinished(modifier: IModifier<SceneEntity>, item: SceneEntity) {
                // When the fade finishes, unregistering this layer as an update handler is handed
                // to postRunnable2 rather than done inside the listener callback.
                scene.postRunnable2 {
                    scene.unregisterUpdateHandler(
                        this@TouchToContinueLayer
                    )
                }
                onHide()
            }
        })
        attachChild(fadeOut)
    }

    fun show(needAnimation: Boolean) {
        scene.setParent(this)
        if (isSharingEnabled) {
            scene.registerTouchArea(shareBgButton)
        }
        scene.registerTouchArea(continueButton)

        if (needAnimation) {
            // Setting alpha to zero through setAlpha also hides the children before the fade-in
            // tween is attached.
            alpha = 0f
            attachChild(FloatTween(0.15f, 0f, 1f))
        }
    }

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        // Only direct children are updated; deeper descendants keep their own alpha unless a child
        // passes it on.
        for (i in 0..<childCount) {
            getChild(i).alpha = alpha
        }
    }

    companion object
}
