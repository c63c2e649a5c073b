/*
 * Builds an end-of-game panel with a "touch to continue" message on a stretched background. When
 * sharing is enabled, it also adds a share button made of a background, an icon and a label,
 * placed below the message. Two touch rectangles carry the input: continueArea spans the panel's
 * bounds and calls onClick, and shareArea covers the share button and calls onShareBgClicked. show
 * attaches the panel and registers the areas. hide unregisters them, fades the panel out over 0.15
 * s, queues the detach and calls onHide. The share fields are lateinit and are set only when
 * sharing is enabled, and every access to them checks isSharingEnabled.
 */
package app.scene

import org.andengine.opengl.texture.TextureOptions as DrawableLayer
import app.resource2.DimenResources
import app.resource2.DrawableResources
import app.resource2.StringResources
import app.resource2.StringResources2
import app.scene.text.ClickableRectSprite
import org.andengine.entity.Entity as ButtonSprite
import org.andengine.entity.IEntity as Entity
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.Text
import org.andengine.entity.modifier.AlphaModifier
import app.textures.TextureRegionRepository
import app.ui.dialog.ElementBuilderScene
import com.rentania.mpuzzle.android.game.data.DrawableInfo
import com.rentania.utils.AppContext
import com.rentania.utils.ModifierListenerAdapter
import com.rentania.utils.getResDimen
import org.andengine.util.modifier.IModifier

class TouchToContinuePanel(
    x: Float,
    y: Float,
    private val width: Float,
    private val height: Float,
    private val scene: ElementBuilderScene,
    private val textureAtlasHolder: TextureRegionRepository,
    private val isSharingEnabled: Boolean,
    private val onClick: () -> Unit,
    private val onShareBgClicked: () -> Unit
) : ButtonSprite(x, y) {
    private val continueArea: ClickableRectSprite
    private val messageText: Text
    private lateinit var shareText: Text
    private lateinit var shareIcon: Sprite
    private lateinit var shareButtonBg: Sprite

    private val background: Sprite

    init {
        // Built from the constructor's x, y, width and height, so it covers the panel's rectangle
        // as first placed.
        continueArea = ClickableRectSprite(x, y, width, height) { notifyContinueClicked(it) }
        // The text is created before its background because the background's width is derived from
        // the text width. The share parts follow the same order.
        messageText = createMessageText()
        background = createBackground(messageText.width)
        attachChild(background)
        attachChild(messageText)
        if (isSharingEnabled) {
            shareText = createShareText()
            shareIcon = createShareIcon()
            shareButtonBg = createShareButtonBg(shareIcon.width + shareText.width)
            attachChild(shareButtonBg)
            attachChild(shareIcon)
            attachChild(shareText)
        }
        // Layout runs last because it needs the final sizes of every sprite.
        layoutElements(isSharingEnabled)
    }

    /**
     * This lateinit field has no initializer, so declaring it after the init block does not wipe
     * the value that layoutShareButtons assigns during init.
     */
    private lateinit var shareArea: ClickableRectSprite

    private fun notifyContinueClicked(area: ClickableRectSprite) {
        onClick()
    }

    private fun notifyShareBgClicked(area: ClickableRectSprite) {
        onShareBgClicked()
    }

    /**
     * Width is the drawable's own width plus the message width. For example, a drawable 80 wide
     * and text 400 wide give a background 480 wide. Height stays the drawable's own height.
     */
    private fun createBackground(messageWidth: Float): Sprite {
        val drawableInfo =
            DrawableInfo.getDrawableInfo(scene.getContext(), DrawableResources.touch_to_continue_bg)
        return scene.createSpriteFromDrawableRes(
            DrawableResources.touch_to_continue_bg,
            drawableInfo.width + messageWidth,
            drawableInfo.height.toFloat(),
            DrawableLayer.BILINEAR
        )
    }

    private fun createMessageText(): Text {
        return scene.createTextWithStyle(
            AppContext.getInstance().getString(StringResources.touch_to_continue),
            StringResources2.touch_to_continue_text
        )
    }

    private fun createShareButtonBg(contentWidth: Float): Sprite {
        val drawableInfo =
            DrawableInfo.getDrawableInfo(
                scene.getContext(),
                DrawableResources.touch_to_continue_share_btn_bg
            )
        // Width is the drawable width plus the icon and text widths plus the padding.
        // layoutShareButtons inserts that same padding between the icon and the text.
        return scene.createSpriteFromDrawableRes(
            DrawableResources.touch_to_continue_share_btn_bg,
            drawableInfo.width + contentWidth + AppContext.getInstance().getDimension(
                scene.getContext(),
                DimenResources.touch_to_continue_share_content_padding
            ),
            drawableInfo.height.toFloat(),
            DrawableLayer.BILINEAR
        )
    }

    private fun createShareIcon(): Sprite {
        val iconSize = AppContext.getInstance().getDimension(
            scene.getContext(),
            DimenResources.touch_to_continue_share_icon_size
        )
        // A square of the configured icon size, created at 0,0 and positioned later by
        // layoutShareButtons.
        return Sprite(
            0f,
            0f,
            iconSize,
            iconSize,
            textureAtlasHolder.getTextureRegion("share_icon"),
            scene.getVertexBufferObjectManager()
        )
    }

    private fun createShareText(): Text {
        return scene.createTextWithStyle(
            AppContext.getInstance().getString(StringResources.share),
            StringResources2.touch_to_continue_share_btn
        )
    }

    /**
     * bottomY is where the background's lower edge goes. The background is centred across the
     * panel width, and the message is centred inside it. For example, a panel width of 1000 and a
     * background 480 wide give x=260.
     */
    private fun layoutBackground(bottomY: Float) {
        background.x = (width - background.width) / 2f
        background.y = bottomY - background.height
        messageText.x = background.x + (background.width - messageText.width) / 2f
        messageText.y = background.y + (background.height - messageText.height) / 2f
    }

    private fun layoutElements(isSharingEnabled: Boolean) {
        val messageBottomMargin = getResDimen(
            scene.getContext(),
            DimenResources.touch_to_continue_message_m_b
        )
        // The lowest element's bottom edge sits messageBottomMargin above the panel bottom. For
        // example, height = 1000 and a margin of 40 give 960.
        val backgroundBottomY = height - messageBottomMargin
        if (isSharingEnabled) {
            layoutShareButtons(backgroundBottomY)
            // The message sits over the share button, with its lower edge a fifth of the button
            // height higher than the button's top. For example, a button at y=860 with height 100
            // puts the message's lower edge at 840.
            layoutBackground(shareButtonBg.y - shareButtonBg.height / 5)
        } else {
            layoutBackground(backgroundBottomY)
        }
    }

    private fun layoutShareButtons(bottomY: Float) {
        val contentPadding = AppContext.getInstance().getDimension(
            scene.getContext(),
            DimenResources.touch_to_continue_share_content_padding
        )
        shareButtonBg.x = (width - shareButtonBg.width) / 2f
        shareButtonBg.y = bottomY - shareButtonBg.height
        // The icon, padding and text are centred as one group. For example, a button 300 wide, an
        // icon 40, padding 20 and text 160 give a group 220 wide, so the icon starts 40 in from
        // the button's left edge.
        shareIcon.x =
            shareButtonBg.x + (shareButtonBg.width - (shareIcon.width + shareText.width + contentPadding)) / 2f
        shareIcon.y = shareButtonBg.y + (shareButtonBg.height - shareIcon.height) / 2f
        shareText.x = shareIcon.x + shareIcon.width + contentPadding
        shareText.y = shareButtonBg.y + (shareButtonBg.height - shareText.height) / 2f
        // The touch area is registered on the scene, so the button's local position is converted
        // to scene coordinates. This is computed once, at layout time.
        val surfacePosition =
            convertLocalToSceneCoordinates(shareButtonBg.x, shareButtonBg.y)
        shareArea = ClickableRectSprite(
            surfacePosition[0], surfacePosition[1],
            shareButtonBg.width, shareButtonBg.height,
        ) { area -> notifyShareBgClicked(area) }
    }

    fun hide(onHide: () -> Unit) {
        // Both areas are removed before the fade, so taps during the fade-out do nothing.
        if (isSharingEnabled) {
            scene.unregisterTouchArea(shareArea)
        }
        scene.unregisterTouchArea(continueArea)
        val fadeModifier = AlphaModifier(0.15f, alpha, 0f)
        fadeModifier.addModifierListener(object : ModifierListenerAdapter<Entity>() {
            override fun onModifierFinished(modifier: IModifier<Entity>, item: Entity) {
                // The detach is only queued, so onHide runs right after the fade and may run
                // before the panel is actually detached.
                scene.runOnUpdateThread { scene.detachChild(this@TouchToContinuePanel) }
                onHide()
            }
        })
        registerEntityModifier(fadeModifier)
    }

    /**
     * Children take the panel's alpha, so the fade modifiers cover every sprite and text.
     */
    override fun setAlpha(pAlpha: Float) {
        super.setAlpha(pAlpha)
        for (i in 0 until childCount) {
            getChildByIndex(i).setAlpha(pAlpha)
        }
    }

    /**
     * Attaches and registers the areas without first checking for a parent. With needAnimation,
     * the panel fades from 0 to 1 over 0.15 s; otherwise its alpha is left unchanged.
     */
    fun show(needAnimation: Boolean) {
        scene.attachChild(this)
        if (isSharingEnabled) {
            scene.registerTouchArea(shareArea)
        }
        scene.registerTouchArea(continueArea)
        if (needAnimation) {
            setAlpha(0f)
            registerEntityModifier(AlphaModifier(0.15f, 0f, 1f))
        }
    }

    companion object {
    }
}
