/*
 * Holds six fixed composable lambdas, each drawing one StepRewardCard inside a Box from the shared
 * mainPreview data. Every lambda reads the free card of steps[0] and the preview's claim flag. The
 * lambdas differ only in the fourth boolean: it is true in the three On lambdas and false in the
 * three Off ones.
 */
package com.evrito.feature.beldavex.presentation.main.ui.steps

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import com.evrito.feature.beldavex.presentation.main.mainPreview

// Shared composable contents that show the first step's free reward card from the preview data.
internal object ComposableSingletons {

    internal val freeCardOnFirst: @Composable () -> Unit = {
        Box {
            // Indexing at 0 throws when the preview's steps are empty, and the error shows when
            // the lambda is first composed.
            val freeCard = mainPreview.steps[0].freeCard
            val claimEnabled = mainPreview.isClaimEnabled
            StepRewardCard(0, freeCard, mainPreview.r, true, false, claimEnabled)
        }
    }

    internal val freeCardOnSecond: @Composable () -> Unit = {
        Box {
            val freeCard = mainPreview.steps[0].freeCard
            val claimEnabled = mainPreview.isClaimEnabled
            StepRewardCard(0, freeCard, mainPreview.r, true, false, claimEnabled)
        }
    }

    internal val freeCardOnThird: @Composable () -> Unit = {
        Box {
            val freeCard = mainPreview.steps[0].freeCard
            val claimEnabled = mainPreview.isClaimEnabled
            StepRewardCard(0, freeCard, mainPreview.r, true, false, claimEnabled)
        }
    }

    internal val freeCardOffFirst: @Composable () -> Unit = {
        Box {
            val freeCard = mainPreview.steps[0].freeCard
            val claimEnabled = mainPreview.isClaimEnabled
            // This is the same call as in the On lambdas, except that the fourth argument is
            // false.
            StepRewardCard(0, freeCard, mainPreview.r, false, false, claimEnabled)
        }
    }

    internal val freeCardOffSecond: @Composable () -> Unit = {
        Box {
            val freeCard = mainPreview.steps[0].freeCard
            val claimEnabled = mainPreview.isClaimEnabled
            StepRewardCard(0, freeCard, mainPreview.r, false, false, claimEnabled)
        }
    }

    internal val freeCardOffThird: @Composable () -> Unit = {
        Box {
            val freeCard = mainPreview.steps[0].freeCard
            val claimEnabled = mainPreview.isClaimEnabled
            // All six lambdas are fields of a singleton object, created once and shared by every
            // caller.
            StepRewardCard(0, freeCard, mainPreview.r, false, false, claimEnabled)
        }
    }
}
