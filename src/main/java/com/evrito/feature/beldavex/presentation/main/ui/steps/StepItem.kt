/*
 * Draws one column of a step progression: a premium reward card on top, a step badge in the middle
 * and a free reward card below. StepItem gives both cards the same step index. It wraps each
 * card's claim and positioning callbacks into MainScreenEvent values that carry the index, a
 * premium flag and the card, so the parent handler can tell the two cards apart. The badge
 * switches between a reached and a locked style by comparing currentIndex with the step's index.
 * Four previews render the reached and locked cases at phone and tablet sizes.
 */
package com.evrito.feature.beldavex.presentation.main.ui.steps

import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.res.ids.dr
import app.resources2.Dimens
import app.resources2.Drawables
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import coil3.compose.AsyncImage
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.MainScreenEvent
import com.evrito.feature.beldavex.presentation.main.StepRewardCard as RewardCardModel
import com.evrito.feature.beldavex.presentation.main.StepModel
import ui.modifiers.previewBackground
import ui.widget.TextWithStroke

/**
 * Both cards get isCurrentAvailableCard only while the tutorial runs and this step is the current
 * one. For example, with isTutorial true and currentIndex 2, step 2 marks both cards and step 3
 * marks neither. isAnimatingGrandClaim is always false here. onEvent defaults to a no-op, so the
 * previews need no handler.
 */
@Composable
internal fun StepItem(
    item: StepModel,
    currentIndex: Int,
    isTutorial: Boolean,
    isPremium: Boolean,
    resources: MainResources,
    onEvent: (MainScreenEvent) -> Unit = {},
) {
    // The width is a fixed dimension and the height fills the parent. The two weight(1f) boxes
    // split whatever height the badge leaves into equal halves, which keeps the badge midway
    // between the card areas.
    Column(
        modifier = Modifier
            .width(dr(Dimens.main_step_w))
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Read once so the rendered card and both event lambdas refer to the same object.
            val premiumCard = item.premiumCard
            // This card is aligned to the bottom of its box so it sits against the badge. Its
            // events pass true as the premium flag.
            StepRewardCard(
                pageIndex = item.index,
                card = premiumCard,
                r = resources,
                isPremiumCard = true,
                isCurrentAvailableCard = isTutorial && item.index == currentIndex,
                isAnimatingGrandClaim = false,
                modifier = Modifier.align(Alignment.BottomCenter),
                onClaimClick = { onEvent(MainScreenEvent.OnRewardClaimClick(item.index, true, premiumCard)) },
                onCardPositioned = { anchorBounds -> onEvent(MainScreenEvent.OnCardClick(item.index, true, premiumCard, anchorBounds)) },
                onUIAction = onEvent
            )
        }
        // Badge choice depends only on currentIndex, not on isTutorial or isPremium. A step counts as reached
        // once currentIndex equals or passes its index: with currentIndex 3, steps 0 to 3 get
        // StepIndex and step 4 gets the locked badge.
        if (currentIndex >= item.index) {
            // The reached badge is drawn from images in MainResources.
            StepIndex(item.index, resources, modifier = Modifier.align(Alignment.CenterHorizontally))
        } else {
            // The locked badge is drawn from a fixed drawable instead.
            StepIndexLocked(item.index, resources, modifier = Modifier.align(Alignment.CenterHorizontally))
        }
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The free card uses the same single read as the premium card, for the same reason.
            val freeCard = item.freeCard
            // This mirrors the premium card except for three things: the flag is false, the box's
            // top-start alignment applies, and a fixed y offset moves the card. The handler can
            // tell the two apart only through that flag.
            StepRewardCard(
                pageIndex = item.index,
                card = freeCard,
                r = resources,
                isPremiumCard = false,
                isCurrentAvailableCard = isTutorial && item.index == currentIndex,
                isAnimatingGrandClaim = false,
                modifier = Modifier.offset(y = dr(Dimens.main_step_reward_free_y)),
                onClaimClick = { onEvent(MainScreenEvent.OnRewardClaimClick(item.index, false, freeCard)) },
                onCardPositioned = { anchorBounds -> onEvent(MainScreenEvent.OnCardClick(item.index, false, freeCard, anchorBounds)) },
                onUIAction = onEvent
            )
        }
    }
}

/**
 * currentIndex equals the step index, so the reached badge with the number 1 is shown.
 */
@Composable
@Preview
fun StepItemPhone() = MagicPuzzleTheme {
    StepItem(
        item = StepModel(
            index = 1,
            premiumCard = RewardCardModel(),
            freeCard = RewardCardModel()
        ),
        currentIndex = 1,
        isTutorial = false,
        isPremium = true,
        resources = MainResources()
    )
}

@Composable
@Preview(device = Devices.TABLET)
fun StepItemTablet() = MagicPuzzleTheme {
    StepItem(
        item = StepModel(
            index = 1,
            premiumCard = RewardCardModel(),
            freeCard = RewardCardModel()
        ),
        currentIndex = 1,
        isTutorial = false,
        isPremium = true,
        resources = MainResources()
    )
}

/**
 * currentIndex 0 is below index 1, so the locked badge is shown.
 */
@Composable
@Preview
fun StepItemLockedPhone() = MagicPuzzleTheme {
    StepItem(
        item = StepModel(
            index = 1,
            premiumCard = RewardCardModel(),
            freeCard = RewardCardModel()
        ),
        currentIndex = 0,
        isTutorial = false,
        isPremium = false,
        resources = MainResources()
    )
}

@Composable
@Preview(device = Devices.TABLET)
fun StepItemLockedTablet() = MagicPuzzleTheme {
    StepItem(
        item = StepModel(
            index = 1,
            premiumCard = RewardCardModel(),
            freeCard = RewardCardModel()
        ),
        currentIndex = 0,
        isTutorial = false,
        isPremium = false,
        resources = MainResources()
    )
}

// Step zero uses its own background and shows no number.
@Composable
private fun StepIndex(
    index: Int,
    resources: MainResources,
    modifier: Modifier = Modifier,
) {
    // The box size matches StepIndexLocked, so switching badge styles does not move the cards
    // above or below.
    Box(
        modifier = modifier
            .width(dr(Dimens.main_step_index_bg_w))
            .height(dr(Dimens.main_step_index_bg_h)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The index picks only the background image. The box size is the same for every step.
        AsyncImage(
            model = if (index == 0) resources.stepIndexBgZero else resources.stepIndexBg,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().previewBackground(Color(0xFFFCF4D2))
        )
        // Because the check is index > 0, a negative index would also show no number, but it would
        // still get the regular background.
        if (index > 0) {
            Text(
                text = index.toString(),
                fontSize = Dimens.main_step_index_fs.dpToSp(),
                fontWeight = FontWeight.Bold,
                color = Color(0xFF9F5227),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = dr(Dimens.main_step_index_y))
            )
        }
    }
}

/**
 * Unlike StepIndex, this badge draws the number for index 0 too. It uses a bundled drawable
 * instead of an image from resources.
 */
@Composable
private fun StepIndexLocked(
    index: Int,
    resources: MainResources,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .width(dr(Dimens.main_step_index_bg_w))
            .height(dr(Dimens.main_step_index_bg_h)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The knob has its own locked dimensions and is centered at the top of the badge box.
        Image(
            painter = painterResource(Drawables.main_progress_bar_knob),
            contentDescription = null,
            modifier = Modifier
                .width(dr(Dimens.main_step_index_locked_bg_w))
                .height(dr(Dimens.main_step_index_locked_bg_h))
                .align(Alignment.TopCenter)
        )
        // The outlined number is centered horizontally and shifted down by its own offset so it
        // sits over the knob.
        TextWithStroke(
            text = index.toString(),
            fontSize = Dimens.main_step_index_locked_fs.dpToSp(),
            color = Color(0xFFCABDFF),
            strokeColor = Color(0xFF251864),
            strokeWidth = dr(Dimens.main_step_index_locked_stroke),
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = dr(Dimens.main_step_index_locked_y)),
            fontWeight = FontWeight.W800
        )
    }
}
