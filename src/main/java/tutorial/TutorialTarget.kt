/*
 * Target found by its key, given as an Android Rect with a shape and pixel padding.
 */
package tutorial

import android.graphics.Rect

data class TutorialTarget(
    val key: String,
    val rect: Rect,
    val shape: TargetShape,
    val paddingPx: Float = 0f
)
