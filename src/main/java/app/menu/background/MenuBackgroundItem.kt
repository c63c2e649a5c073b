package app.menu.background

import org.andengine.entity.modifier.AlphaModifier
import org.andengine.entity.modifier.IEntityModifier as EntityModifier
import org.andengine.entity.modifier.ScaleModifier

import org.andengine.entity.primitive.Rectangle as BaseRectangle

import org.andengine.entity.sprite.Sprite

import model.Background

import app.ui.dialog.ElementBuilderScene

import shapes.BorderRectangle

import org.andengine.opengl.vbo.VertexBufferObjectManager

import app.resource2.DimenResources

import org.andengine.util.color.Color as Color2

import app.textures.TextureRegionRepository

import org.andengine.entity.IEntity as Entity
import org.andengine.entity.shape.RectangularShape as VisualEntity

import org.andengine.util.modifier.IModifier

/**
 * Selectable tile for one background: preview, border, an optional VIP ribbon and "new" badge,
 * with a dark overlay on top that marks selection.
 */
internal class MenuBackgroundItem(
    val background: Background,
    width: Float,
    height: Float,
    private val isVipAccount: Boolean,
    private val scene: ElementBuilderScene,
    private val textureAtlasHolder: TextureRegionRepository,
    private val vboManager: VertexBufferObjectManager
) : BaseRectangle(0f, 0f, width, height, vboManager) {


    companion object {
    }

    private var newBadge: Sprite? = null
    private var selected = false
    private val colorOverlay: BaseRectangle

    init {
        // The tile's own fill is fully transparent, so only its children are visible.
        setColor(0f, 0f, 0f, 0f)

        // Превью.
        val preview = createPreview()
        attachChild(preview)

        // Рамка.
        val border = createBorder()
        attachChild(border)

        // The ribbon appears only on VIP backgrounds, and only for accounts that are not VIP.
        if (!isVipAccount && background.isVip) {
            val ribbon = createVipRibbon()
            attachChild(ribbon)
        }

        updateNewBadge()

        // The overlay is attached after the other children from init, so it draws above them.
        colorOverlay = createColorOverlay()
        attachChild(colorOverlay)
    }

    private fun createBorder(): BorderRectangle {
        val borderWidth = (scene.getDimension(DimenResources.game_menu_backgrounds_border_width))
        val border = BorderRectangle(0f, 0f, width, height, borderWidth, vboManager)
        border.alpha = 0.7f
        return border
    }

    private fun createColorOverlay(): BaseRectangle {
        val rect = BaseRectangle(0f, 0f, width, height, vboManager)
        rect.setColor(Color2(0f, 0f, 0f, 0f))
        return rect
    }

    private fun createNewBadge(): Sprite {
        val spriteWidth = (scene.getDimension(DimenResources.game_menu_backgrounds_new_badge_w))
        val marginTop = (scene.getDimension(DimenResources.game_menu_backgrounds_new_badge_m_t))
        val texture = textureAtlasHolder.getTextureRegion("new_badge")
        // The badge keeps the texture's proportions: a 40x20 region at width 60 gives height 30.
        val aspect = texture.height / texture.width
        val spriteHeight = spriteWidth * aspect
        val sprite = Sprite(0f, 0f, spriteWidth, spriteHeight, texture, vboManager)
        // Right-aligned, and pushed down from the top edge by marginTop.
        sprite.x = (width - sprite.width)
        sprite.y = (marginTop)
        return sprite
    }

    private fun createPreview(): VisualEntity {
        // Precedence is a solid tray colour, then a named atlas region, then the asset preview.
        val previewSprite: VisualEntity = if (background.isSolid) {
            val tray = BaseRectangle(0f, 0f, width, height, vboManager)
            tray.setColor(background.trayColor)
            tray
        } else if (background.previewName.length > 0) {
            val texture = textureAtlasHolder.getTextureRegion(background.previewName)
            Sprite(0f, 0f, width, height, texture, vboManager)
        } else {
            scene.createSpriteFromAsset(background.preview, width, height)
        }
        return previewSprite
    }

    private fun createVipRibbon(): Sprite {
        val size = (scene.getDimension(DimenResources.game_menu_backgrounds_vip_ribbon_size))
        val texture = textureAtlasHolder.getTextureRegion("subscribe_ribbon_right")
        val ribbon = Sprite(0f, 0f, size, size, texture, vboManager)
        // Pinned to the top-right corner.
        ribbon.x = (width - ribbon.width)
        return ribbon
    }

    /**
     * The badge is created and attached on first need, then reused; later calls only toggle its
     * visibility.
     */
    private fun updateNewBadge() {
        if (background.isNew) {
            newBadge?.setVisible(true) ?: run {
                val sprite = createNewBadge()
                attachChild(sprite)
                newBadge = sprite
            }
        } else {
            newBadge?.setVisible(false)
        }
    }

    /**
     * Stops running animations on both the tile and the overlay, so they don't override a state
     * set directly.
     */
    private fun clearModifiers() {
        clearEntityModifiers()
        colorOverlay.clearEntityModifiers()
    }

    // Публичные методы.

    fun refresh() {
        updateNewBadge()
    }

    /**
     * Does nothing if already selected, so the listener is not called then. It runs for 0.2 s with
     * scale 1 to 0.8 and overlay alpha 0 to 0.5, and only the scale modifier reports completion.
     */
    fun selectAnimated(finishListener: IModifier.IModifierListener<Entity>) {
        if (selected) {
            return
        }
        selected = true

        val modifier: EntityModifier = ScaleModifier(0.2f, 1f, 0.8f)
        modifier.addModifierListener(finishListener)
        registerEntityModifier(modifier)

        colorOverlay.registerEntityModifier(AlphaModifier(0.2f, 0f, 0.5f))
    }

    /**
     * Jumps straight to the end state of selectAnimated, or back to rest, cancelling any animation
     * in progress.
     */
    fun setSelected(isSelected: Boolean) {
        selected = isSelected

        clearModifiers()
        colorOverlay.alpha = (if (selected) 0.5f else 0f)
        setScale(if (selected) 0.8f else 1f)
    }

}
