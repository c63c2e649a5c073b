package com.evrito.feature.beldavex.presentation.main.ui.steps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.res.ids.dr
import app.resources2.Dimens
import com.evrito.feature.beldavex.presentation.main.GrandRewardState
import com.evrito.feature.beldavex.presentation.main.MainLocalization
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.MainScreenEvent

/**
 * Item has a fixed width and takes the full height it is given, so the grand prize sits in a
 * column of known width. The default onEvent drops every event, so the item can be placed without
 * a handler.
 */
@Composable
internal fun GrandPrizeItem(
    l: MainLocalization,
    r: MainResources,
    grandRewardState: GrandRewardState,
    isGrandPrizeUnlocked: Boolean,
    isTutorial: Boolean,
    isPremium: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (MainScreenEvent) -> Unit = ::ignoreItemClick,
) {
    Box(
        modifier = modifier
            .width(dr(Dimens.main_grand_prize_item_w))
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // The offset is applied after centering, so main_grand_prize_y moves the prize up or down
        // from the center of the box.
        GrandPrize(
            l = l,
            r = r,
            state = grandRewardState,
            hasGoldenTicket = isPremium,
            tutorialEnabled = isTutorial,
            enabled = isGrandPrizeUnlocked,
            modifier = Modifier
                .align(Alignment.Center)
                .offset(y = dr(Dimens.main_grand_prize_y)),
            onEvent = onEvent
        )
    }
}

private fun ignoreItemClick(it: MainScreenEvent) = Unit
