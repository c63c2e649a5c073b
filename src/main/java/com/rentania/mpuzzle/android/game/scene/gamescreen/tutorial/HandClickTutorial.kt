/*
 * Builds an animated hand sprite from a tiled atlas, attaches it to the game screen at a given z
 * index, and plays a click hint. The hint is an optional delay, a fade-in, and then frame
 * animation. createSprite must run before startClickAnimation or stopClickAnimation, because both
 * use the lateinit sprite. Stopping hides the sprite and clears its modifiers, and starting again
 * resets visibility and alpha, so the two can alternate.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.tutorial

import org.andengine.entity.modifier.AlphaModifier
import org.andengine.entity.modifier.DelayModifier
import org.andengine.entity.modifier.SequenceEntityModifier
import org.andengine.opengl.texture.TextureOptions
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory
import app.scene.GameScreen
import app.sprite.animated.AnimatedSprite
import app.ui.dialog.ElementBuilderScene
import com.rentania.utils.ModifierListenerAdapter
import org.andengine.util.modifier.IModifier
import org.andengine.entity.IEntity

internal class HandClickTutorial(val gameArea: GameScreen, val zIndex: Int) {
    private lateinit var handClickAnimatedSprite: AnimatedSprite

    private fun createHandSprite(scene: ElementBuilderScene, size: Float,
                                 positionX: Float, positionY: Float): AnimatedSprite {
        val atlas = BitmapTextureAtlas(scene.engine.textureManager, 640, 930, TextureOptions.g)
        // Cuts the atlas into 2 columns by 3 rows, six frames that match the six entries in
        // clickFrameDurations.
        val clickFrames = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, scene.assetManager,
            "atlases/hand_click.png", 0, 0, 2, 3)
        // Loads the atlas before the sprite is built on its regions.
        atlas.load()
        return AnimatedSprite(positionX, positionY, size, size, clickFrames,
            scene.vertexBufferObjectManager)
    }

    fun createSprite(size: Float, positionX: Float, positionY: Float): AnimatedSprite {
        handClickAnimatedSprite = createHandSprite(gameArea, size, positionX, positionY)
        // Starts transparent so nothing shows until startClickAnimation fades it in.
        handClickAnimatedSprite.alpha = 0.0f
        handClickAnimatedSprite.setZIndex(zIndex)
        gameArea.attachChild(handClickAnimatedSprite)
        return handClickAnimatedSprite
    }

    fun startClickAnimation(needStartDelay: Boolean = true, onAnimationStartedAction: () -> Unit = {}) {
        // Clears any earlier run and restores visibility and zero alpha, which makes a call after
        // stopClickAnimation start cleanly.
        handClickAnimatedSprite.clearEntityModifiers()
        handClickAnimatedSprite.isVisible = true
        handClickAnimatedSprite.alpha = 0.0f
        // With the default delay, frames start about 3.3 s after the call: 3 s of waiting plus 0.3
        // s of fade-in.
        val delayModifier = DelayModifier(if (needStartDelay) 3.0f else 0.0f)
        val alphaModifier = AlphaModifier(0.3f, 0.0f, 1.0f)

        val action = StartedActionListener(onAnimationStartedAction)
        // The callback fires when the fade-in begins, that is, after the delay and not at the time
        // of the call.
        alphaModifier.addModifierListener(action)

        val sequenceModifier = SequenceEntityModifier(delayModifier, alphaModifier)
        sequenceModifier.addModifierListener(object : ModifierListenerAdapter<IEntity>() {
            override fun onModifierFinished(modifier: IModifier<IEntity>, item: IEntity) {
                // The frame animation starts only once the sprite is fully visible.
                handClickAnimatedSprite.animate(clickFrameDurations)
            }
        })

        handClickAnimatedSprite.registerEntityModifier(sequenceModifier)
    }

    fun stopClickAnimation() {
        handClickAnimatedSprite.stopAnimation()
        handClickAnimatedSprite.clearEntityModifiers()
        handClickAnimatedSprite.isVisible = false
    }

    private class StartedActionListener(private val onAnimationStartedAction: () -> Unit) : ModifierListenerAdapter<IEntity>() {

        override fun onModifierStarted(modifier: IModifier<IEntity>, item: IEntity) {
            onAnimationStartedAction()
        }
    }

    companion object {
        /**
         * Five quick 80 ms frames, then a 700 ms hold on the last one: 1100 ms per cycle.
         */
        private val clickFrameDurations = longArrayOf(80, 80, 80, 80, 80, 700)
    }
}
