/*
 * Exposes three composable lambdas that each draw HeaderProgress inside a Box aligned to the top
 * start, using five fields read from the shared mainPreview. The three renderers have identical
 * bodies, so the lambdas differ only in name.
 */
package beldavex.header

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.evrito.feature.beldavex.presentation.main.mainPreview

/**
 * Progress render lambdas.
 *
 * Each one renders the header progress from the main preview state.
 */
internal object HeaderProgressComposables {
    @Composable
    private fun renderProgressDefault() {
        Box(contentAlignment = Alignment.TopStart) {
            // The arguments are positional, so their order must match the parameter order of
            // HeaderProgress. They are read from mainPreview each time this composes.
            HeaderProgress(mainPreview.nextStepIndex, mainPreview.stepPoints, mainPreview.stepTarget, mainPreview.stepProgress, mainPreview.r)
        }
    }

    @Composable
    private fun renderProgressPlain() {
        Box(contentAlignment = Alignment.TopStart) {
            HeaderProgress(mainPreview.nextStepIndex, mainPreview.stepPoints, mainPreview.stepTarget, mainPreview.stepProgress, mainPreview.r)
        }
    }

    @Composable
    private fun renderProgressAlt() {
        Box(contentAlignment = Alignment.TopStart) {
            HeaderProgress(mainPreview.nextStepIndex, mainPreview.stepPoints, mainPreview.stepTarget, mainPreview.stepProgress, mainPreview.r)
        }
    }

    /**
     * Each lambda wraps a private renderer, so code outside the object can pass it around as a
     * composable function value.
     */
    val progressLambda1: @Composable () -> Unit = { renderProgressDefault() }
    val progressLambda2: @Composable () -> Unit = { renderProgressPlain() }
    val progressLambda3: @Composable () -> Unit = { renderProgressAlt() }
}
