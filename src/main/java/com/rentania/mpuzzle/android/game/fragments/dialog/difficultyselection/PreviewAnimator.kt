/*
 * Plays the entrance of a preview BitmapShimmerFrame. The frame fades, rotates and slides in on
 * both axes, starting from positions, angles and alpha values set in resources. It then starts the
 * shimmer and moves horizontally back to its resting offset. Every number is read through
 * AppContext from dimension or integer resources, so tuning happens there. Pixel dimensions are
 * turned into floats for the view's translation properties.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import app.resources.DimensionIds
import app.resources.IntegerValues
import com.rentania.utils.AppContext
import com.rentania.utils.BitmapShimmerFrame

internal object PreviewAnimator {

    fun animatePreview(view: BitmapShimmerFrame){
        val context = view.context

        // The first slide ends at leftMarginAnimationEnd plus this offset, and the second move
        // pulls back by it; for example, start -300, end 40 and offset 25 give -300 to 65, then 65
        // to 40.
        val leftMarginOffset = AppContext.getInstance()
            .getDimensionPixelSize(context,
                DimensionIds.dialog_difficulty_selection_animated_preview_left_margin_animation_end_offset
            ).toFloat()
        val leftMarginAnimationStart = AppContext.getInstance()
            .getDimensionPixelSize(context,
                DimensionIds.dialog_difficulty_selection_animated_preview_left_margin_animation_start
            ).toFloat()
        val leftMarginAnimationEnd = AppContext.getInstance()
            .getDimensionPixelSize(context,
                DimensionIds.dialog_difficulty_selection_animated_preview_left_margin_animation_end
            ).toFloat()

        // Duration of the second horizontal move, the one that settles the view after the shimmer
        // starts.
        val translationXDuration2 = AppContext.getInstance()
            .getInteger(context,
                IntegerValues.dialog_difficulty_selection_animated_preview_translation_x2_animation_duration
            ).toLong()
        val translationXDuration1 = AppContext.getInstance()
            .getInteger(context,
                IntegerValues.dialog_difficulty_selection_animated_preview_translation_x1_animation_duration
            ).toLong()

        val topMarginAnimationStart = AppContext.getInstance()
            .getDimensionPixelSize(context,
                DimensionIds.dialog_difficulty_selection_animated_preview_top_margin_animation_start
            ).toFloat()
        val topMarginAnimationEnd = AppContext.getInstance()
            .getDimensionPixelSize(context,
                DimensionIds.dialog_difficulty_selection_animated_preview_top_margin_animation_end
            ).toFloat()

        val translationYDuration = AppContext.getInstance()
            .getInteger(context,
                IntegerValues.dialog_difficulty_selection_animated_preview_translation_y_animation_duration
            ).toLong()

        // Alpha and angle values are read as floats from IntegerValues ids through getFloat.
        val alphaAnimationStart = AppContext.getInstance()
            .getFloat(context,
                IntegerValues.dialog_difficulty_selection_animated_preview_alpha_animation_start)
        val alphaAnimationEnd = AppContext.getInstance()
            .getFloat(context,
                IntegerValues.dialog_difficulty_selection_animated_preview_alpha_animation_end)
        // Holds the alpha fade's duration, read from the alpha duration resource and used only for
        // that fade.
        val leftMarginFinal = AppContext.getInstance()
            .getInteger(context,
                IntegerValues.dialog_difficulty_selection_animated_preview_alpha_animation_duration
            ).toLong()

        val angleAnimationStart = AppContext.getInstance()
            .getFloat(context,
                IntegerValues.dialog_difficulty_selection_animated_preview_angle_animation_start)
        val angleAnimationEnd = AppContext.getInstance()
            .getFloat(context,
                IntegerValues.dialog_difficulty_selection_animated_preview_angle_animation_end)
        val angleAnimationDuration = AppContext.getInstance()
            .getInteger(context,
                IntegerValues.dialog_difficulty_selection_animated_preview_angle_animation_duration
            ).toLong()

        // Alpha and rotation ease in and out, while both translations use the accelerating
        // interpolator, so the slides speed up until they stop.
        val decel = AccelerateDecelerateInterpolator()
        val accel = AccelerateInterpolator()

        // The four animators start together, each with its own duration; explicit start values
        // make the view jump to the resource start positions even if it was shown before.
        AnimatorSet().run {
            //appear
            playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, *floatArrayOf(alphaAnimationStart, alphaAnimationEnd)).apply {
                    interpolator = decel
                    duration = leftMarginFinal
                },
                ObjectAnimator.ofFloat(view, View.ROTATION, *floatArrayOf(angleAnimationStart, angleAnimationEnd)).apply {
                    interpolator = decel
                    duration = angleAnimationDuration
                },
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, *floatArrayOf(topMarginAnimationStart, topMarginAnimationEnd)).apply {
                    interpolator = accel
                    duration = translationYDuration
                },
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, *floatArrayOf(leftMarginAnimationStart, leftMarginOffset + leftMarginAnimationEnd)).apply {
                    interpolator = accel
                    duration = translationXDuration1
                    // Only the horizontal slide has a listener, so the shimmer and settle move are
                    // timed by translationXDuration1 alone and may begin while fade, rotation or
                    // vertical slide still run.
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // view.animate() starts its translation on its own, from wherever the
                            // first slide left translationX.
                            view.startShimmerAnimation()
                            //move
                            view.animate().translationX(leftMarginAnimationEnd).setDuration(translationXDuration2)
                        }
                    })
                }
            )
            start()
        }
    }

}
