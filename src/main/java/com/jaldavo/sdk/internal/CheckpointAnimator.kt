/*
 * Builds Android animators for a checkpoint progress display, looking up each checkpoint's views
 * by index in checkpointViewsMap. No method starts its animator, so the caller orders and starts
 * them. Pop-in, move-to-center, shrink and return all use computeScale and computeTranslation, so
 * they agree on one centered spot and one enlarged size over the fly-target. Several methods
 * change visibility, pivot or start scale as soon as they are called, while
 * createSwapVisibilityAnimator waits until its set starts. Each index lookup uses !!, so an index
 * missing from the map throws NullPointerException.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.PointF
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import app.checkpoint.CheckpointLabel

/**
 * Every factory method reads checkpointViewsMap, while imageFlyTarget only gives a position and
 * size to computeScale and computeTranslation and is never animated.
 */
internal class CheckpointAnimator(
    val checkpointViewsMap: Map<Int, CheckpointLabel>,
    private val imageFlyTarget: View,
) {

    /** Scale factor from the checkpoint view's size to the fly-target's size, times 1.5. */
    private fun computeScale(checkpoint: View): Float {
        // Float division keeps the fraction, then the result is scaled by 1.5. For a 300x200
        // target and a 100x80 view: min(3, 2.5) * 1.5 = 3.75. A zero-sized view gives scale 1.
        val scale = minOf(
            imageFlyTarget.width.toFloat() / checkpoint.width,
            imageFlyTarget.height.toFloat() / checkpoint.height,
        ) * 1.5f
        // minOf returns NaN if either ratio is NaN, which falls back to 1. A view with zero width
        // but nonzero height still gets the finite height ratio, because minOf picks the smaller
        // value over Infinity.
        return if (scale.isFinite()) scale else 1f
    }

    /** Translation that moves the given checkpoint view onto the fly-target, centered. */
    private fun computeTranslation(checkpoint: View): PointF {
        // The size difference is divided as Int before it joins the Float sum, so an odd
        // difference loses half a pixel: target x 100 width 300, checkpoint x 20 width 101 gives
        // 100 - 20 + 99 = 179.
        val tx = imageFlyTarget.x - checkpoint.x +
            (imageFlyTarget.width - checkpoint.width) / 2
        val ty = imageFlyTarget.y - checkpoint.y +
            (imageFlyTarget.height - checkpoint.height) / 2
        return PointF(tx, ty)
    }

    /**
     * Each opened checkpoint's glow grows from its current scale to 1 over 200 ms, then collapses
     * to 0 over 800 ms. All glows run in parallel, so the set lasts 1000 ms, and an empty list
     * gives an empty set.
     */
    fun createPulseAnimator(openedCheckpoints: List<Int>): Animator {
        val flashAnimators = mutableListOf<Animator>()
        for (i in openedCheckpoints) {
            val views = checkpointViewsMap[i]!!
            val glow = views.progressBarGlow

            // Expand (scale up + fade in)
            val expandSet = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(glow, View.SCALE_X, glow.scaleX, 1f),
                    ObjectAnimator.ofFloat(glow, View.SCALE_Y, glow.scaleY, 1f),
                    ObjectAnimator.ofFloat(glow, View.ALPHA, 0.4f, 1f),
                )
                // Setting duration on an AnimatorSet applies it to each child, so setting it on
                // the inner sets, not the outer one, keeps the 200/800 split.
                duration = 200
            }

            // Collapse (scale down + fade out)
            val collapseSet = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(glow, View.SCALE_X, 1f, 0f),
                    ObjectAnimator.ofFloat(glow, View.SCALE_Y, 1f, 0f),
                    ObjectAnimator.ofFloat(glow, View.ALPHA, 1f, 0.4f),
                )
                duration = 800
            }

            val flashSet = AnimatorSet().apply {
                playSequentially(expandSet, collapseSet)
            }
            flashAnimators.add(flashSet)
        }
        return AnimatorSet().apply { playTogether(flashAnimators) }
    }

    /**
     * Starts at the enlarged fly-target scale, where createMoveToCenterAnimator leaves the blocked
     * image, and shrinks to 0. No duration is set, so the platform default applies unless the
     * caller sets one.
     */
    fun createShrinkAnimator(openedCheckpoint: Int): Animator {
        val checkpointViews = checkpointViewsMap[openedCheckpoint]!!
        val box = checkpointViews.checkpointImageBlocked
        val scale = computeScale(box)
        val animators = mutableListOf<Animator>()
        animators.add(ObjectAnimator.ofFloat(box, View.SCALE_X, scale, 0f))
        animators.add(ObjectAnimator.ofFloat(box, View.SCALE_Y, scale, 0f))
        return AnimatorSet().apply { playTogether(animators) }
    }

    /**
     * Each box shrinks to 0.3, drops by its own unscaled height and fades out. Every box runs
     * together over 400 ms.
     */
    fun createDropOutAnimator(openedCheckpoints: List<Int>): Animator {
        val animators = mutableListOf<Animator>()
        for (i in openedCheckpoints) {
            val views = checkpointViewsMap[i]!!
            val box = views.box

            // Scale down
            animators.add(ObjectAnimator.ofFloat(box, View.SCALE_X, box.scaleX, 0.3f))
            animators.add(ObjectAnimator.ofFloat(box, View.SCALE_Y, box.scaleY, 0.3f))

            // Move down by its own height
            animators.add(
                ObjectAnimator.ofFloat(
                    box,
                    View.TRANSLATION_Y,
                    box.translationY,
                    box.height.toFloat(),
                )
            )

            // Fade out
            animators.add(ObjectAnimator.ofFloat(box, View.ALPHA, box.alpha, 0f))
        }

        return AnimatorSet().apply {
            playTogether(animators)
            duration = 400
        }
    }

    /**
     * Collapses each opened checkpoint's label to zero scale over 300 ms, starting from its
     * current scale.
     */
    fun createHideAnimator(openedCheckpoints: List<Int>): Animator {
        val animators = mutableListOf<Animator>()
        for (i in openedCheckpoints) {
            val views = checkpointViewsMap[i]!!
            val label = views.labelView
            animators.add(ObjectAnimator.ofFloat(label, View.SCALE_X, label.scaleX, 0f))
            animators.add(ObjectAnimator.ofFloat(label, View.SCALE_Y, label.scaleY, 0f))
        }
        return AnimatorSet().apply {
            playTogether(animators)
            duration = 300
        }
    }

    /**
     * Visibility is checked when the method is called, not when the set runs. A map holding only
     * the opened checkpoint gives an empty set.
     */
    fun createHideOthersAnimator(openedCheckpoint: Int): Animator {
        val animators = mutableListOf<Animator>()
        for ((index, views) in checkpointViewsMap) {
            if (index == openedCheckpoint) continue

            if (views.checkpointImage.visibility == View.VISIBLE) {
                animators.add(AnimationFactory.createFadeOutAnimator(views.checkpointImage))
            }
            if (views.checkpointImageBlocked.visibility == View.VISIBLE) {
                animators.add(AnimationFactory.createFadeOutAnimator(views.checkpointImageBlocked))
            }
        }

        return AnimatorSet().apply {
            playTogether(animators)
        }
    }

    /**
     * Shows the running value against the total, e.g. from 2 to 5 of 10 prints "2/10" through
     * "5/10". A from larger than to counts down. No duration is set, so the default applies.
     */
    fun createCounterAnimator(
        from: Int,
        to: Int,
        totalCheckpoints: Int,
        textView: TextView,
    ): Animator {
        return ValueAnimator.ofInt(from, to).apply {
            addUpdateListener { animation ->
                textView.text = "${animation.animatedValue}/$totalCheckpoints"
            }
        }
    }

    /**
     * Undoes pop-in: translation goes back to 0 and scale goes from the fly-target scale to 1.
     * Scale starts from the computed value, not from the current scaleX.
     */
    fun createReturnAnimator(openedCheckpoint: Int): Animator {
        val views = checkpointViewsMap[openedCheckpoint]!!
        val checkpoint = views.checkpointImage
        val scale = computeScale(checkpoint)
        val animators = mutableListOf<Animator>()
        animators.add(
            ObjectAnimator.ofFloat(
                checkpoint,
                View.TRANSLATION_X,
                checkpoint.translationX,
                0f,
            )
        )
        animators.add(
            ObjectAnimator.ofFloat(
                checkpoint,
                View.TRANSLATION_Y,
                checkpoint.translationY,
                0f,
            )
        )
        animators.add(ObjectAnimator.ofFloat(checkpoint, View.SCALE_X, scale, 1f))
        animators.add(ObjectAnimator.ofFloat(checkpoint, View.SCALE_Y, scale, 1f))
        return AnimatorSet().apply {
            playTogether(animators)
        }
    }

    fun createMoveToCenterAnimator(openedCheckpoint: Int): Animator {
        val views = checkpointViewsMap[openedCheckpoint]!!
        val blockedImage = views.checkpointImageBlocked

        // Pivot is set as soon as the method runs. Centering it makes the view grow around its
        // middle, so it stays on the target center that computeTranslation gives.
        blockedImage.pivotX = blockedImage.width / 2f
        blockedImage.pivotY = blockedImage.height / 2f

        val center = computeTranslation(blockedImage)
        val scale = computeScale(blockedImage)

        val animators = mutableListOf<Animator>()
        animators.add(
            ObjectAnimator.ofFloat(
                blockedImage,
                View.TRANSLATION_X,
                blockedImage.translationX,
                center.x,
            )
        )
        animators.add(
            ObjectAnimator.ofFloat(
                blockedImage,
                View.TRANSLATION_Y,
                blockedImage.translationY,
                center.y,
            )
        )
        animators.add(ObjectAnimator.ofFloat(blockedImage, View.SCALE_X, blockedImage.scaleX, scale))
        animators.add(ObjectAnimator.ofFloat(blockedImage, View.SCALE_Y, blockedImage.scaleY, scale))

        return AnimatorSet().apply {
            playTogether(animators)
            duration = 500
        }
    }

    /**
     * Example: lastNextCheckpoint 2, nextCheckpoint 4, progress 60 animates bars 2 and 3 to 100,
     * then bar 4 to 60, one after another. If lastNextCheckpoint is greater than nextCheckpoint,
     * the set is empty.
     */
    fun createProgressAnimator(
        lastNextCheckpoint: Int,
        nextCheckpoint: Int,
        progress: Int,
    ): Animator {
        val animators = mutableListOf<Animator>()

        // Animate ALL checkpoints from lastNextCheckpoint to nextCheckpoint inclusive:
        // - For completed checkpoints (before nextCheckpoint): animate to 100%
        // - For the current nextCheckpoint: animate to actual progress
        if (lastNextCheckpoint <= nextCheckpoint) {
            for (i in lastNextCheckpoint..nextCheckpoint) {
                // This bound treats keys as 0 until size. A key missing below size still reaches
                // !! and throws.
                if (i < checkpointViewsMap.size) {
                    val targetProgress = if (i == nextCheckpoint) progress else 100
                    val views = checkpointViewsMap[i]!!
                    // ObjectAnimator drives the "progress" property through the bar's setProgress.
                    // The start value is read at call time, so a later bar starts from its value
                    // at that moment, not after earlier bars finish.
                    val animator =
                        ObjectAnimator.ofInt(
                            views.progressBar,
                            "progress",
                            views.progressBar.progress,
                            targetProgress,
                        )
                    animators.add(animator)
                }
            }
        }

        return AnimatorSet().apply {
            playSequentially(animators)
        }
    }

    /**
     * Alpha goes 0 to 1, then back to 0. The 800 ms applies to each half, so the pulse lasts 1600
     * ms. With no opened checkpoints the set is empty and ends as soon as it starts.
     */
    fun createRainbowPulseAnimator(rainbowView: View, openedCheckpoints: List<Int>): Animator {
        return AnimatorSet().apply {
            if (openedCheckpoints.isNotEmpty()) {
                playSequentially(
                    ObjectAnimator.ofFloat(rainbowView, View.ALPHA, 0f, 1f),
                    ObjectAnimator.ofFloat(rainbowView, View.ALPHA, 1f, 0f),
                )
                duration = 800
            }
        }
    }

    fun createPopInAnimator(openedCheckpoint: Int): Animator {
        val views = checkpointViewsMap[openedCheckpoint]!!
        val checkpoint = views.checkpointImage
        val center = computeTranslation(checkpoint)

        // These settings take effect when the method is called, so the image sits collapsed at the
        // target center before the set starts.
        checkpoint.visibility = View.VISIBLE
        // Set pivot to center so scaling happens around center
        checkpoint.pivotX = checkpoint.width / 2f
        checkpoint.pivotY = checkpoint.height / 2f
        // Start with collapsed scale and translation to center
        checkpoint.scaleX = 0f
        checkpoint.scaleY = 0f
        checkpoint.translationX = center.x
        checkpoint.translationY = center.y

        // computeScale reads width and height, which scaleX and scaleY do not change, so setting
        // scale to 0 above does not affect the result.
        val scale = computeScale(checkpoint)
        val animators = mutableListOf<Animator>()
        animators.add(ObjectAnimator.ofFloat(checkpoint, View.SCALE_X, checkpoint.scaleX, scale))
        animators.add(ObjectAnimator.ofFloat(checkpoint, View.SCALE_Y, checkpoint.scaleY, scale))

        return AnimatorSet().apply {
            playTogether(animators)
            duration = 500
            // OvershootInterpolator carries the scale past the fly-target size before it settles
            // back.
            interpolator = OvershootInterpolator()
        }
    }

    /**
     * Each currency view is made visible but set to zero scale at call time, so it stays unseen
     * until the set grows it to 1 over 300 ms.
     */
    fun createScaleUpAnimator(openedCheckpoints: List<Int>): Animator {
        val animators = mutableListOf<Animator>()
        for (i in openedCheckpoints) {
            val views = checkpointViewsMap[i]!!
            val currency = views.currency
            currency.visibility = View.VISIBLE
            currency.scaleX = 0f
            currency.scaleY = 0f
            animators.add(ObjectAnimator.ofFloat(currency, View.SCALE_X, currency.scaleX, 1f))
            animators.add(ObjectAnimator.ofFloat(currency, View.SCALE_Y, currency.scaleY, 1f))
        }
        return AnimatorSet().apply {
            playTogether(animators)
            duration = 300
        }
    }

    /**
     * Checkpoints after the opened one fade in their blocked image, and those before fade in their
     * unlocked image. The opened checkpoint itself is left alone.
     */
    fun createSwapVisibilityAnimator(openedCheckpoint: Int): Animator {
        val animators = mutableListOf<Animator>()
        for ((index, views) in checkpointViewsMap) {
            if (index > openedCheckpoint) {
                animators.add(AnimationFactory.createFadeInAnimator(views.checkpointImageBlocked))
            } else if (index < openedCheckpoint) {
                animators.add(AnimationFactory.createFadeInAnimator(views.checkpointImage))
            }
        }
        return AnimatorSet().apply {
            playTogether(animators)
            addListener(
                object : AnimatorListenerAdapter() {
                    // Visibility is switched here at start, not when the method is called. The
                    // other variant becomes GONE at the same moment the fade-in begins.
                    override fun onAnimationStart(animation: Animator) {
                        for ((index, views) in checkpointViewsMap) {
                            if (index > openedCheckpoint) {
                                views.checkpointImage.visibility = View.GONE
                                views.checkpointImageBlocked.visibility = View.VISIBLE
                            } else if (index < openedCheckpoint) {
                                views.checkpointImage.visibility = View.VISIBLE
                                views.checkpointImageBlocked.visibility = View.GONE
                            }
                        }
                    }
                }
            )
        }
    }

    companion object
}
