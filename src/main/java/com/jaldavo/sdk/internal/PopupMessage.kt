/*
 * Builds a popup entity that shows a message over a background sprite sized to the text, and
 * spreads alpha changes to its children.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import org.andengine.entity.Entity as AnimatedView
import app.ui.dialog.ElementBuilderScene

class PopupMessage(
    message: String,
    autoWrapWidth: Float,
    private val context: Context,
    private val scene: ElementBuilderScene
) : AnimatedView() {
    private val background: Sprite

    val height: Float
        get() = background.height

    val width: Float
        get() = background.width

    init {
        val anchorParams = AnchorParams(
            LineBreakMode.WORDS,
            autoWrapWidth,
            Alignment.CENTER
        )

        var text = scene.createStyledText(
            message, StringResourceIds.popup_message_text,
            anchorParams
        )
        // The word-wrapped, centered text is kept unless its widest line exceeds its width; in
        // that case plain unwrapped text is used instead.
        if (text.maxLineWidth() > text.width) {
            text = scene.createText(message, StringResourceIds.popup_message_text)
        }

        val spriteRes = DrawableIds4.popup_bg
        val drawableBounds = DrawableBounds.create (context, spriteRes)

        // The background width is the text width plus the drawable's bounds width.
        background = scene.createRectangleSprite(
            spriteRes, text.width + drawableBounds.width,
            0f, TextureOptions.DEFAULT
        )

        text.setX(drawableBounds.padding.left)
        // The text starts at the drawable's left padding and is centered vertically in the
        // background.
        text.setY ((background.height - text.height) / 2)
        attachChild(background)
        attachChild(text)
    }

    /**
     * Children are updated only when the value actually changes.
     */
    override fun setAlpha(newAlpha: Float) {
        val previous = getAlpha()
        super.setAlpha(newAlpha)
        if (newAlpha != previous) {
            SpriteUtils.setAlphaRecursive(this, newAlpha)
        }
    }
}
