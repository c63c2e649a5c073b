/*
 * A scene entity holding a shadowed text line on a background sprite that is sized to fit the
 * text. show runs a rise-and-fade animation and passes the popup to a callback when it ends;
 * cancel clears that animation. The callback owner should detach the popup and then call unload to
 * free both textures.
 */
package app.popup

import org.andengine.entity.Entity
import org.andengine.entity.IEntity
import org.andengine.entity.modifier.AlphaModifier
import org.andengine.entity.modifier.DelayModifier
import org.andengine.entity.modifier.IEntityModifier
import org.andengine.entity.modifier.MoveYModifier
import org.andengine.entity.modifier.ParallelEntityModifier
import org.andengine.entity.modifier.SequenceEntityModifier
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.Text
import org.andengine.opengl.texture.TextureOptions
import org.andengine.util.call.Callback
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

class MessagePopup(message: String, val scene: ElementBuilderScene) : Entity() {

	private val messageText: Text
	private val background: Sprite

	/**
	 * Width and height come from the background sprite, so they include the drawable's padding
	 * around the text.
	 */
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
				y = getResDimen(scene.context, DimenResources.popup_message_shadow),
				color = colorFromRes(ColorResources.popup_message_shadow)
			)
		}
		// Background
		val targetDrawable = DrawableResources.message_bg
		val targetDrawableInfo = DrawableInfo.getDrawableInfo(scene.context, targetDrawable)
		// The sprite width is the text width plus the drawable's own width, so the drawable's
		// extra width frames the text; its height stays the drawable's.
		background = scene.createSpriteFromDrawableRes(
			targetDrawable,
			messageText.width + targetDrawableInfo.width,
			targetDrawableInfo.height.toFloat(),
			TextureOptions.g
		).also { attachChild(it) }
		// Text positioning
		messageText.x = targetDrawableInfo.padding.left.toFloat()
		// Centres the text inside the padded area: height 100, padding 20 top and 20 bottom, text
		// 30 gives (100-20-20-30)/2+20 = 35.
		messageText.y =
			(targetDrawableInfo.height - targetDrawableInfo.padding.top - targetDrawableInfo.padding.bottom - messageText.height) / 2 + targetDrawableInfo.padding.top
		attachChild(messageText)
	}

	fun show(onEnd: Callback<MessagePopup>) {
		// Creating Animation
		val moveOffset =
			AppContext.getInstance().getDimension(scene.context, DimenResources.popup_message_move_offset)
		// Rises by moveOffset over 1.1 s, starting from the y the caller set before show.
		val popupMovement = MoveYModifier(1.1f, y, y - moveOffset)
		// Wait, then fade out while the popup moves up
		val fadeMovement = arrayOf<IEntityModifier>(DelayModifier(0.6f), AlphaModifier(0.5f, 1f, 0f))
		val animation = ParallelEntityModifier(
			popupMovement,
			SequenceEntityModifier(*fadeMovement)
		)
		// The listener fires onEnd once the parallel modifier finishes, which is when both
		// branches are done.
		animation.addModifierListener(MessagePopupShowListener(onEnd, this))
		registerEntityModifier(animation)
	}

	/**
	 * Removing the modifiers stops the animation before it ends, so onEnd is not called.
	 */
	fun cancel() = clearEntityModifiers()

	/**
	 * AlphaModifier sets this entity's alpha, and the override passes the same value to every
	 * child so the text and background fade along with it.
	 */
	override fun setAlpha(pAlpha: Float) {
		super.setAlpha(pAlpha)

		for (i in 0 until childCount) {
			getChildByIndex(i).setAlpha(pAlpha)
		}
	}

	/**
	 * Frees the background and font textures through the scene; call this only after the popup is
	 * detached.
	 */
	fun unload() {
		scene.unloadTextures(background.textureRegion.texture, messageText.font.texture)
	}

	class MessagePopupShowListener(
		private val onEnd: Callback<MessagePopup>,
		private val popup: MessagePopup
	) : IEntityModifier.IEntityModifierListener {
		override fun onModifierFinished(pModifier: IModifier<IEntity>, pItem: IEntity) {
			onEnd.onCallback(popup)
		}

		override fun onModifierStarted(pModifier: IModifier<IEntity>, pItem: IEntity) {
		}
	}
}
