/*
 * Renders the Steps composable inside a top-start Box for tooling previews, three times over with
 * the same arguments. Inside with(mainPreview), each preview takes the step list, current index,
 * progress, grand-reward state, premium flag, l, r and colors from mainPreview. It adds a new
 * TutorialModel and passes isClaimEnabled as isGrandPrizeUnlocked.
 */
package com.evrito.feature.beldavex.presentation.main.ui.steps

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.evrito.feature.beldavex.presentation.main.mainPreview
import tutorial.TutorialModel

/**
 * Previews of [Steps] built from the main preview data.
 */
object StepsComposableSingletons {

    /**
     * Takes no parameters, so every input must come from the mainPreview receiver opened by with.
     */
    @Preview
    @Composable
    private fun renderStepsPreviewOne() {
        // All inputs except the tutorial model come from mainPreview. Its l and r are passed as
        // the localization and resources.
        with(mainPreview) {
            // TopStart pins Steps to the top corner on the layout's start side, which is the left
            // in left-to-right layouts.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // The grand prize shows as unlocked exactly when mainPreview has isClaimEnabled
                // set.
                Steps(
                    items = steps,
                    currentIndex = stepIndex,
                    progress = totalProgress,
                    grandRewardState = grandRewardState,
                    isPremium = hasPremium,
                    l = l,
                    r = r,
                    colors = colors,
                    tutorialModel = TutorialModel(),
                    isGrandPrizeUnlocked = isClaimEnabled,
                )
            }
        }
    }

    /**
     * Passes the same arguments as the first preview, so editing mainPreview changes all three.
     */
    @Preview
    @Composable
    private fun renderStepsPreviewTwo() {
        with(mainPreview) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // The TutorialModel is built here, not read from mainPreview.
                Steps(
                    items = steps,
                    currentIndex = stepIndex,
                    progress = totalProgress,
                    grandRewardState = grandRewardState,
                    isPremium = hasPremium,
                    l = l,
                    r = r,
                    colors = colors,
                    tutorialModel = TutorialModel(),
                    isGrandPrizeUnlocked = isClaimEnabled
                )
            }
        }
    }

    /**
     * Also mirrors the first preview and has the same dependence on mainPreview.
     */
    @Preview
    @Composable
    private fun renderStepsPreviewThree() {
        with(mainPreview) {
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Has no trailing comma after the last argument, like the second preview.
                Steps(
                    items = steps,
                    currentIndex = stepIndex,
                    progress = totalProgress,
                    grandRewardState = grandRewardState,
                    isPremium = hasPremium,
                    l = l,
                    r = r,
                    colors = colors,
                    tutorialModel = TutorialModel(),
                    isGrandPrizeUnlocked = isClaimEnabled
                )
            }
        }
    }
}
