/*
 * Shows a rotation tutorial overlay made of an icon, a wrapped message on a background and a
 * continue label, stacked and centered inside a target rectangle. The layout is copied from a
 * given scene and the children are built and placed in onLoadResources. The popup closes with a
 * fixed result code on back press or when a touch is released on it.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.tutorial

import org.andengine.opengl.texture.TextureOptions as DrawableLayer
import org.andengine.entity.text.AutoWrap as AutoWrapMode
import org.andengine.entity.text.Text
import org.andengine.entity.text.TextOptions as TextStyle
import app.popup.BaseTutorialScene
import org.andengine.entity.sprite.Sprite
import app.textures.TextureRegionRepository
import app.ui.dialog.LayoutScene
import org.andengine.entity.scene.Scene
import org.andengine.entity.scene.IOnSceneTouchListener
import org.andengine.input.touch.TouchEvent
import android.content.Context
import android.content.res.AssetManager
import android.graphics.RectF
import android.view.MotionEvent
import com.rentania.mpuzzle.android.game.data.DrawableInfo
import com.rentania.utils.AppContext
import org.andengine.util.HorizontalAlign as Alignment
import app.resource2.DimenResources
import app.resource2.DrawableResources
import app.resource2.StringResources
import resources.StyleResources
import org.andengine.engine.Engine

class RotationTutorialPopup(private val targetRect: RectF,
                            context: Context,
                            assetManager: AssetManager,
                            engine: Engine,
                            scene: LayoutScene,
                            private val textureAtlasHolder: TextureRegionRepository) :
    BaseTutorialScene(context, assetManager, engine),
    IOnSceneTouchListener {

    /**
     * Copies the given scene's layout before anything is positioned, and registers itself as touch
     * listener so that onSceneTouchEvent receives its taps.
     */
    init {
        copyLayoutFrom(scene)
        setOnSceneTouchListener(this)
        setIsAnimationScaleEnabled(false)
    }

    private fun createContinueButton(): Text = createTextWithStyle(
        context.getString(StringResources.tutorial_continue),
        StyleResources.popup_continue_text)

    /**
     * Builds the message text wrapped at the configured width and centered. It attaches the text
     * to a background sprite as wide as the background drawable plus the text. The text sits at
     * the left padding and is centered in the sprite's height.
     */
    private fun createRotationMessage(): Sprite {
        val w = AppContext.instance.getDimension(context, DimenResources.popup_message_width)
        val textStyle = TextStyle(AutoWrapMode.WORDS, w, Alignment.CENTER)
        val msg = createTextWithStyle(
            AppContext.instance.getString(StringResources.tutorial_rotation),
            StyleResources.popup_message_text,
            textStyle)
        val bgRes = DrawableResources.popup_bg
        val bgInfo = DrawableInfo.getDrawableInfo(context, bgRes)
        return createSpriteFromDrawableRes(
            bgRes,
            bgInfo.width + msg.width, .0f,
            DrawableLayer.BILINEAR
        ).apply {
            attachChild(msg)
            msg.x = bgInfo.padding.left.toFloat()
            msg.y = ((height - msg.height) / 2).toFloat()
        }
    }

    private fun createRotateIcon(): Sprite = Sprite(0f, 0f,
        textureAtlasHolder.getTextureRegion("tutorial_rotate"), vertexBufferObjectManager)

    /**
     * Posts close to run later rather than closing inside the back-press call, and returns true to
     * consume the key.
     */
    override fun onBackPressed(): Boolean {
        postRunnable { close(Constants.RESULT_ROTATE_TUTORIAL_CLOSED) }
        return true
    }

    override fun onLoadResources() {
        super.onLoadResources()

        // create
        val rotateIcon = createRotateIcon()
        val message = createRotationMessage()
        val continueButton = createContinueButton()
        val msgIndentTop = AppContext.instance.getDimension(context, DimenResources.popup_message_margin_top)
        val continueIndentTop = AppContext.instance.getDimension(context, DimenResources.popup_continue_margin_top)
        // Total stack height: icon, gap, message, gap, continue label.
        val objectsHeight = rotateIcon.height + msgIndentTop + message.height + continueIndentTop + continueButton.height
        val top = targetRect.top
        // Spare vertical space in the target, half of which goes above the stack to center it. For
        // example, height 600 and stack 400 give 200, which puts the icon at top + 100. A taller
        // stack makes this negative, so the stack starts above the target.
        val bottomOffset = targetRect.height() - objectsHeight

        // rotate icon
        rotateIcon.x = targetRect.left + (targetRect.width() - rotateIcon.width) / 2
        rotateIcon.y = top + bottomOffset /2

        // message
        message.x = targetRect.left + (targetRect.width() - message.width) / 2
        message.y = rotateIcon.y + rotateIcon.height + msgIndentTop

        // continue
        continueButton.x = targetRect.left + (targetRect.width() - continueButton.width) / 2
        continueButton.y = message.y + message.height + continueIndentTop

        // attach
        attachChild(rotateIcon)
        attachChild(message)
        attachChild(continueButton)
    }

    override fun onSceneTouchEvent(pScene: Scene, pSceneTouchEvent: TouchEvent): Boolean {
        // Ignores events for other scenes. Every event on this scene is consumed, but only a
        // finger release closes it.
        if (pScene != this) return false

        if (pSceneTouchEvent.action == MotionEvent.ACTION_UP){
            close(Constants.RESULT_ROTATE_TUTORIAL_CLOSED)
        }
        return true
    }

    /**
     * Result code passed to close by both exit paths.
     */
    private object Constants {
        const val RESULT_ROTATE_TUTORIAL_CLOSED = 532
    }
}
