package app.popup

import Ap.h_2
import Ap.k_2
import Ap.l_2
import Ap.p_2
import Gp.d_2
import Vp.f_2
import app.resource2.ColorResources
import app.resource2.DimenResources
import app.resource2.DrawableResources
import app.resource2.StringResources2
import app.scene.text.ShadowModifier
import app.scene.text.ShadowedText
import app.ui.dialog.ElementBuilderScene
import com.rentania.mpuzzle.android.game.data.DrawableInfo
import com.rentania.mpuzzle.android.game.utils.colorFromRes
import com.rentania.utils.AppContext
import com.rentania.utils.getResDimen
import org.andengine.util.modifier.IModifier
import tq.c_2

/**
 * A one-line message bubble sized to its text. The owner attaches it, calls show, and unloads it
 * after the end callback.
 */
class MessagePopup(message: String, val scene: ElementBuilderScene) : zp.a_2() {

	private val messageText: Ip.b_2
	private val background: d_2

	val height: Float get() = background.height

	val width: Float get() = background.width

	init {
		// Message text
		val boldFont = scene.createStyleFont(message, StringResources2.popup_message_text_base)!!
		messageText = ShadowedText(
			font = boldFont,
			text = message,
			vertexBufferObjectManager = scene.vertexBufferObjectManager
		).apply {
			color = colorFromRes(ColorResources.popup_message_text)
			shadowModifier = ShadowModifier(
				dy = getResDimen(scene.context, DimenResources.popup_message_shadow),
				color = colorFromRes(ColorResources.popup_message_shadow)
			)
		}
		// Background
		val targetDrawable = DrawableResources.message_bg
		val targetDrawableInfo = DrawableInfo.getDrawableInfo(scene.context, targetDrawable)
		// The width is the text width plus the drawable's own width, leaving the padding around
		// the text. The height stays at the drawable's height.
		background = scene.createSpriteFromDrawableRes(
			targetDrawable,
			messageText.width + targetDrawableInfo.width,
			targetDrawableInfo.height.toFloat(),
			f_2.g
		).also { attachChild(it) }
		// Text positioning
		messageText.x = targetDrawableInfo.padding.left.toFloat()
		// Centres the text inside the padded area. For example, a height of 100, top padding 20,
		// bottom padding 10 and text height 30 give y = 40.
		messageText.y =
			(targetDrawableInfo.height - targetDrawableInfo.padding.top - targetDrawableInfo.padding.bottom - messageText.height) / 2 + targetDrawableInfo.padding.top
		// Attached after the background, so the text draws on top.
		attachChild(messageText)
	}

	fun show(onEnd: c_2<MessagePopup>) {
		// Creating Animation
		val moveOffset =
			AppContext.getInstance().getDimension(scene.context, DimenResources.popup_message_move_offset)
		val popupMovement = k_2(1.1f, y, y - moveOffset)
		// Wait, then fade out while the popup moves up
		val fadeMovement = arrayOf<h_2>(Ap.b_2(0.6f), Ap.a_2(0.5f, 1f, 0f))
		val animation = l_2(
			popupMovement,
			p_2(*fadeMovement)
		)
		// onEnd runs only when the whole animation finishes. cancel() clears the modifiers first,
		// so onEnd is not called then.
		animation.addModifierListener(MessagePopupShowListener(onEnd, this))
		registerEntityModifier(animation)
	}

	fun cancel() = clearEntityModifiers()

	/**
	 * Passes alpha on to every child, so the text and background fade together.
	 */
	override fun setAlpha(pAlpha: Float) {
		super.setAlpha(pAlpha)

		for (i in 0 until childCount) {
			getChildByIndex(i).setAlpha(pAlpha)
		}
	}

	/**
	 * Frees the background and font textures. Call this only after the popup is detached.
	 */
	fun unload() {
		scene.unloadTextures(background.textureRegion.texture, messageText.font.texture)
	}

	class MessagePopupShowListener(
		private val onEnd: c_2<MessagePopup>,
		private val popup: MessagePopup
	) : h_2.a_2 {
		override fun onModifierFinished(pModifier: IModifier<zp.b_2>, pItem: zp.b_2) {
			onEnd.onCallback(popup)
		}

		override fun onModifierStarted(pModifier: IModifier<zp.b_2>, pItem: zp.b_2) {
		}
	}
}
