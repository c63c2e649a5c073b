/*
 * Builds Animator objects for the checkpoint views held in a map keyed by checkpoint number, for
 * the caller to combine and start. No method here starts an animation. Each create method reads
 * view scale, translation or progress at the moment it is called, and several also change pivots,
 * visibility, scale or translation right away. The show and move-back animators on checkpointImage
 * share the offset and scale from the two private helpers, as do move-center and hide-blocked on
 * checkpointImageBlocked, so each pair ends and starts on the same values. A checkpoint number
 * missing from the map throws on its !! lookup.
 */
package app.checkpoint

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.core.view.isVisible
import com.rentania.utils.ViewAnimators

/**
 * Every checkpoint image flies to imageFlyTarget and is sized relative to it.
 * createProgressBarAnimator treats the map keys as 0 up to size - 1.
 */
class CheckpointAnimator(
    val checkpointViewsMap: Map<Int, CheckpointLabel>,
    val imageFlyTarget: View
) {

    companion object {
        /**
         * Writes the current animated int over the total: value 3 with total 10 shows "3/10".
         */
        private fun updateCounterText(textView: TextView, total: Int, animation: ValueAnimator) {
            textView.text = "${animation.animatedValue}/$total"
        }
    }

    /**
     * Width and height are divided as Float, so each ratio keeps its fraction before the 1.5
     * factor. Target 300 over image 200 gives 1.5, so the scale is 2.25. Target 150 over 200 gives
     * 0.75. A zero image width or height gives an infinite or NaN ratio, so the scale is 1.
     */
    private fun computeCheckpointScale(checkpointImage: View): Float {
        val xScale = imageFlyTarget.width.toFloat() / checkpointImage.width
        val yScale = imageFlyTarget.height.toFloat() / checkpointImage.height
        val scale = Math.min(xScale, yScale) * 1.5f
        return if (scale.isFinite()) scale else 1f
    }

    /**
     * View.x and y are the left and top edges plus the current translation, so the result is the
     * translation that puts the image's center on the target's center when the image starts
     * untranslated. With target x 500 and width 300, and image x 100 and width 100, offsetX is 500
     * - 100 + 200 / 2 = 500. The size difference uses integer division, so an odd difference drops
     * its half pixel.
     */
    private fun computeCheckpointOffset(checkpointImage: View): PointF {
        val offsetX = imageFlyTarget.x - checkpointImage.x +
                (imageFlyTarget.width - checkpointImage.width) / 2
        val offsetY = imageFlyTarget.y - checkpointImage.y +
                (imageFlyTarget.height - checkpointImage.height) / 2
        return PointF(offsetX, offsetY)
    }

    /**
     * For each checkpoint, the glow grows from its current scale to 1 while alpha rises from 0.4
     * to 1 over 200 ms. It then shrinks to 0 while alpha falls back to 0.4 over 800 ms. All
     * checkpoints run in parallel for about 1000 ms, and an empty list gives an empty set.
     */
    fun createCheckpointGlowAnimator(openedCheckpoints: List<Int>): Animator {
        val animations = mutableListOf<Animator>()
        for (checkpointNum in openedCheckpoints) {
            val checkpointView = checkpointViewsMap[checkpointNum]!!
            val glowView = checkpointView.progressBarGlow
            val showAnimation = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(glowView, View.SCALE_X, glowView.scaleX, 1f),
                    ObjectAnimator.ofFloat(glowView, View.SCALE_Y, glowView.scaleY, 1f),
                    ObjectAnimator.ofFloat(glowView, View.ALPHA, 0.4f, 1f)
                )
                duration = 200
            }

            val hideAnimation = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(glowView, View.SCALE_X, 1f, 0f),
                    ObjectAnimator.ofFloat(glowView, View.SCALE_Y, 1f, 0f),
                    ObjectAnimator.ofFloat(glowView, View.ALPHA, 1f, 0.4f)
                )
                duration = 800
            }

            animations.add(
                AnimatorSet().apply {
                    playSequentially(showAnimation, hideAnimation)
                }
            )
        }

        return AnimatorSet().apply {
            playTogether(animations)
        }
    }

    /**
     * This starts from the fixed scale that createMoveCheckpointCenterAnimator ends at, not from
     * the view's current scaleX, and leaves translation alone, so the image shrinks to nothing
     * where it already sits. No duration is set, so each child keeps the ValueAnimator default of
     * 300 ms.
     */
    fun createHideBlockedCheckpointAnimator(openedCheckpoint: Int): Animator {
        val checkpointView = checkpointViewsMap[openedCheckpoint]!!
        val blockedCheckpointImage = checkpointView.checkpointImageBlocked
        val scale = computeCheckpointScale(blockedCheckpointImage)
        val animations = mutableListOf<Animator>()
        animations.add(
            ObjectAnimator.ofFloat(blockedCheckpointImage, View.SCALE_X, scale, 0f)
        )
        animations.add(
            ObjectAnimator.ofFloat(blockedCheckpointImage, View.SCALE_Y, scale, 0f)
        )
        return AnimatorSet().apply {
            playTogether(animations)
        }
    }

    /**
     * Each box shrinks to 0.3, slides down and fades out, all at once over 400 ms.
     */
    fun createHideBoxAnimator(openedCheckpoints: List<Int>): Animator {
        val animations = mutableListOf<Animator>()
        for (checkpointNum in openedCheckpoints) {
            val checkpointView = checkpointViewsMap[checkpointNum]!!
            val box = checkpointView.box
            animations.add(
                ObjectAnimator.ofFloat(box, View.SCALE_X, box.scaleX, 0.3f)
            )
            animations.add(
                ObjectAnimator.ofFloat(box, View.SCALE_Y, box.scaleY, 0.3f)
            )
            // The end value is absolute, not relative to the current translation: a box 80 px tall
            // always ends at translationY 80.
            animations.add(
                ObjectAnimator.ofFloat(box, View.TRANSLATION_Y, box.translationY, box.height.toFloat())
            )
            animations.add(
                ObjectAnimator.ofFloat(box, View.ALPHA, box.alpha, 0f)
            )
        }

        return AnimatorSet().apply {
            playTogether(animations)
            duration = 400
        }
    }

    /**
     * Shrinks every label to zero from its current scale over 300 ms.
     */
    fun createHideLabelAnimator(openedCheckpoints: List<Int>): Animator {
        val animations = mutableListOf<Animator>()
        for (checkpointNum in openedCheckpoints) {
            val checkpointView = checkpointViewsMap[checkpointNum]!!
            val labelView = checkpointView.labelView
            animations.add(
                ObjectAnimator.ofFloat(labelView, View.SCALE_X, labelView.scaleX, 0f)
            )
            animations.add(
                ObjectAnimator.ofFloat(labelView, View.SCALE_Y, labelView.scaleY, 0f)
            )
        }

        return AnimatorSet().apply {
            playTogether(animations)
            duration = 300
        }
    }

    /**
     * Every checkpoint except the opened one has each of its currently visible images passed to
     * ViewAnimators.getHideAnimator. Images that are already hidden get no animator, so the set
     * can be empty.
     */
    fun createHideOtherImagesAnimator(openedCheckpoint: Int): Animator {
        val animations = mutableListOf<Animator>()
        for ((checkpointNum, checkpointView) in checkpointViewsMap) {
            if (checkpointNum != openedCheckpoint) {
                if (checkpointView.checkpointImage.isVisible) {
                    animations.add(ViewAnimators.getHideAnimator(checkpointView.checkpointImage))
                }

                if (checkpointView.checkpointImageBlocked.isVisible) {
                    animations.add(ViewAnimators.getHideAnimator(checkpointView.checkpointImageBlocked))
                }
            }
        }

        return AnimatorSet().apply {
            playTogether(animations)
        }
    }

    /**
     * The animator has no duration set, so it runs for the ValueAnimator default of 300 ms. The
     * text steps through whole numbers, counting down if from is greater than to: from 2 to 5 with
     * total 10 shows "2/10" through "5/10".
     */
    fun createIntChangeAnimator(from: Int, to: Int, total: Int, textView: TextView): Animator {
        return ValueAnimator.ofInt(from, to).apply {
            addUpdateListener { updateCounterText(textView, total, it) }
        }
    }

    /**
     * The scale starts at the computed value, not the current scaleX, which matches where
     * createShowCheckpointAnimator leaves the image. It then returns to its layout position and
     * natural size.
     */
    fun createMoveCheckpointBackAnimator(openedCheckpoint: Int): Animator {
        val checkpointView = checkpointViewsMap[openedCheckpoint]!!
        val checkpointImage = checkpointView.checkpointImage
        val scale = computeCheckpointScale(checkpointImage)
        val animations = mutableListOf<Animator>()
        animations.add(
            ObjectAnimator.ofFloat(checkpointImage, View.TRANSLATION_X, checkpointImage.translationX, 0f)
        )
        animations.add(
            ObjectAnimator.ofFloat(checkpointImage, View.TRANSLATION_Y, checkpointImage.translationY, 0f)
        )
        animations.add(
            ObjectAnimator.ofFloat(checkpointImage, View.SCALE_X, scale, 1f)
        )
        animations.add(
            ObjectAnimator.ofFloat(checkpointImage, View.SCALE_Y, scale, 1f)
        )

        return AnimatorSet().apply {
            playTogether(animations)
        }
    }

    /**
     * This moves checkpointImageBlocked, not checkpointImage, onto the target's center and
     * enlarges it to the computed scale over 500 ms.
     */
    fun createMoveCheckpointCenterAnimator(openedCheckpoint: Int): Animator {
        val checkpointView = checkpointViewsMap[openedCheckpoint]!!
        val checkpointImage = checkpointView.checkpointImageBlocked
        // The pivot is set at creation time to the view's center, so scaling grows around the
        // center that computeCheckpointOffset aligns with the target.
        checkpointImage.pivotX = checkpointImage.width / 2.0f
        checkpointImage.pivotY = checkpointImage.height / 2.0f
        val offset = computeCheckpointOffset(checkpointImage)
        val scale = computeCheckpointScale(checkpointImage)
        val animations = mutableListOf<Animator>()
        animations.add(
            ObjectAnimator.ofFloat(checkpointImage, View.TRANSLATION_X, checkpointImage.translationX, offset.x)
        )
        animations.add(
            ObjectAnimator.ofFloat(checkpointImage, View.TRANSLATION_Y, checkpointImage.translationY, offset.y)
        )
        animations.add(
            ObjectAnimator.ofFloat(checkpointImage, View.SCALE_X, checkpointImage.scaleX, scale)
        )
        animations.add(
            ObjectAnimator.ofFloat(checkpointImage, View.SCALE_Y, checkpointImage.scaleY, scale)
        )

        return AnimatorSet().apply {
            playTogether(animations)
            duration = 500
        }
    }

    /**
     * Bars run one after another from lastNextCheckpoint to nextCheckpoint inclusive. Each bar
     * before the last fills to 100 and the last goes to progress. With 1 and 3, progress 40 and
     * three views, bars 1 and 2 go to 100 and index 3 is skipped because it is not below the size.
     * If lastNextCheckpoint is greater than nextCheckpoint the range is empty.
     */
    fun createProgressBarAnimator(lastNextCheckpoint: Int, nextCheckpoint: Int, progress: Int): Animator {
        val animations = mutableListOf<Animator>()
        for (i in lastNextCheckpoint..nextCheckpoint) {
            if (i < checkpointViewsMap.size) {
                val toValue = if (i == nextCheckpoint) progress else 100
                val checkpointLabel = checkpointViewsMap[i]!!
                val progressBar = checkpointLabel.progressBar
                // The "progress" property is set through the bar's setter, starting from the
                // progress read now.
                animations.add(
                    ObjectAnimator.ofInt(progressBar, "progress", checkpointLabel.progressBar.progress, toValue)
                )
            }
        }

        return AnimatorSet().apply {
            playSequentially(animations)
        }
    }

    /**
     * The 800 ms duration applies to each of the two steps, so fading in and out takes 1600 ms.
     * With no opened checkpoints the returned set has no children.
     */
    fun createRainbowAnimator(rainbowView: View, openedCheckpoints: List<Int>): Animator {
        val animatorSet = AnimatorSet()
        if (openedCheckpoints.isNotEmpty()) {
            animatorSet.apply {
                playSequentially(
                    ObjectAnimator.ofFloat(rainbowView, View.ALPHA, 0.0f, 1.0f),
                    ObjectAnimator.ofFloat(rainbowView, View.ALPHA, 1.0f, 0.0f)
                )
                duration = 800
            }
        }
        return animatorSet
    }

    /**
     * At creation the image is made visible, centered on its pivot, shrunk to zero and moved onto
     * the target. The offset is read before that move. It then pops up to the computed scale over
     * 500 ms with an overshoot.
     */
    fun createShowCheckpointAnimator(openedCheckpoint: Int): Animator {
        val checkpointView = checkpointViewsMap[openedCheckpoint]!!
        val checkpointImage = checkpointView.checkpointImage
        val offset = computeCheckpointOffset(checkpointImage)
        checkpointImage.isVisible = true
        checkpointImage.pivotX = checkpointImage.width / 2.0f
        checkpointImage.pivotY = checkpointImage.height / 2.0f
        checkpointImage.scaleX = 0.0f
        checkpointImage.scaleY = 0.0f
        checkpointImage.translationX = offset.x
        checkpointImage.translationY = offset.y
        // The scale helper reads width and height, not scaleX, so zeroing the scale above does not
        // affect it.
        val scale = computeCheckpointScale(checkpointImage)
        val animations = mutableListOf<Animator>()
        animations.add(
            ObjectAnimator.ofFloat(checkpointImage, View.SCALE_X, checkpointImage.scaleX, scale)
        )
        animations.add(
            ObjectAnimator.ofFloat(checkpointImage, View.SCALE_Y, checkpointImage.scaleY, scale)
        )

        return AnimatorSet().apply {
            playTogether(animations)
            duration = 500
            interpolator = OvershootInterpolator()
        }
    }

    /**
     * Currency views become visible at scale 0 as soon as this is called, and grow to full size
     * over 300 ms once started.
     */
    fun createShowCurrencyAnimator(openedCheckpoints: List<Int>): Animator {
        val animations = mutableListOf<Animator>()
        for (checkpointNum in openedCheckpoints) {
            val checkpointView = checkpointViewsMap[checkpointNum]!!
            val currency = checkpointView.currency
            currency.isVisible = true
            currency.scaleX = 0.0f
            currency.scaleY = 0.0f
            animations.add(
                ObjectAnimator.ofFloat(currency, View.SCALE_X, currency.scaleX, 1f)
            )
            animations.add(
                ObjectAnimator.ofFloat(currency, View.SCALE_Y, currency.scaleY, 1f)
            )
        }

        return AnimatorSet().apply {
            playTogether(animations)
            duration = 300
        }
    }

    /**
     * Checkpoints above the opened one show their blocked image and those below show their normal
     * image. The opened checkpoint is left untouched.
     */
    fun createShowOtherCheckpoints(openedCheckpoint: Int): Animator {
        val animations = mutableListOf<Animator>()
        for ((checkpointNum, checkpointView) in checkpointViewsMap) {
            when {
                checkpointNum > openedCheckpoint -> {
                    animations.add(ViewAnimators.getShowAnimator(checkpointView.checkpointImageBlocked))
                }
                checkpointNum < openedCheckpoint -> {
                    animations.add(ViewAnimators.getShowAnimator(checkpointView.checkpointImage))
                }
            }
        }

        return AnimatorSet().apply {
            playTogether(animations)
            addListener(object : AnimatorListenerAdapter() {

                // The visibility swaps happen when the set starts rather than at creation, so
                // views keep their current state until then.
                override fun onAnimationStart(animation: Animator) {
                    for ((checkpointNum, checkpointView) in checkpointViewsMap) {
                        when {
                            checkpointNum > openedCheckpoint -> {
                                checkpointView.checkpointImage.isVisible = false
                                checkpointView.checkpointImageBlocked.isVisible = true
                            }
                            checkpointNum < openedCheckpoint -> {
                                checkpointView.checkpointImage.isVisible = true
                                checkpointView.checkpointImageBlocked.isVisible = false
                            }
                        }
                    }
                }
            })
        }
    }
}
