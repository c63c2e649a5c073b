/*
 * Builds a ComposeView hosting the given composable under MaterialTheme, letting view-based
 * layouts embed Compose UI.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

internal fun createView(context: Context, content: @Composable (Modifier) -> Unit): ComposeView {
    return ComposeView(context).apply {
        setContent {
            MaterialTheme {
                // The content receives a fill-max-size modifier so it fills the view.
                content(Modifier.fillMaxSize())
            }
        }
    }
}
