/*
 * Holds six composable lambdas, two for each grand reward status, and each one renders GrandPrize
 * inside a Box. Each lambda takes its first two arguments and its last flag from the shared
 * mainPreview value, so changing that value changes all six at once. The lambdas keep no state, so
 * no call order is needed.
 */
package com.evrito.feature.beldavex.presentation.main.ui.steps

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import com.evrito.feature.beldavex.data.GrandRewardStatus
import com.evrito.feature.beldavex.presentation.main.GrandRewardState
import com.evrito.feature.beldavex.presentation.main.mainPreview

// Grand prize step shown in a box for each reward status, using the main preview data
object GrandPrizeComposableSingletons {

    /**
     * The fourth argument is false only for NOT_AVAILABLE.
     */
    internal val notAvailableFirst: @Composable () -> Unit = {
        Box {
            GrandPrize(
                mainPreview.l,
                mainPreview.r,
                GrandRewardState(GrandRewardStatus.NOT_AVAILABLE, false),
                false,
                false,
                mainPreview.isClaimEnabled
            )
        }
    }

    internal val notAvailableSecond: @Composable () -> Unit = {
        Box {
            GrandPrize(
                mainPreview.l,
                mainPreview.r,
                GrandRewardState(GrandRewardStatus.NOT_AVAILABLE, false),
                false,
                false,
                mainPreview.isClaimEnabled
            )
        }
    }

    /**
     * AVAILABLE passes true as the fourth argument, while the fifth argument stays false, as it
     * does in every lambda here.
     */
    internal val availableFirst: @Composable () -> Unit = {
        Box {
            GrandPrize(
                mainPreview.l,
                mainPreview.r,
                GrandRewardState(GrandRewardStatus.AVAILABLE, false),
                true,
                false,
                mainPreview.isClaimEnabled
            )
        }
    }

    /**
     * This lambda passes the same arguments as availableFirst.
     */
    internal val availableSecond: @Composable () -> Unit = {
        Box {
            GrandPrize(
                mainPreview.l,
                mainPreview.r,
                GrandRewardState(GrandRewardStatus.AVAILABLE, false),
                true,
                false,
                mainPreview.isClaimEnabled
            )
        }
    }

    /**
     * COLLECTED uses the same booleans as AVAILABLE, so only the status tells these two renderings
     * apart.
     */
    internal val collectedFirst: @Composable () -> Unit = {
        Box {
            GrandPrize(
                mainPreview.l,
                mainPreview.r,
                GrandRewardState(GrandRewardStatus.COLLECTED, false),
                true,
                false,
                mainPreview.isClaimEnabled
            )
        }
    }

    /**
     * The second GrandRewardState value is false in all six lambdas.
     */
    internal val collectedSecond: @Composable () -> Unit = {
        Box {
            GrandPrize(
                mainPreview.l,
                mainPreview.r,
                GrandRewardState(GrandRewardStatus.COLLECTED, false),
                true,
                false,
                mainPreview.isClaimEnabled
            )
        }
    }
}
