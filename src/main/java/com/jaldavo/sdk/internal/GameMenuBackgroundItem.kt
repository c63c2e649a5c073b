/*
 * Builds one selectable tile for a background choice: a transparent container that holds a
 * preview, a border, an optional ribbon, an optional new badge and an inner frame. Selection is
 * shown in two ways. setSelected applies the final values at once, while playSelectAnimation
 * passes the same 0.8 scale and 0.5 frame alpha to its animations. Both methods share the selected
 * flag.
 */
package com.jaldavo.sdk.internal

import org.andengine.util.modifier.IModifier
import org.andengine.opengl.vbo.VertexBufferObjectManager as BufferManager
import org.andengine.entity.Entity as AnimatedView

internal class GameMenuBackgroundItem(
    val background: Card,
    width: Float, height: Float,
    private val vipAccount: Boolean,
    private val scene: SceneElementFactory,
    private val textureAtlasHolder: ResourceLoader,
    private val vboManager: BufferManager
)
    : ColoredSprite(0f, 0f, width, height, vboManager) {

    /**
     * Created only the first time the background is new, then reused and toggled; it stays null
     * for a tile that never needs it.
     */
    private var newBadge: Sprite? = null
    private var selected = false
    private val innerFrame: ColoredSprite

    init {
        setColorBounds(0f, 0f, 0f, 0f)
        attachChild(createPreview())
        attachChild(createBorder())
        // The ribbon appears only when the account is not VIP and the background is VIP-only, and
        // nothing adds or removes it later.
        if (!vipAccount && background.isVipOnly) {
            attachChild(createVipRibbon())
        }
        updateBadgeVisibility()
        // Attached after all other children. Being a val, it must be set here, and setSelected and
        // playSelectAnimation both read it.
        innerFrame = createInnerFrame().also {
            attachChild(it)
        }
    }

    private fun createBorder(): ScalableSprite {
        val border = ScalableSprite(
            0f, 0f, width, height,
            scene.getDimensionPixels(DimenIds.game_menu_backgrounds_border_width),
            vboManager
        )
        border.alpha = 0.7f
        return border
    }

    private fun createInnerFrame(): ColoredSprite
        = ColoredSprite(0f, 0f, width, height, vboManager).apply {
            setColor(ColorPalette(0f, 0f, 0f, 0f))
        }

    private fun createNewBadge(): Sprite {
        val badgeSize = scene.getDimensionPixels(DimenIds.game_menu_backgrounds_new_badge_w)
        val margin = scene.getDimensionPixels(DimenIds.game_menu_backgrounds_new_badge_m_t)
        val badgeTexture = textureAtlasHolder.getResourceById("new_badge")
        // The badge height is badgeSize scaled by the texture's height-to-width ratio, and the
        // badge sits at the right edge, offset down by margin.
        val ratio = badgeTexture.height / badgeTexture.width
        val badge = Sprite(0f, 0f, badgeSize, badgeSize * ratio, badgeTexture, vboManager)

        badge.x = width - badge.width
        badge.y = margin
        return badge
    }

    private fun createPreview(): AnimatedView {
        // Three cases: a palette fills the tile with color, a non-empty previewName loads a
        // texture from the atlas, and otherwise the image comes from previewUri.
        return if (background.isColorPalette)
            ColoredSprite(0f, 0f, width, height, vboManager).also {
                it.setColor(background.colorPalette)
            }
        else with(background.previewName) {
            if (this.isNotEmpty())
                Sprite(0f, 0f, width, height,
                    textureAtlasHolder.getResourceById(background.previewName), vboManager)
            else {
                // The !! throws if no sprite is returned, and construction of the tile fails.
                scene.createImageSprite(background.previewUri, width, height)!!
            }
        }
    }

    private fun createVipRibbon(): Sprite {
        val rightMargin = scene.getDimensionPixels(DimenIds.game_menu_backgrounds_vip_ribbon_size)
        val badge = Sprite(0f, 0f, rightMargin, rightMargin,
            textureAtlasHolder.getResourceById("subscribe_ribbon_right"),
            vboManager)
        badge.x = width - badge.width
        return badge
    }

    private fun updateBadgeVisibility() {
        if (background.isNew) {
            newBadge?.apply {
                isVisible = true
                // This return leaves updateBadgeVisibility, not just apply, so an existing badge
                // is only shown and never attached twice.
                return
            }
            createNewBadge().let {createdBadge ->
                attachChild(createdBadge)
                newBadge = createdBadge
            }
        } else {
            // If the background is not new and no badge exists yet, nothing is created or hidden.
            newBadge?.apply {
                isVisible = false
            }
        }
    }

    private fun refreshAll() {
        resetState()
        innerFrame.resetState()
    }

    /**
     * Call after background.isNew changes, so the badge is shown or hidden to match.
     */
    fun refreshBadgeVisibility() {
        updateBadgeVisibility()
    }

    fun playSelectAnimation(finishListener: IModifier.IModifierListener<SceneEntity>) {
        // An already selected tile skips the animation, and finishListener is then never called.
        if (selected) return
        selected = true
        // The listener is added before the animation is registered, so it is in place when the
        // animation ends.
        ScaleAnimation(0.2f, 1f, 0.8f).apply {
            addModifierListener(finishListener)
            registerEntityModifier(this)
        }
        innerFrame.registerEntityModifier(FloatTween(0.2f, 0f, 0.5f))
    }

    fun setSelected(selected: Boolean) {
        this.selected = selected
        // State is reset on both the tile and the frame first, so the alpha and scale below are
        // applied last.
        refreshAll()
        innerFrame.alpha = if (this.selected) 0.5f else 0f
        scale = if (this.selected) 0.8f else 1f
    }

    companion object {

    }
}
