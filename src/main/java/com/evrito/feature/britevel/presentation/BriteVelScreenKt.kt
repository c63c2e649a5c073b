/*
 * Plays a reward reveal: a box pops in over a rotating glow, then shrinks away while one or two
 * reward cards for magnets and coins scale up, and finally the reward icons fly to hidden targets
 * at the top right. The step in RewardState decides what is shown. The entry animation runs once,
 * and after its timed sequence it reports Dismiss through onEvent; taps send Claim, and finished
 * flights send Retry. Card reports its icon position during ON_CARDS_SHOWN and the top row reports
 * target positions; BriteVelScreen keeps both in remembered state so the FLY_REWARDS overlays can
 * start where the cards were. The last two functions render fixed sample states inside the theme.
 */
package com.evrito.feature.britevel.presentation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import resources.R
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToPx
import app.res.ids.dpToSp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * state.animationState is read by the one-shot entry effect and again on each recomposition, where
 * it gates taps, the continue label, card position reporting and the flying overlays.
 */
@Composable
fun BriteVelScreen(
    state: RewardState,
    isVisible: Boolean,
    onEvent: (BriteVelEvent) -> Unit = {}
) {
    val coroutineScope = rememberCoroutineScope()

    // The box starts invisible at 10% size, and only the SHOW_REWARDS path makes it visible and
    // grows it.
    val boxAlpha = remember { Animatable(0f) }
    val boxScale = remember { Animatable(0.1f) }

    val glowAlpha = remember { Animatable(0f) }

    // The cards start at alpha 0 and scale 0, so they stay hidden unless the entry effect reaches
    // its exit phase, which only follows SHOW_REWARDS.
    val cardsAlpha = remember { Animatable(0f) }
    val cardsScale = remember { Animatable(0f) }

    val infiniteTransition = rememberInfiniteTransition()
    // Makes one full turn every 7000 ms at constant speed and restarts at 0 each cycle; it runs in
    // every step, but the glow shows only while glowAlpha is above 0.
    val rotateShine by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 7000, easing = LinearEasing)
        )
    )

    // These are root-coordinate offsets that stay null until layout reports them; remember keeps
    // them across the step change into FLY_REWARDS.
    var coinsIconGlobalPosition by remember { mutableStateOf<Offset?>(null) }
    var coinsTargetGlobalPosition by remember { mutableStateOf<Offset?>(null) }
    var magnetIconGlobalPosition by remember { mutableStateOf<Offset?>(null) }
    var magnetTargetGlobalPosition by remember { mutableStateOf<Offset?>(null) }

    val interactionSource = remember { MutableInteractionSource() }

    // Keyed on Unit, so it runs once on entering composition and reads animationState only at that
    // moment; later step changes do not restart it.
    LaunchedEffect(Unit) {
        when (state.animationState) {
            RewardsStep.SHOW_REWARDS -> {
                // Each job is launched separately so the box pop, the glow fade-in and the 2000 ms
                // delay run together; the box takes 1000 + 300 = 1300 ms, so it rests at scale 1
                // for about 700 ms before the exit begins.
                coroutineScope.launch {
                    boxAlpha.snapTo(1f)
                    boxScale.animateTo(1.1f, tween(1000, easing = FastOutSlowInEasing))
                    boxScale.animateTo(1f, tween(300))
                }
                coroutineScope.launch {
                    glowAlpha.animateTo(1f, tween(300))
                }
                delay(2000)
            }

            else -> {
                // Any other starting step skips every animation, so the box and the cards keep
                // their initial zero alpha.
                return@LaunchedEffect
            }
        }

        // box shrinks away while the reward cards pop up
        coroutineScope.launch {
            boxScale.animateTo(1.1f, tween(400, easing = FastOutSlowInEasing))
            boxScale.animateTo(0f, tween(600))
            // Alpha is cut only after the scale has reached 0, so the hide happens once the box
            // has already shrunk to nothing.
            boxAlpha.snapTo(0f)
        }

        coroutineScope.launch {
            // The 900 ms delay keeps the glow up until the box's 1000 ms exit is nearly over; the
            // glow then fades in 250 ms and ends at 1150 ms.
            glowAlpha.animateTo(0f, tween(250, delayMillis = 900))
        }
        coroutineScope.launch {
            // The cards become visible at once but start from scale 0; they overshoot to 1.1 over
            // 1000 ms and settle at 1 over the next 250 ms, ending 250 ms after the box is gone.
            cardsAlpha.snapTo(1f)
            cardsScale.animateTo(1.1f, tween(1000, easing = FastOutSlowInEasing))
            cardsScale.animateTo(1f, tween(250))
        }

        // launch returns without waiting, so Dismiss is sent as the exit animations start, about
        // 2000 ms after the effect began.
        onEvent(BriteVelEvent.Dismiss)
    }

    // This is a full-screen click target with no ripple. Taps emit Claim only in ON_CARDS_SHOWN,
    // and because recomposition rebuilds the onClick lambda, it checks the current state.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (state.animationState == RewardsStep.ON_CARDS_SHOWN) {
                        onEvent(BriteVelEvent.Claim)
                    }
                }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // invisible targets the rewards fly to
        Row(
            modifier = Modifier.align(Alignment.TopEnd),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // All three slots share this size, so the magnet target sits 40 dp to the left of the
            // coin target; positionInRoot gives each slot's top-left corner.
            val boxSize: Dp = 40.dp
            Box(
                modifier = Modifier
                    .size(boxSize)
                    .background(Color.Transparent)
                    .onGloballyPositioned { coordinates ->
                        magnetTargetGlobalPosition = coordinates.positionInRoot()
                    }
            )
            Box(
                modifier = Modifier
                    .size(boxSize)
                    .background(Color.Transparent)
                    .onGloballyPositioned { coordinates ->
                        coinsTargetGlobalPosition = coordinates.positionInRoot()
                    }
            )
            // This third slot records no position; it keeps the coin target one slot away from the
            // right edge.
            Box(
                modifier = Modifier
                    .size(boxSize)
            )
        }

        // The continue prompt appears in the same step in which a tap counts as Claim.
        if (state.animationState == RewardsStep.ON_CARDS_SHOWN) {
            Text(
                text = stringResource(StringResourceIds.tutorial_continue),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = dimensionResource(R.dimen.reward_text_padding_bottom)),
                style = TextStyle(
                    color = colorResource(id = R.color.reward_bottom_text_color),
                    fontSize = dpToSp(R.dimen.reward_text_size),
                    fontWeight = FontWeight.W700,
                    shadow = Shadow(
                        color = colorResource(id = android.R.color.black),
                        offset = Offset(dpToPx(1.dp), 0f),
                        blurRadius = 1f
                    )
                ),
            )
        }

        Box(
            modifier = Modifier.align(Alignment.Center)
        ) {
            // The glow is drawn first, so the box image lies on top of it; graphicsLayer applies
            // rotation and alpha to drawing only, so layout does not change.
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(dimensionResource(R.dimen.reward_box_shine_white))
                    .graphicsLayer {
                        rotationZ = rotateShine
                        alpha = glowAlpha.value
                    },
                painter = painterResource(DrawableResourceIds.shine_white),
                contentDescription = null,
            )
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(
                        width = dimensionResource(R.dimen.reward_box_w),
                        height = dimensionResource(R.dimen.reward_box_h)
                    )
                    .graphicsLayer {
                        scaleX = boxScale.value
                        scaleY = boxScale.value
                        alpha = boxAlpha.value
                    },
                painter = painterResource(
                    if (state.isProgressFinished) {
                        DrawableResourceIds.reward_box_red
                    } else {
                        DrawableResourceIds.reward_box_blue
                    }
                ),
                contentDescription = null
            )
        }

        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .graphicsLayer {
                    scaleX = cardsScale.value
                    scaleY = cardsScale.value
                    alpha = cardsAlpha.value
                }
        ) {
            // These are plain locals rebuilt on each recomposition; with at most one card both
            // stay 0, so a single card sits upright in the center.
            var cardSpacing: Dp = 0.dp
            var cardRotation: Float = 0f

            // The magnet card is emitted first, so inside this Box the coin card draws over it.
            if (state.magnets > 0) {
                if (state.cardsCount > 1) {
                    cardRotation = integerResource(R.integer.card_1_rotation).toFloat()
                }

                Card(
                    modifier = Modifier.rotate(cardRotation),
                    animationState = state.animationState,
                    rewardIconPositionProvider = { position ->
                        magnetIconGlobalPosition = position
                    },
                    text = state.magnets.toString(),
                    iconRes = DrawableResourceIds.magnet_border
                )
            }
            if (state.coins > 0) {
                // This check uses cardsCount, not magnets, so a lone coin card is still rotated
                // and padded whenever cardsCount is above 1; with two cards, this fans it out from
                // the magnet card.
                if (state.cardsCount > 1) {
                    cardRotation = integerResource(R.integer.card_2_rotation).toFloat()
                    cardSpacing = dimensionResource(R.dimen.card_2_padding)
                }

                Card(
                    modifier = Modifier
                        .rotate(cardRotation)
                        .padding(start = cardSpacing),
                    animationState = state.animationState,
                    rewardIconPositionProvider = { position ->
                        coinsIconGlobalPosition = position
                    },
                    text = state.coins.toString(),
                    iconRes = DrawableResourceIds.coin_border
                )
            }
        }
    }
    // These overlays are emitted after the main Box, not inside it; each one needs both remembered
    // offsets, and its onFinished sends Retry through onEvent.
    if (state.animationState == RewardsStep.FLY_REWARDS) {
            // card 2: coins
            val coinsStart = coinsIconGlobalPosition
            val coinsEnd = coinsTargetGlobalPosition
            if (state.coins > 0 && coinsStart != null && coinsEnd != null) {
                // The overlay needs both positions to be recorded first. The icon position is set only
                // while Card sees ON_CARDS_SHOWN, and the target position is set after the row is
                // laid out. If either is still null, the overlay is not drawn.
                FlyingAnimationOverlay(
                    startOffset = coinsStart,
                    endOffset = coinsEnd,
                    onFinished = {
                        onEvent(BriteVelEvent.Retry)
                    }
                ) {
                    Image(
                        modifier = it,
                        painter = painterResource(DrawableResourceIds.coin_border),
                        contentDescription = "coin",
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit
                    )
                }
            }
            // card 1: magnets
            val magnetStart = magnetIconGlobalPosition
            val magnetEnd = magnetTargetGlobalPosition
            if (state.magnets > 0 && magnetStart != null && magnetEnd != null) {
                // Unlike the coin overlay, this one receives the magnet amount as count; the coin
                // overlay falls back to the parameter's default.
                FlyingAnimationOverlay(
                    startOffset = magnetStart,
                    endOffset = magnetEnd,
                    count = state.magnets,
                    onFinished = {
                        onEvent(BriteVelEvent.Retry)
                    }
                ) {
                    Image(
                        modifier = it,
                        painter = painterResource(DrawableResourceIds.magnet_border),
                        contentDescription = "magnet",
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit
                    )
                }
            }
    }
}

/**
 * Draws one reward card with background art, an icon at the top center and the amount text at the
 * bottom center, all sized from dimension resources; callers rotate and offset it through
 * modifier.
 */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    text: String = "100",
    iconRes: Int = DrawableResourceIds.magnet_border,
    animationState: RewardsStep,
    rewardIconPositionProvider: (Offset) -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            modifier = Modifier
                .size(
                    width = dimensionResource(R.dimen.reward_card_width),
                    height = dimensionResource(R.dimen.reward_card_height)
                ),
            painter = painterResource(DrawableResourceIds.game_checkpoint_card_bg),
            contentDescription = null
        )

        // The icon reports its top-left corner on every layout pass, but only while animationState
        // is ON_CARDS_SHOWN; in other steps the caller's stored value stays as it was.
        Image(
            modifier = Modifier
                .width(dimensionResource(R.dimen.card_icon_size))
                .align(Alignment.TopCenter)
                .padding(top = dimensionResource(R.dimen.card_icon_padding_top))
                .onGloballyPositioned { coords ->
                    if (animationState == RewardsStep.ON_CARDS_SHOWN) {
                        // This position comes from positionInRoot, like the top-row targets.
                        val global = coords.positionInRoot()
                        rewardIconPositionProvider(global)
                    }
                },
            painter = painterResource(iconRes),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )

        // The white shadow is shifted 2 dp downward, and dpToPx converts that because Offset takes
        // pixels.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = dimensionResource(R.dimen.card_text_padding_bottom)),
            style = TextStyle(
                color = colorResource(id = R.color.card_text_color),
                fontSize = dpToSp(R.dimen.card_text_size),
                fontWeight = FontWeight.W900,
                shadow = Shadow(
                    color = colorResource(id = android.R.color.white),
                    offset = Offset(0f, dpToPx(2.dp)),
                    blurRadius = 1f
                )
            )
        )
    }
}

/**
 * Fills whatever space the modifier gives it with the icon, scaled to fit; clip is set to false on
 * the layer so drawing is not cut to that area.
 */
@Composable
fun FlyItem(
    modifier: Modifier = Modifier,
    iconRes: Int
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer {
                clip = false
            },
        contentAlignment = Alignment.Center
    ) {
        Image(
            modifier = Modifier.fillMaxSize(),
            painter = painterResource(iconRes),
            contentDescription = "coin",
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * This sample starts at SHOW_REWARDS with both rewards and two cards, so the full reveal plays:
 * the box pop, then fanned magnet and coin cards.
 */
@Composable
fun BriteVelPhone() {
    MagicPuzzleTheme {
        BriteVelScreen(
            state = RewardState(
                magnets = 300,
                coins = 100,
                cardsCount = 2,
                isProgressFinished = false,
                animationState = RewardsStep.SHOW_REWARDS
            ),
            isVisible = true,
            onEvent = {}
        )
    }
}

/**
 * This sample starts at FLY_REWARDS with one card. The entry effect returns at once and no icon
 * positions are ever recorded, so the box and cards stay hidden and neither overlay is drawn.
 */
@Composable
fun BriteVelTablet() {
    MagicPuzzleTheme {
        BriteVelScreen(
            state = RewardState(
                magnets = 300,
                coins = 100,
                cardsCount = 1,
                isProgressFinished = false,
                animationState = RewardsStep.FLY_REWARDS
            ),
            isVisible = true,
            onEvent = {}
        )
    }
}
