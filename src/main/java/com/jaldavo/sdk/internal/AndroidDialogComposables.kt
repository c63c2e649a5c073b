/*
 * Holds one reusable composable lambda that draws nothing when invoked.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

object AndroidDialogComposables {
    // Empty dialog content
    val dialogContentLambda: @Composable () -> Unit =
        { }
}
