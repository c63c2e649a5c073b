/*
 * Holds four composable lambdas as object properties: two draw a reward icon at the shared coin
 * size, and two render BriteVelScreen with a fresh default RewardState.
 */
package com.evrito.feature.britevel.presentation

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.resources5.DimenRes
import com.rentania.mpuzzle.android.DrawableResourceIds

internal object ComposableSingletons {
    //Composable lambdas
    val coinIconLambda = @Composable { modifier: Modifier ->
        FlyItem(
            modifier = modifier.size(
                dimensionResource(DimenRes.reward_coin_size)
            ),
            iconRes = DrawableResourceIds.coin_icon
        )
    }

    /**
     * Uses the same size resource as the coin lambda; only the drawable differs.
     */
    val magnetLambda = @Composable { modifier: Modifier ->
        FlyItem(
            modifier = modifier.size(
                dimensionResource(DimenRes.reward_coin_size)
            ),
            iconRes = DrawableResourceIds.magnet_border
        )
    }

    /**
     * The default state means zero counts and SHOW_REWARDS, and the visibility flag is false here.
     */
    val screenNotFinishedLambda = @Composable {
        BriteVelScreen(
            state = RewardState(),
            isVisible = false
        )
    }


    val screenFinishedLambda = @Composable {
        BriteVelScreen(
            state = RewardState(),
            isVisible = true
        )
    }
}
