/*
 * Holds an alpha value and its Float animation spec; toString labels it Fade.
 */
package com.jaldavo.sdk.internal

internal data class FadeAnimation(val alpha: Float, val animationSpec: AnimationSpec2<Float>) {
    override fun toString(): String = "Fade(alpha=$alpha, animationSpec=$animationSpec)"
}
