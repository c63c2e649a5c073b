/*
 * Holds a snapshot of a view's alpha and X and Y translation.
 */
package com.jaldavo.sdk.internal

import android.view.View

internal data class AdAnimationValues(
    val alpha: Float,
    val translationX: Float,
    val translationY: Float,
) {
    constructor(view: View) : this(view.alpha, view.translationX, view.translationY)
}
