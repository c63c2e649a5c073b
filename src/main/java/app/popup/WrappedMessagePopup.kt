/*
 * A scene entity holding a centred, word-wrapped message on a background sprite that is widened to
 * fit the text. If the message fits on a single line, the text is built again without the wrapping
 * options. Changes to alpha reach every child entity through EntityEffects, and only when the
 * value really changes.
 */
package app.popup

import android.content.Context
import app.resource2.DrawableResources
import app.resource2.StringResources2
import app.ui.dialog.ElementBuilderScene
import com.rentania.mpuzzle.android.game.data.DrawableInfo
import com.rentania.mpuzzle.android.game.utils.EntityEffects
import org.andengine.entity.Entity
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.AutoWrap
import org.andengine.entity.text.Text
import org.andengine.entity.text.TextOptions
import org.andengine.opengl.texture.TextureOptions
import org.andengine.util.HorizontalAlign

class WrappedMessagePopup(
	message: String,
	autoWrapWidth: Float,
	val context: Context,
	val scene: ElementBuilderScene
) : Entity() {

	private val background: Sprite

	val height: Float get() = background.height

	val width: Float get() = background.width

	init {
		// Message text
		val stringTextStyle = TextOptions(AutoWrap.WORDS, autoWrapWidth, HorizontalAlign.CENTER)
		// Declared var because the text may be replaced below with a version that has no wrapping.
		var messageText: Text = scene.createTextWithStyle(
			message,
			StringResources2.popup_message_text,
			stringTextStyle
		)

		// When the text fits on one line narrower than the wrap width, the text is rebuilt without
		// the wrapping style.
		if (messageText.lines.size == 1 && messageText.lineWidthMaximum < messageText.width) {
			messageText = scene.createTextWithStyle(message, StringResources2.popup_message_text)
		}
		// Background
		val targetDrawable = DrawableResources.popup_bg
		val targetDrawableInfo = DrawableInfo.getDrawableInfo(context, targetDrawable)
		// The background is the text width plus the drawable's own width, so the drawable's extra
		// width frames the text.
		val width = messageText.width + targetDrawableInfo.width
		background = scene.createSpriteFromDrawableRes(
			targetDrawable,
			width,
			0f,
			TextureOptions.g
		)
		// Text positioning
		messageText.x = targetDrawableInfo.padding.left.toFloat()
		// Centres the text vertically on the full background height, without using the top or
		// bottom padding.
		messageText.y = (background.height - messageText.height) / 2
		// The background is attached before the text, so it is drawn behind it.
		attachChild(background)
		attachChild(messageText)
	}

	override fun setAlpha(newAlpha: Float) {
		val curAlpha = alpha
		super.setAlpha(newAlpha)
		// Skips the recursive update when the alpha is unchanged, so repeated calls with the same
		// value do no child work.
		if (newAlpha != curAlpha) {
			EntityEffects.setAlphaRecursive(this, newAlpha)
		}
	}
}
