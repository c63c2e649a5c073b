/*
 * Builds and runs a loading screen as an AndEngine entity, using images read from files and app
 * assets. loadResources attaches an optional full-screen background from file, a centered brand
 * image from an asset, and an optional centered skin image from file. The children are attached in
 * that order. showCutPieces later adds a label and a progress bar once, and setCutPiecesProgress
 * passes values on to that bar. hide fades every direct child through the overridden setAlpha,
 * then detaches the layer from the scene. unloadResources frees the textures made in
 * loadResources, so it must follow it.
 */
package app.scene

import app.resource2.DimenResources
import app.resource2.DrawableResources
import app.resource2.StringResources
import app.resource2.StringResources2
import app.ui.dialog.ElementBuilderScene
import com.rentania.mpuzzle.android.game.data.DrawableInfo
import com.rentania.mpuzzle.android.game.utils.MathUtils
import com.rentania.utils.getResDimen
import com.rentania.utils.getResDimenPixel
import java.io.File
import kotlin.math.max
import kotlin.math.min
import org.andengine.util.modifier.IModifier
import org.andengine.entity.Entity
import org.andengine.entity.IEntity
import org.andengine.entity.modifier.AlphaModifier
import org.andengine.entity.modifier.DelayModifier
import org.andengine.entity.modifier.IEntityModifier
import org.andengine.entity.modifier.SequenceEntityModifier
import org.andengine.entity.primitive.Rectangle
import org.andengine.entity.sprite.Sprite
import org.andengine.entity.text.AutoWrap
import org.andengine.entity.text.Text
import org.andengine.entity.text.TextOptions
import org.andengine.opengl.texture.TextureOptions
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource
import org.andengine.opengl.texture.region.TextureRegionFactory
import org.andengine.util.HorizontalAlign
import org.andengine.util.color.Color

/**
 * skin and backgroundSkin may be null or point at a missing path; either case just leaves that
 * image out.
 */
class GameLoadingLayer(private val scene: ElementBuilderScene, private val skin: File?, private val backgroundSkin: File?) : Entity() {

    companion object{
        /**
         * Fixed RGB colors: the backdrop drawn behind the brand image when no background file is
         * given, and the label color.
         */
        private val defaultBackgroundColor = Color(0.019607844f, 0.13725491f, 0.21960784f)
        private val textColor = Color(0.2784314f, 0.49411765f, 0.6156863f)
    }

    /**
     * Read from the scene on every access rather than stored.
     */
    private val context
        get() = scene.context

    /**
     * Assigned only in loadResources; unloadResources reads it, so calling that first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var brandSprite: Sprite
    private var skinSprite: Sprite? = null
    private var backgroundSprite: Sprite? = null
    /**
     * These two stay null until showCutPieces creates them.
     */
    private var progressBar: ProgressBar2? = null
    private var cutPiecesText: Text? = null

    private fun createProgressBar(): ProgressBar2 {
        val width = scene.camera.width
        val height = scene.camera.height

        val progressBgRes = DrawableResources.loading_progress_bg
        val bgSprite = scene.createSpriteFromDrawableRes(progressBgRes, 0f, 0f, TextureOptions.g)
        val barSprite = scene.createSpriteFromDrawableRes(DrawableResources.loading_progress, 0f, 0f, TextureOptions.g)

        val marginBottom = getResDimenPixel(context, DimenResources.cut_pieces_progress_margin_bottom)

        // Centered horizontally, placed above the bottom edge of the screen
        return ProgressBar2(bgSprite, barSprite).apply {
            // Example: camera width 720 and background width 400 give x = 360 - 200 = 160.
            setPosition(width / 2f - bgSprite.width / 2, height - marginBottom)
        }
    }

    private fun createCutPiecesText(smoothAppearance: Boolean): Text {
        val width = scene.camera.width
        val height = scene.camera.height

        val textStyle = TextOptions(
            AutoWrap.NONE,
            0f,
            HorizontalAlign.CENTER,
            0f)

        // Read with getResDimen, while the progress bar margin uses getResDimenPixel.
        val marginBottom = getResDimen(context, DimenResources.cut_pieces_text_margin_bottom)

        val text = scene.createTextWithStyle(
            context.getString(StringResources.cut_pieces),
            StringResources2.cut_pieces_text,
            textStyle)

        return text.apply {
            setColor(textColor)
            // Centering uses the text's own measured width, so it holds for any string length.
            setPosition((width - this.width) / 2, height - marginBottom)
            if (smoothAppearance) {
                // Fade in after a short delay
                alpha = 0f
                // alpha was just set to 0, so this waits 1 s, then fades from 0 to 1 over 0.3 s.
                registerEntityModifier(SequenceEntityModifier(DelayModifier(1f), AlphaModifier(0.3f, alpha, 1f)))
            }
        }
    }

    private fun createBrandSprite(screenWidth: Float, screenHeight: Float, setDefaultBackground: Boolean): Sprite{
        // The rectangle is attached here, before the brand sprite is returned and attached, so it
        // draws beneath the brand image.
        if (setDefaultBackground) {
            val defaultBackground = Rectangle(0f, 0f, screenWidth, screenHeight, scene.vertexBufferObjectManager)
                .apply { this.color = defaultBackgroundColor }
            this@GameLoadingLayer.attachChild(defaultBackground)
        }
        // The fixed 256x64 atlas must hold the whole asset, because the region starts at 0,0.
        val atlas = BitmapTextureAtlas(scene.textureManager, 256, 64, TextureOptions.g).also { it.load() }
        val textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, scene.assetManager, "loading_i_love_puzzles.png", 0, 0)
        return Sprite(screenWidth / 2f - textureRegion.width / 2f, screenHeight / 2f - textureRegion.height / 2f, textureRegion, scene.vertexBufferObjectManager).apply {
            // Scale is half the display density: density 3 gives 1.5, and density 2 gives 1.
            setScale(context.resources.displayMetrics.density / 2f)
        }
    }

    private fun createSkinSprite(skin: File, screenWidth: Float, screenHeight: Float): Sprite {
        val info = DrawableInfo.getDrawableInfo(skin)
        // The atlas is sized from getNextPow2 of the image size, and the region placed at 0,0
        // takes the image's own size.
        val width = MathUtils.getNextPow2(info.width)
        val height = MathUtils.getNextPow2(info.height)

        val atlas = BitmapTextureAtlas(scene.textureManager, width, height, TextureOptions.g)
            .also { it.load() }
        val textureRegion = TextureRegionFactory.createFromSource(atlas, FileBitmapTextureAtlasSource.create(skin), 0, 0)

        val sprite = Sprite(
            screenWidth / 2f - textureRegion.width / 2,
            screenHeight / 2f - textureRegion.height / 2,
            textureRegion,
            scene.vertexBufferObjectManager)

        // Fit the skin into the decor panel bounds
        val maxWidth = getResDimen(context, DimenResources.loading_panel_decor_width)
        val maxHeight = getResDimen(context, DimenResources.loading_panel_decor_height)
        // Fits inside the decor panel and keeps the aspect ratio, scaling up as well as down: a
        // 400x300 image in a 200x200 panel gives min(0.5, 0.667) = 0.5, which makes it 200x150.
        sprite.setScale(min(maxWidth / sprite.width, maxHeight / sprite.height))
        return sprite
    }

    private fun createBackgroundSprite(skin: File, screenWidth: Float, screenHeight: Float): Sprite {
        val info = DrawableInfo.getDrawableInfo(skin)
        val width = MathUtils.getNextPow2(info.width)
        val height = MathUtils.getNextPow2(info.height)

        val atlas = BitmapTextureAtlas(scene.textureManager, width, height, TextureOptions.g)
            .also { it.load() }
        val textureRegion = TextureRegionFactory.createFromSource(atlas, FileBitmapTextureAtlasSource.create(skin), 0, 0)

        val sprite = Sprite(
            screenWidth / 2f - textureRegion.width / 2,
            screenHeight / 2f - textureRegion.height / 2,
            textureRegion,
            scene.vertexBufferObjectManager)
        // Cover the screen, but never scale the image up
        sprite.setScale(min(max(screenWidth / sprite.width, screenHeight / sprite.height), 1f))
        // Example: on a 1080x1920 screen, a 2000x2000 image gets max(0.54, 0.96) = 0.96 and covers
        // the screen. An 800x600 image would get 3.2, which is clamped to 1, so it stays 800x600.
        return sprite
    }

    fun hide(onEnd: ()->Unit)
    {
        // Fades from 1 to 0 over 0.3 s, and setAlpha copies each step to the children.
        registerEntityModifier(AlphaModifier(0.3f, 1f, 0f, object : IEntityModifier.IEntityModifierListener {
            override fun onModifierStarted(pModifier: IModifier<IEntity>, pItem: IEntity) {}

            override fun onModifierFinished(pModifier: IModifier<IEntity>, pItem: IEntity) {
                // Hides the layer at once, because the detach below only happens on a later
                // update.
                isVisible = false
                // The detach is deferred to the update thread instead of being done inside the
                // modifier callback; onEnd runs now, before the detach takes place.
                scene.runOnUpdateThread { scene.detachChild(this@GameLoadingLayer) }
                onEnd()
            }
        }))
    }

    fun loadResources(){
        val width = scene.camera.width
        val height = scene.camera.height
        // The image is used only when the path exists and is a regular file.
        if(backgroundSkin != null && backgroundSkin.exists() && backgroundSkin.isFile){
            backgroundSprite = createBackgroundSprite(backgroundSkin, width, height)
            this@GameLoadingLayer.attachChild(backgroundSprite)
        }
        // The default color is used only when backgroundSkin is null; a non-null path that fails
        // the check above gets neither that image nor the default color.
        brandSprite = createBrandSprite(width, height, backgroundSkin==null)
        this@GameLoadingLayer.attachChild(brandSprite)
        if(skin != null && skin.exists() && skin.isFile){
            skinSprite = createSkinSprite(skin, width, height)
            this@GameLoadingLayer.attachChild(skinSprite)
        }
    }

    /**
     * Copies the alpha to each direct child so that a fade on the layer reaches every image. This
     * replaces any alpha a child is animating, such as the label's fade-in.
     */
    override fun setAlpha(pAlpha: Float) {
        super.setAlpha(pAlpha)
        for (i in 0 until childCount) {
            val child = getChildByIndex(i)
            child.alpha = pAlpha
        }
    }

    fun setCutPiecesProgress(progress: Float){
        // Does nothing until showCutPieces has created the bar.
        progressBar?.progress = progress
    }

    fun showCutPieces(smoothAppearance: Boolean){
        // Each element is created only once; smoothAppearance counts only on the call that creates
        // the text.
        if (cutPiecesText == null) {
            cutPiecesText = createCutPiecesText(smoothAppearance)
            this.attachChild(cutPiecesText)
        }

        if (progressBar == null) {
            progressBar = createProgressBar()
            this.attachChild(progressBar)
        }
    }

    fun unloadResources(){
        // Unloads only the textures of the three sprites this class built its own atlases for.
        scene.textureManager.unloadTexture(brandSprite.textureRegion.texture)
        skinSprite?.let { scene.textureManager.unloadTexture(it.textureRegion.texture) }
        backgroundSprite?.let { scene.textureManager.unloadTexture(it.textureRegion.texture) }
    }
}
