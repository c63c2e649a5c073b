/*
 * Builds a full-screen loading overlay entity. attachSprites layers an optional background skin, a
 * centred default image (over a dark full-screen rectangle when backgroundSkin is null) and an
 * optional decor skin, and showLoadingUi later adds a caption and a progress bar that setProgress
 * drives. fadeOut tweens the overlay's alpha to zero, then hides it and queues its detachment on
 * the scene. attachSprites must run before releaseTextures, which reads the lateinit default
 * sprite.
 */
package com.jaldavo.sdk.internal

import java.io.File
import org.andengine.util.modifier.IModifier
import org.andengine.entity.Entity as AnimatedView
import app.scene3.SceneNode

class LoadingScreen(
    private val scene: RequestContext,
    private val skin: File?,
    private val backgroundSkin: File?
) : AnimatedView() {

    private var textLabel: TextEntity? = null
    private var progressBar: ClippedProgressBar? = null
    private var skinBackgroundSprite: Sprite? = null
    private var skinSprite: Sprite? = null
    private val context get() = scene.context5
    private lateinit var iLovePuzzlesSprite: Sprite

    private fun createProgressBar(): ClippedProgressBar {
        val screenWidth = scene.camera.width
        val screenHeight = scene.camera.height

        val progressBarBackground: Sprite = scene.createSpriteFromDrawableRes(
            DrawableIds4.loading_progress_bg,
            0f, 0f,
            TextureOptions.DEFAULT
        )
        val progressBar: Sprite = scene.createSpriteFromDrawableRes(
            DrawableIds4.loading_progress,
            0f, 0f,
            TextureOptions.DEFAULT
        )

        val progressBarMarginBottom = ResourceUtils.getDimensionPixelSize(context, DimenIds5.cut_pieces_progress_margin_bottom)

        return ClippedProgressBar(progressBarBackground, progressBar).apply {
            // x centres the bar background horizontally, e.g. screen width 1080 and background
            // width 400 give 340; y is the margin subtracted from screenHeight.
            translate(screenWidth / 2f - progressBarBackground.width / 2f, screenHeight - progressBarMarginBottom)
        }
    }

    private fun createTextLabel(smoothAppearance: Boolean): TextEntity {
        val screenWidth = scene.camera.width
        val screenHeight = scene.camera.height
        val params = AnchorParams(LineBreakMode.NONE, 0f, Alignment.CENTER, 0f)
        val textMarginBottom = ResourceUtils.getDimension(context, DimenIds5.cut_pieces_text_margin_bottom)

        return scene.createStyledText(
            context.getString(StringIds2.cut_pieces),
            StringResourceIds.cut_pieces_text,
            params
        ).apply {
            setColor(lightColor)
            // Centres the caption using its measured width, e.g. (1080 - 200) / 2 = 440.
            translate((screenWidth - width) / 2, screenHeight - textMarginBottom)
            if (smoothAppearance) {
                // Alpha must be zero before the tween is built, because the tween takes the
                // current alpha as its start value.
                alpha = 0f
                // Fade in after a one second delay
                registerModifier(ModifierGroup(DelayModifier2(1f), FloatTween(0.3f, alpha, 1f)))
            }
        }
    }

    private fun createDefaultSprite(screenWidth: Float, screenHeight: Float, setDefaultBackground: Boolean): Sprite {
        // The dark rectangle covers the whole camera area and is attached before the default
        // image, so it sits beneath it.
        if (setDefaultBackground) {
            val rect = GamePanelBase(
                0f,
                0f,
                screenWidth,
                screenHeight,
                scene.vertexBufferManager
            )
            rect.setColor(darkColor)
            attachChild(rect)
        }
        // The default image is loaded into a fixed 256x64 texture at offset 0,0.
        val tb = TextureBuilder(scene.textureManager, 256, 64, TextureOptions.DEFAULT)
        tb.build()
        val texture = TextureFactory.createRegion(
            tb,
            scene.assets,
            "loading_i_love_puzzles.png",
            0,
            0
        )
        val x = (screenWidth / 2) - (texture.width / 2)
        val y = (screenHeight / 2) - (texture.height / 2)
        val sprite = Sprite(x, y, texture, scene.vertexBufferManager)
        // Scale is half the display density, e.g. density 3 gives 1.5; the position above was
        // computed from the unscaled size.
        sprite.setScale(context.resources.displayMetrics.density / 2)
        return sprite
    }

    private fun createSkinSprite(skin: File, screenWidth: Float, screenHeight: Float): Sprite {
        val bounds = DrawableBounds.of(skin)

        // Texture dimensions are nextPowerOfTwo of the image bounds rather than the raw bounds.
        val tb = TextureBuilder(
            scene.textureManager,
            MathUtils2.nextPowerOfTwo(bounds.width),
            MathUtils2.nextPowerOfTwo(bounds.height),
            TextureOptions.DEFAULT
        )
        tb.build()
        val textureRegion = ElementFactory.createLayer(
            tb,
            SkinPaths.resolve(skin),
            0,
            0
        )
        val sp = Sprite(
            (screenWidth / 2) - (textureRegion.width / 2),
            (screenHeight / 2) - (textureRegion.height / 2),
            textureRegion,
            scene.vertexBufferManager
        )
        val width = ResourceUtils.getDimension(context, DimenIds5.loading_panel_decor_width)
        val height = ResourceUtils.getDimension(context, DimenIds5.loading_panel_decor_height)
        // Fits the decor skin inside the configured box while keeping its aspect ratio, e.g. box
        // 400x300 and sprite 800x400 give min(0.5, 0.75) = 0.5.
        sp.setScale(minOf(width / sp.width, height / sp.height))
        return sp
    }

    private fun createBackgroundSkinSprite(skin: File, screenWidth: Float, screenHeight: Float): Sprite {
        val bounds = DrawableBounds.of(skin)

        val tb = TextureBuilder(
            scene.textureManager,
            MathUtils2.nextPowerOfTwo(bounds.width),
            MathUtils2.nextPowerOfTwo(bounds.height),
            TextureOptions.DEFAULT
        )
        tb.build()
        val textureRegion = ElementFactory.createLayer(
            tb,
            SkinPaths.resolve(skin),
            0,
            0
        )
        val sp = Sprite(
            (screenWidth / 2) - (textureRegion.width / 2),
            (screenHeight / 2) - (textureRegion.height / 2),
            textureRegion,
            scene.vertexBufferManager
        )
        // Scales the background to cover the screen but never enlarges it, e.g. screen 1080x1920
        // and sprite 2048x2048 give max(0.53, 0.94) = 0.94, while a 512x512 sprite gives 3.75,
        // capped at 1.
        sp.setScale(minOf(maxOf(screenWidth / sp.width, screenHeight / sp.height), 1f))
        return sp
    }

    /**
     * The tween always runs from 1 to 0 over 0.3 seconds, whatever the current alpha.
     */
    fun fadeOut(onEnd: () -> Unit) {
        registerModifier(
            FloatTween(
                0.3f,
                1f,
                0f,
                object : AnimationModifier.Listener {
                    override fun onModifierStarted(pModifier: IModifier<SceneNode>, pItem: SceneNode) {}
                    override fun onModifierFinished(pModifier: IModifier<SceneNode>, pItem: SceneNode) {
                        isVisible = false
                        // Detachment is deferred through postRunnable rather than done inside the
                        // modifier callback, and onEnd runs before that detach happens.
                        scene.postRunnable { this@LoadingScreen.detachSelf() }
                        onEnd()
                    }
                }
            )
        )
    }

    fun attachSprites() {
        val screenWidth = scene.camera.width
        val screenHeight = scene.camera.height
        // Both checks are required, so a missing path or a directory adds no background sprite.
        if (backgroundSkin?.exists() == true && backgroundSkin.isFile) {
            skinBackgroundSprite = createBackgroundSkinSprite(backgroundSkin, screenWidth, screenHeight).also {
                attachChild(it)
            }
        }
        // The dark backdrop depends only on backgroundSkin being null, so a non-null path that is
        // not an existing file gives neither a backdrop nor a background sprite.
        iLovePuzzlesSprite = createDefaultSprite(screenWidth, screenHeight, backgroundSkin == null).also {
            attachChild(it)
        }
        // The decor skin is attached last and drawn above the default image.
        if (skin?.exists() == true && skin.isFile) {
            skinSprite = createSkinSprite(skin, screenWidth, screenHeight).also {
                attachChild(it)
            }
        }
    }

    fun setProgress(progress: Float) {
        // Does nothing until showLoadingUi has created the bar.
        progressBar?.setProgress(progress)
    }

    fun showLoadingUi(smoothAppearance: Boolean) {
        // The null checks make repeated calls add nothing, so smoothAppearance only matters on the
        // first call.
        if (textLabel == null) {
            textLabel = createTextLabel(smoothAppearance).also {
                attachChild(it)
            }
        }
        if (progressBar == null) {
            progressBar = createProgressBar().also {
                attachChild(it)
            }
        }
    }

    fun releaseTextures() {
        // Throws if attachSprites has not run, since iLovePuzzlesSprite is lateinit.
        scene.textureManager.unloadTexture(iLovePuzzlesSprite.textureRegion.texture)
        skinBackgroundSprite?.let {
            scene.textureManager.unloadTexture(it.textureRegion.texture)
        }
        skinSprite?.let {
            scene.textureManager.unloadTexture(it.textureRegion.texture)
        }
    }

    // Applies the alpha to every child as well
    override fun setAlpha(pAlpha: Float) {
        // Only direct children receive the value, which is what lets fadeOut's tween on this
        // entity fade the sprites, caption and bar together.
        super.setAlpha(pAlpha)
        val z = childCount
        for (i in 0..<z) {
            getChild(i).alpha = pAlpha
        }
    }

    companion object {
        /**
         * Colours are 0 to 255 channel values divided by 255 into the 0 to 1 range.
         */
        private val darkColor = ColorPalette(5.0f / 255f, 35.0f / 255f, 56.0f / 255f)
        private val lightColor = ColorPalette(71.0f / 255f, 126.0f / 255f, 157.0f / 255f)
    }
}
