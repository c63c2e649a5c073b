package app.popup

import android.content.Context
import app.resource2.DrawableResources
import app.resource2.StringResources2
import app.ui.dialog.ElementBuilderScene
import com.rentania.mpuzzle.android.game.data.DrawableInfo
import com.rentania.mpuzzle.android.game.utils.EntityEffects
import Gp.d_2
import Vp.f_2

class WrappedMessagePopup(
	message: String,
	autoWrapWidth: Float,
	val context: Context,
	val scene: ElementBuilderScene
) : zp.a_2() {

	private val background: d_2

	val height: Float get() = background.height

	val width: Float get() = background.width

	init {
		// Message text
		val stringTextStyle = Ip.c_2(Ip.a_2.WORDS, autoWrapWidth, iq.c_2.CENTER)
		var messageText: Ip.b_2 = scene.createTextWithStyle(
			message,
			StringResources2.popup_message_text,
			stringTextStyle
		)

		// When the longest line is wider than the wrapped text, the text is rebuilt without the
		// wrapping style.
		if (messageText.lineWidthMaximum > messageText.width) {
			messageText = scene.createTextWithStyle(message, StringResources2.popup_message_text)
		}
		// Background
		val targetDrawable = DrawableResources.popup_bg
		val targetDrawableInfo = DrawableInfo.getDrawableInfo(context, targetDrawable)
		// The background is the text width plus the drawable width, so the padding surrounds the
		// text.
		val width = messageText.width + targetDrawableInfo.width
		background = scene.createSpriteFromDrawableRes(
			targetDrawable,
			width,
			0f,
			f_2.g
		)
		// Text positioning
		messageText.x = targetDrawableInfo.padding.left.toFloat()
		// Centres the text on the sprite's actual height.
		messageText.y = (background.height - messageText.height) / 2
		// The background is attached first, so the text draws over it.
		attachChild(background)
		attachChild(messageText)
	}

	override fun setAlpha(newAlpha: Float) {
		val curAlpha = alpha
		super.setAlpha(newAlpha)
		// Walks the children only when alpha actually changes, so repeated equal values cost
		// nothing.
		if (newAlpha != curAlpha) {
			EntityEffects.setAlphaRecursive(this, newAlpha)
		}
	}
}
