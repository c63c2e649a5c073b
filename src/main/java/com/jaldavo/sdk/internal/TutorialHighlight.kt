package com.jaldavo.sdk.internal

import android.graphics.Rect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.m
import tutorial.TutorialTarget

internal fun Modifier.tutorialHighlight(
    isTutorialEnabled: Boolean,
    key: String,
    shape: HighlightShape,
    paddingPx: Float = 0f,
    onEvent: (TutorialEvent) -> Unit,
): Modifier {
    // With tutorials off, the modifier is returned unchanged and no target is reported.
    if (!isTutorialEnabled) return this
    return this.then(
        m.a(Modifier) {
            val bounds = coordinateBounds(it)
            // Float bounds are truncated toward zero, e.g. 10.7 becomes 10.
            val rect = Rect(
                bounds.left.toInt(),
                bounds.top.toInt(),
                bounds.right.toInt(),
                bounds.bottom.toInt(),
            )
            onEvent(TutorialEvent.OnAddedTutorialTarget(TutorialTarget(key, rect, shape, paddingPx)))
        },
    )
}
