/*
 * Draws a dark gray menu strip along the bottom of a target area, with a centred arrow, a
 * reflection sprite above the strip, a vertical border line and a caption. The constructor sizes
 * the rectangle first and then builds the children, because their positions are computed from its
 * width and height. expandMenu and collapseMenu restart the arrow's rotate-and-pulse animation in
 * opposite directions and hide or show the caption. The arrow and caption are the only children
 * kept in fields because they are the only ones changed later.
 */
package com.jaldavo.sdk.internal

import android.graphics.RectF
import org.andengine.opengl.vbo.VertexBufferObjectManager as BufferManager

internal class GameMenuButton(private val targetRect: RectF,
	                      menuBtnSize: Float,
			      private val scene: SceneElementFactory,
			      private val vboManager: BufferManager,
			      private val textureAtlasHolder: ResourceLoader) :
	RectangleEntity(0.0f, 0.0f, 0.0f, 0.0f, vboManager)
{
companion object {

}
	private val menuArrow: Sprite
	private val menuText: TextEntity

	init {
		setX(targetRect.left)
		// The strip sits at the bottom of the target height. For example, with a 600 px tall area
		// and a 60 px button, y is 540.
		setY(targetRect.height() - menuBtnSize)
		setWidth(targetRect.width())
		setHeight(menuBtnSize)
		setColor(PuzzleGameScreen.DARK_GRAY_COLOR)

		// Size and position must be set above before this point, since createMenuArrow and
		// createMenuText centre themselves using getWidth and getHeight.
		menuArrow = createMenuArrow()
		attachChild(menuArrow)
		attachChild(createMenuReflex())
		attachChild(createBorderLine())

		menuText = createMenuText()
		attachChild(menuText)
	}

	override fun onUpdateMenu() {}

	private fun createMenuArrow(): Sprite {
		val sprite = Sprite(
			0.0f,
			0.0f,
			scene.getDimensionPixels(DimenIds5.game_menu_btn_arrow_width),
			scene.getDimensionPixels(DimenIds5.game_menu_btn_arrow_height),
			textureAtlasHolder.getResourceById("game_screen_menu_extended"),
			scene.getVboManager()
		)

		// Centres the arrow in the strip. For example, a 200 by 60 strip with a 40 by 20 arrow
		// puts it at (80, 20).
		sprite.setPosition((getWidth() - sprite.getWidth()) / 2, (getHeight() - sprite.getHeight()) / 2)

		return sprite
	}

	private fun createBorderLine(): Line {
		// Half the border width is used as the line's x, so the stroke is centred on that offset
		// from the left edge.
		val w = scene.getDimensionPixels(DimenIds5.panel_border_width) / 2.toFloat()
		return scene.createLine(w, 0.0f, w, targetRect.height(), PanelBorderNode.BORDER_COLOR)
	}

	private fun createMenuText(): TextEntity {
		val text = scene.createText(scene.getContext5().getString(StringIds2.game_menu), StringResourceIds.game_menu_btn_text, 9)
		// Centred horizontally, and placed below the middle by half the text height plus the top
		// margin. For example, with height 60, text height 20 and margin 4, y = 30 + 10 + 4 = 44.
		text.setPosition((getWidth() / 2 - text.getWidth() / 2),
			(getHeight() / 2 + text.getHeight() / 2 + scene.getContext5().resources.getDimensionPixelSize(DimenIds5.game_menu_btn_margin_top)).toFloat()
		)
		return text
	}

	private fun createMenuReflex(): Sprite {
		val textureRegion = textureAtlasHolder.getResourceById("game_screen_menu_reflex")
		val reflex = Sprite(0.0f, 0.0f, targetRect.width(), textureRegion.getHeight(), textureRegion, vboManager)
		// A negative y equal to the sprite's own height puts the reflection directly above the
		// strip.
		reflex.setPosition(0.0f, -reflex.getHeight())
		return reflex
	}

	fun expandMenu() {
		// Clearing the old modifiers keeps quick repeated taps from stacking animations on the
		// arrow.
		menuArrow.clearModifiers()
		menuArrow.reset()

		// Turns the arrow by 180 degrees while shrinking and restoring its scale
		val menuEntityAnim = CompositeModifier(RotationAnimation(0.4f,
				menuArrow.getRotation(),
				menuArrow.getRotation() + 180.0f,
				BrightnessDialogScene.DEFAULT_EASE),
			ModifierGroup(ScaleAnimation(0.2f, 1.0f, 0.4f, BrightnessDialogScene.DEFAULT_EASE),
				ScaleAnimation(0.2f, 0.4f, 1.0f, BrightnessDialogScene.DEFAULT_EASE)))

		// The two 0.2 s scale steps add up to the 0.4 s of the rotation.
		menuArrow.registerModifier(menuEntityAnim)
		menuText.setVisible(false)
	}

	fun collapseMenu() {
		menuArrow.clearModifiers()
		menuArrow.reset()

		// The start and end angles are the reverse of expandMenu, so the arrow turns back by 180
		// degrees.
		val menuEntityAnim = CompositeModifier(
			RotationAnimation(0.4f,
				menuArrow.getRotation() + 180.0f,
				menuArrow.getRotation(),
				BrightnessDialogScene.DEFAULT_EASE),
			ModifierGroup(ScaleAnimation(0.2f, 1.0f, 0.4f, BrightnessDialogScene.DEFAULT_EASE),
				ScaleAnimation(0.2f, 0.4f, 1.0f, BrightnessDialogScene.DEFAULT_EASE)))

		menuArrow.registerModifier(menuEntityAnim)
		menuText.setVisible(true)
	}
}
