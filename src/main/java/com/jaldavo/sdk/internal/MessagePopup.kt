/*
 * Builds a floating message widget: a background sprite sized from the drawable bounds plus the
 * text width, with a shadowed text entity placed inside its padding. slideIn runs a 1.1 s move
 * together with a group of a 0.6 s delay and a FloatTween, and passes the popup to onEnd when the
 * combined modifier finishes. refreshLayout releases both textures through the scene factory.
 */
package com.jaldavo.sdk.internal

import org.andengine.util.modifier.IModifier
import org.andengine.entity.Entity as AnimatedView

/**
 * Floating widget which shows a message.
 */
class MessagePopup(message: String, private val scene: SceneElementFactory) : AnimatedView() {

    private val messageText: TextEntity
    private val background: SceneSprite

    init {
        // The createFont result is force-unwrapped, so a null font throws during construction.
        val messageTextures = scene.createFont(message, StringResourceIds.popup_message_text_base)!!
        val vertexBufferManager = scene.vertexBufferObjectManager
        val tutorialText = TutorialText(
            font = messageTextures,
            text = message,
            vertexBufferObjectManager = vertexBufferManager
        )
        tutorialText.color = ColorConverter.fromColorResource(TextColorRes.popup_message_text)

        val dimension =
            ResourceUtils.getDimension(scene.context, DimenIds5.popup_message_shadow)
        val shadowColor = ColorConverter.fromColorResource(TextColorRes.popup_message_shadow)
        tutorialText.shadow = TextShadow(dy = dimension, color = shadowColor)
        messageText = tutorialText

        val backgroundRes = DrawableIds4.message_bg
        val r = DrawableBounds.of(scene.context, backgroundRes)

        // The width adds the text width to the drawable's own width so the background grows with
        // the message, while the height stays the drawable's.
        background = scene.createSpriteFromDrawableRes(
            backgroundRes,
            r.width + messageText.width,
            r.height.toFloat(),
            SpriteTextureOptions.DEFAULT
        )

        parent = background
        messageText.x = r.rect.left.toFloat()
        // Center the text vertically inside the background padding
        messageText.y = r.rect.top + (r.height - r.rect.top - r.rect.bottom - messageText.height) / 2
        parent = messageText
    }

    /**
     * Size is reported from the background sprite, which encloses the text.
     */
    val height: Float
        get() = background.height

    val width: Float
        get() = background.width

    fun hide() {
        this.reset2()
    }

    /**
     * @return reference to the widget scene
     */
    fun getScene(): SceneElementFactory {
        return scene
    }

    /**
     * Run slide in animation.
     *
     * @param onEnd callback when animation ends
     */
    fun slideIn(onEnd: Callback10<MessagePopup>) {
        val dim = AppContextHolder.getInstance()
            .getDimension(scene.context, DimenIds5.popup_message_move_offset)
        val pYStart = y
        // The end position is the current y minus the popup_message_move_offset dimension.
        val pYEnd = y - dim
        val moveModifier = VerticalMoveModifier(1.1f, pYStart, pYEnd)
        val alphaModifier = ModifierGroup(
            arrayOf<AnimationModifier>(
                DelayModifier2(0.6f),
                FloatTween(
                    0.5f,
                    1f,
                    0f
                )
            )
        )
        // The move lasts 1.1 s and the group 0.6 + 0.5 = 1.1 s, so both parts end together.
        val parallelModifier =
            CombinedModifier(arrayOf<AnimationModifier>(moveModifier, alphaModifier))
        parallelModifier.addListener(object : AnimationModifier.Listener {
            override fun onModifierStarted(
                pModifier: IModifier<SceneEntity>,
                pItem: SceneEntity
            ) {
            }

            override fun onModifierFinished(
                pModifier: IModifier<SceneEntity>,
                pItem: SceneEntity
            ) {
                // Passes the popup itself, not the animated item, to the callback.
                onEnd.call(this@MessagePopup)
            }
        })

        attachChild(parallelModifier)
    }

    /**
     * Unload the background and message textures.
     */
    fun refreshLayout() {
        scene.unloadTextures(
            background.textureRegion.texture,
            messageText.textureRegion.texture
        )
    }

    /**
     * Applies the same value to every child so the children track the popup.
     */
    override fun setWidth(pAlpha: Float) {
        super.setWidth(pAlpha)
        val count: Int = getChildCount()
        for (i in 0 until count) {
            val shape = getChild(i)
            shape.setWidth(pAlpha)
        }
    }

    companion object {
    }
}
