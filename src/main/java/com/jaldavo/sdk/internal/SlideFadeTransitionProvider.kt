/*
 * Computes the start and end animation values for views that appear or disappear, using the
 * per-event style and direction in SceneConfig. An appearing view starts from a state built from
 * the Appear settings and ends at alpha 1 with zero translation. A disappearing view starts from
 * AdAnimationValues(view) and ends at a state built from the Disappear settings with the direction
 * reversed. Fade sets alpha 0 at the current translation, while Slide offsets the view by its
 * measured width or height.
 */
package com.jaldavo.sdk.internal

import android.view.View

internal class SlideFadeTransitionProvider(
    private val params: SceneConfig
): ViewStateSource {

    /**
     * Slide with a null direction, and any other or null style, falls back to
     * AdAnimationValues(view).
     */
    private fun stateFor(
        view: View, animationStyle: TransitionType?, direction: ScreenSide?
    ): AdAnimationValues {
        when (animationStyle) {
            TransitionType.Fade -> {
                return AdAnimationValues(
                    alpha = 0f,
                    translateX = view.translationX,
                    translateY = view.translationY
                )
            }
            TransitionType.Slide -> {
                direction?.let {
                    return slideOffset(view, it)
                }
                return AdAnimationValues(view)
            }
            else -> {
                return AdAnimationValues(view)
            }
        }
    }

    private fun slideOffset(view: View, where: ScreenSide): AdAnimationValues {

        // The horizontal offset is one measured width: with width 300, Left gives 300, Right gives
        // -300, and any other side keeps the current translationX.
        var tx: Float = view.measuredWidth.toFloat()
        when (where) {
            ScreenSide.Left -> tx = tx
            ScreenSide.Right -> tx = -tx
            else -> tx = view.translationX
        }

        // The vertical offset works the same way with height: Top gives +height, Bottom gives
        // -height, and any other side keeps translationY. Alpha stays unchanged.
        var ty: Float = view.measuredHeight.toFloat()
        when (where) {
            ScreenSide.Top -> ty = ty
            ScreenSide.Bottom -> ty = -ty
            else -> ty = view.translationY
        }

        return AdAnimationValues(
            alpha = view.alpha, translateX = tx, translateY = ty
        )
    }

    override fun getEnterState(view: View, eventType: VisibilityEvent): AdAnimationValues {
        when (eventType) {
            VisibilityEvent.Disappear -> return AdAnimationValues(view)
            VisibilityEvent.Appear -> {
                // With no config entry for Appear, the style and direction are null, so stateFor
                // falls back to AdAnimationValues(view).
                return params.animationParams[eventType].let {
                    stateFor(view, it?.style, it?.direction)
                }
            }
        }
    }

    override fun getExitState(view: View, eventType: VisibilityEvent): AdAnimationValues {
        when (eventType) {
            VisibilityEvent.Appear ->
                return AdAnimationValues(
                    alpha = 1f,
                    translateX = 0f,
                    translateY = 0f
                )
            VisibilityEvent.Disappear -> {
                return params.animationParams[eventType].let {
                    val style = it?.style
                    // The direction is reversed before use, so a Disappear set to Left computes
                    // the Right offset, -width.
                    val negDir = it?.direction?.opposite()

                    stateFor(view,style, negDir)
                }
            }
        }
    }
}
