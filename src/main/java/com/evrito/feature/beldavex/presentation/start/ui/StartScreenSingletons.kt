/*
 * Provides two composable lambdas that render StartScreen with the same fixed sample StartState,
 * one with isEnabled true and one with false. Because they are vals on an object, each access
 * returns the same lambda instance.
 */
package com.evrito.feature.beldavex.presentation.start.ui

import androidx.compose.runtime.Composable
import com.evrito.feature.beldavex.presentation.start.StartState
import java.io.File

internal object StartScreenSingletons {
    /**
     * Each lambda only delegates to a private composable, so callers can use the rendering without
     * reaching those functions.
     */
    val selectedLambda: @Composable () -> Unit = { previewSelected() }
    val notSelectedLambda: @Composable () -> Unit = { previewNotSelected() }

    @Composable
    private fun previewSelected() {
        StartScreen(
            state = StartState(
                title = "Anniversary pass",
                imageStart = File(""),
                confetti = File(""),
                endDate = 0L
            ),
            isEnabled = true
        )
    }

    /**
     * Same state as previewSelected; only isEnabled differs, so the two previews show the effect of
     * that flag alone.
     */
    @Composable
    private fun previewNotSelected() {
        StartScreen(
            state = StartState(
                title = "Anniversary pass",
                imageStart = File(""),
                confetti = File(""),
                endDate = 0L
            ),
            isEnabled = false
        )
    }
}
