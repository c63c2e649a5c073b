/*
 * Four composables draw single StepItem rows from the shared mainPreview object, so every render
 * reads the same steps list, index, flags and resources, and any change to mainPreview shows up in
 * all of them. Two of them pick steps[0] and two pick steps[1]. The object holds no state of its
 * own, so the functions can be called in any order.
 */
package com.evrito.feature.beldavex.presentation.main.ui.steps

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.evrito.feature.beldavex.presentation.main.mainPreview

/**
 * Each function renders one StepItem from mainPreview inside a top-start Box, with
 * mainPreview's step index, tutorial flag and premium flag, as Steps passes them.
 */
internal object StepItemComposables {
    @Composable
    fun renderStepZero() {
        // The Box gets the bare Modifier companion, so it adds no padding or fixed size and only
        // sets how the StepItem is aligned.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            StepItem(
                item = mainPreview.steps[0],
                currentIndex = mainPreview.stepIndex,
                isTutorial = mainPreview.tutorialModel.isTutorialEnabled,
                isPremium = mainPreview.hasPremium,
                resources = mainPreview.r,
            )
        }
    }

    @Composable
    fun renderStepOne() {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // This needs at least two preview steps. currentIndex is fixed at 0 here, while the step-zero
            // renders pass stepIndex.
            StepItem(
                item = mainPreview.steps[1],
                currentIndex = 0,
                isTutorial = mainPreview.tutorialModel.isTutorialEnabled,
                isPremium = mainPreview.hasPremium,
                resources = mainPreview.r,
            )
        }
    }

    @Composable
    fun renderStepZeroAlt() {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // This passes the same arguments as renderStepZero, so both produce identical output
            // from the same mainPreview values.
            StepItem(
                item = mainPreview.steps[0],
                currentIndex = mainPreview.stepIndex,
                isTutorial = mainPreview.tutorialModel.isTutorialEnabled,
                isPremium = mainPreview.hasPremium,
                resources = mainPreview.r,
            )
        }
    }

    @Composable
    fun renderStepOneAlt() {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            // Unlike renderStepOne, this passes mainPreview.stepIndex, so the second step is drawn
            // against the preview's own current index rather than a fixed 0.
            StepItem(
                item = mainPreview.steps[1],
                currentIndex = mainPreview.stepIndex,
                isTutorial = mainPreview.tutorialModel.isTutorialEnabled,
                isPremium = mainPreview.hasPremium,
                resources = mainPreview.r,
            )
        }
    }
}
