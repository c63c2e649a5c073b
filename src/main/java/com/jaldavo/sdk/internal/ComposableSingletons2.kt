/*
 * Holds composable lambdas as single shared instances: one draws the sheet drag handle, the other
 * draws nothing.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

internal object ComposableSingletons2 {

    private val dragHandleLambda: @Composable () -> Unit = {
        SheetDefaults.dragHandle()
    }

    val modalBottomSheetLambda2: @Composable () -> Unit = {

    }
}
