/*
 * A content-free layout that takes its size from the modifier alone through SpacerMeasurePolicy.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.SpacerMeasurePolicy

/**
 * NonRestartableComposable gives it no restart scope of its own, so it recomposes only when its
 * caller does.
 */
@Composable
@NonRestartableComposable
internal fun Spacer(modifier: Modifier) {
    Layout(
        measurePolicy = SpacerMeasurePolicy,
        modifier = modifier,
    )
}
