/*
 * Immutable record of a keyed rectangle, highlight shape and pixel padding.
 */
package com.jaldavo.sdk.internal

import android.graphics.Rect

data class TutorialTarget(
    val key: String,
    val rect: Rect,
    val shape: HighlightShape,
    val paddingPx: Float
)
