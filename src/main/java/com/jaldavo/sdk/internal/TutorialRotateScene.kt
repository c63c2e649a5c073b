/*
 * Shows a rotate-tutorial overlay inside targetRect, made of an icon, a text popup and a continue
 * prompt stacked vertically and centered horizontally. The scene copies the matrix setup of the
 * given LayoutScene, turns fading off and registers itself as its own touch listener.
 * populateScene builds the three pieces, measures their combined height with two dimension
 * margins, and splits the leftover space evenly above and below the stack. A back press and a
 * touch both lead to startTransition with the same code.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.content.res.AssetManager
import android.graphics.RectF
import org.andengine.engine.Engine
import com.rentania.mpuzzle.android.game.data.DrawableInfo
import org.andengine.entity.scene.IOnSceneTouchListener
import org.andengine.entity.scene.Scene
import org.andengine.input.touch.TouchEvent
import app.ui.dialog.LayoutScene

class TutorialRotateScene(
    private val targetRect: RectF,
    context: Context,
    assetManager: AssetManager,
    engine: Engine,
    scene: LayoutScene,
    private val textureAtlasHolder: ResourceLoader
) : FadeScene(context, assetManager, engine), IOnSceneTouchListener {

    init {
        copyMatrixHelper(scene)
        // Registering itself routes this scene's touches to onSceneTouchEvent below.
        setOnSceneTouchListener(this)
        setFadeEnabled(false)
    }

    /**
     * Created at 0,0; populateScene positions it.
     */
    private fun createRotateIcon(): Sprite {
        return Sprite(
            0f, 0f,
            textureAtlasHolder.getResourceById("tutorial_rotate"),
            vertexBufferManager
        )
    }

    private fun createMessagePopup(): Sprite {
        val context = context5
        // This width caps each wrapped line, and the popup is then sized from the text's own
        // resulting width.
        val width = AppContextHolder.getInstance().getDimension(context, DimenIds5.popup_message_width)

        val anchorParams = AnchorParams(
            LineBreakMode.WORDS,
            width,
            Alignment.CENTER
        )

        val text = createStyledText(
            AppContextHolder.getInstance().getString(StringIds2.tutorial_rotation),
            StringResourceIds.popup_message_text,
            anchorParams
        )

        val popupBgId = DrawableIds4.popup_bg
        val defaultSize = DrawableInfo.of(context5, popupBgId)

        // Width is the drawable's horizontal padding plus the text width; the text is centered
        // against whatever height the created sprite reports.
        val popupSprite = createSpriteFromDrawableRes(
            popupBgId,
            defaultSize.horizontalPadding + text.width,
            0f,
            TextureOptions.DEFAULT
        )

        popupSprite.attachChild(text)
        // Vertical centering uses the popup's final height; e.g. a popup of 100 and text of 60
        // puts the text at y 20.
        text.setX(defaultSize.padding.left)
        text.setY((popupSprite.height - text.height) / 2)

        return popupSprite
    }

    private fun createContinueText(): TextEntity {
        val context = context5
        return createTextWithStyle(
            context.getString(StringIds2.tutorial_continue),
            StringResourceIds.popup_continue_text
        )
    }

    override fun populateScene() {
        super.populateScene()

        val rotateSprite = createRotateIcon()
        val popupSprite = createMessagePopup()
        val continueText = createContinueText()

        val context = context5
        val margin = AppContextHolder.getInstance().getDimension(context, DimenIds5.popup_message_margin_top)
        val continueTextMargin = AppContextHolder.getInstance().getDimension(context, DimenIds5.popup_continue_margin_top)

        // Full stack height: icon, margin, popup, margin, continue text.
        val totalHeight = rotateSprite.height +
                          margin +
                          popupSprite.height +
                          continueTextMargin +
                          continueText.height

        val offsetY = targetRect.top
        // Half the leftover goes above the stack; e.g. a rect height of 800 and a stack of 500
        // puts the icon 150 below the top, and a taller stack gives a negative value that starts
        // it above the top.
        val freeSpace = targetRect.height() - totalHeight

        // Each piece is centered on its own width, then placed below the previous one plus its
        // margin.
        rotateSprite.setX(targetRect.left + (targetRect.width() - rotateSprite.width) / 2)
        rotateSprite.setY(offsetY + freeSpace / 2)

        popupSprite.setX(targetRect.left + (targetRect.width() - popupSprite.width) / 2)
        popupSprite.setY(rotateSprite.y + rotateSprite.height + margin)

        continueText.setX(targetRect.left + (targetRect.width() - continueText.width) / 2)
        continueText.setY(popupSprite.y + popupSprite.height + continueTextMargin)

        attachChild(rotateSprite)
        attachChild(popupSprite)
        attachChild(continueText)
    }

    override fun onBackPressed(): Boolean {
        // Returning true consumes the back press; the transition is posted rather than started
        // inline.
        postRunnable { dismissScene(this) }
        return true
    }

    private fun dismissScene(scene: TutorialRotateScene) {
        scene.startTransition(532)
    }

    /**
     * Handles touch events within the scene.
     * Consumes every touch on this scene and starts transition 532 on touch action 1.
     */
    override fun onSceneTouchEvent(pScene: Scene, pSceneTouchEvent: TouchEvent): Boolean {
        // Touches delivered for any other scene are left unhandled.
        if (pScene != this) {
            return false
        }

        if (pSceneTouchEvent.action == 1) {
            startTransition(532)
        }

        return true
    }
}
