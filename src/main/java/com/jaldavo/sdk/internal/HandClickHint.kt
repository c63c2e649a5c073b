/*
 * Shows an animated hand sprite, cut from a 2 × 3 frame atlas, as a tap hint on the game screen.
 * attachHandClick must run first: it builds the sprite, stores it in a lateinit field and passes
 * it to gameArea.setParent at zero alpha. startAnimation then resets the sprite, makes it visible
 * and attaches a modifier group made of a delay and a tween, and the group's start plays the
 * frames. hideHandClick stops, resets and hides the sprite; it and startAnimation throw
 * UninitializedPropertyAccessException if no sprite was attached yet.
 */
package com.jaldavo.sdk.internal

import org.andengine.util.modifier.IModifier

class HandClickHint(private val gameArea: PuzzleGameScreen, private val zIndex: kotlin.Int) {

    /**
     * Calling this again builds a new texture and sprite and replaces the stored one.
     */
    fun attachHandClick(size: kotlin.Float, positionX: kotlin.Float, positionY: kotlin.Float): TimedSequenceAnimation {
        handClickAnimatedSprite = createHandSprite(gameArea, size, positionX, positionY)
        handClickAnimatedSprite.setAlpha(0.0.toFloat())
        handClickAnimatedSprite.setZIndex(zIndex)
        gameArea.setParent(handClickAnimatedSprite)

        return handClickAnimatedSprite
    }

    fun startAnimation(
        needStartDelay: Boolean = true,
        onAnimationStartedAction: () -> Unit = {}
    ) {
        handClickAnimatedSprite.reset2()
        handClickAnimatedSprite.setVisible(true)

        // With needStartDelay false the delay is 0.0F, so nothing holds back the group.
        val delay = DelayModifier2(if (needStartDelay) 3.0F else 0.0F)
        val handClickRotationModifier = FloatTween(0.3.toFloat(), 0f, 1f)

        // onAnimationStartedAction runs when the tween finishes, not when the group starts.
        handClickRotationModifier.addModifierListener(FinishListener(onAnimationStartedAction))

        val handClickAnimator = ModifierGroup(
            delay,
            handClickRotationModifier,
        )
        // Frame playback is started by the group's start callback, separately from the tween's
        // finish callback above.
        handClickAnimator.addModifierListener(object : ModifierListener<SceneEntity>() {
            override fun onModifierStarted(pModifier: IModifier<SceneEntity>, pItem: SceneEntity) {
                handClickAnimatedSprite.play(durations)
            }
        })

        handClickAnimatedSprite.attachChild(handClickAnimator)
    }

    fun hideHandClick() {
        handClickAnimatedSprite.stop()
        handClickAnimatedSprite.reset2()
        handClickAnimatedSprite.setVisible(false)
    }

    private fun createHandSprite(
        scene: RequestContext,
        size: kotlin.Float,
        positionX: kotlin.Float,
        positionY: kotlin.Float
    ): TimedSequenceAnimation {
        // With these constants each of the 2 × 3 cells is 640 / 2 = 320 by 930 / 3 = 310 px.
        val handClickTextureHintBuilder = TextureBuilder(
            scene.getEngine2().getTextureManager(),
            HAND_CLICK_IMAGE_WIDTH_PX, HAND_CLICK_IMAGE_HEIGHT_PX,
            UK4.g
        )
        val handClickSpriteTextureRegion = TextureFactory.createTiledFromAsset(
            handClickTextureHintBuilder,
            scene.assets,
            "atlases/${HAND_CLICK_IMAGE_NAME}",
            0,
            0,
            HAND_CLICK_HORIZONTAL_CELLS_COUNT,
            HAND_CLICK_VERTICAL_CELLS_COUNT
        )
        // The texture is loaded before the sprite is built from its region.
        handClickTextureHintBuilder.load()

        return TimedSequenceAnimation(
            positionX,
            positionY,
            size,
            size,
            handClickSpriteTextureRegion,
            scene.getVertexBufferManager()
        )
    }

    private lateinit var handClickAnimatedSprite: TimedSequenceAnimation

    companion object {
        private const val HAND_CLICK_IMAGE_NAME = "hand_click.png"
        private const val HAND_CLICK_HORIZONTAL_CELLS_COUNT = 2
        private const val HAND_CLICK_VERTICAL_CELLS_COUNT = 3
        private const val HAND_CLICK_IMAGE_WIDTH_PX = 640
        private const val HAND_CLICK_IMAGE_HEIGHT_PX = 930

        /**
         * Six entries, one per atlas cell; five of 80 and one of 700 add up to 1100.
         */
        private val durations = longArrayOf(80, 80, 80, 80, 80, 700)
    }

    private class FinishListener(private val callback: () -> Unit) :
        ModifierListener<SceneEntity>() {

        override fun onModifierFinished(pModifier: IModifier<SceneEntity>, pItem: SceneEntity) {
            callback()
        }
    }
}
