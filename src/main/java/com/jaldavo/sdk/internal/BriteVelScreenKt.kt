/*
 * Plays a reward reveal: on first composition, if the state is SHOW_REWARDS, a timed sequence of
 * Animatables pops a red or blue box with a rotating white glow, shrinks it away and scales in one
 * card per nonzero reward. While the cards are shown, a tap anywhere sends Hover, and each card
 * reports its icon position in root coordinates. In FLY_REWARDS, those positions and two invisible
 * anchors in the top-end corner become the start and end points of FlyingItemsAnimation, drawn
 * with FlyItem. Animated values are read inside graphicsLayer blocks, so frames update layers
 * rather than recomposing.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Daily bonus reward screen: a reward box pops up with a rotating glow, gives way to the reward
 * cards, and the rewards of the cards then fly to the anchors in the top-end corner.
 */
@Composable
fun BriteVelScreen(
    state: RewardScreenState,
    visible: Boolean,
    onEvent: (Interaction) -> Unit = {},
) {
    // Child animations are launched in this composition-bound scope instead of being awaited, so
    // the LaunchedEffect body keeps running past each launch; these jobs are cancelled when the
    // screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The box starts invisible at a tenth of its size; its alpha snaps instead of fading, so the
    // pop comes from scale alone.
    val boxAlpha = remember { Animatable(0f) }
    val boxScale = remember { Animatable(0.1f) }

    // Glow and cards start fully transparent, and the cards at scale 0, so nothing of them shows
    // until the reveal.
    val glowAlpha = remember { Animatable(0f) }
    val cardsAlpha = remember { Animatable(0f) }
    val cardsScale = remember { Animatable(0f) }

    val infiniteTransition = rememberInfiniteTransition()
    // One full turn every 7000 ms with linear easing, repeated forever: a steady rate of about
    // 51.4 degrees per second, running even while glowAlpha is 0.
    val baseRotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(tween(7000, easing = LinearEasing)),
    )

    // Set by onGloballyPositioned to the first anchor's top-left corner in root coordinates; null
    // until the first layout pass.
    var toyBoxCenter by remember { mutableStateOf<Offset?>(null) }

    // Keyed on Unit, so it runs once per entry into composition and checks the state from that
    // first composition; later changes of animationState do not restart it.
    LaunchedEffect(Unit) {
        if (state.animationState == AnimationState.SHOW_REWARDS) {
            coroutineScope.launch {
                boxAlpha.snapTo(1f)

                boxScale.animateTo(
                    targetValue = 1.1f,
                    animationSpec = tween(1000, easing = FastOutLinearInEasing)
                )

                boxScale.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(300)
                )
            }
            coroutineScope.launch {
                glowAlpha.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = 300,
                    )
                )
            }

            // Only this delay suspends the effect, and it starts right after the first two
            // launches, so the exit begins 2000 ms in: the pop-in (1000 ms up to 1.1, then 300 ms
            // back to 1) ends at 1300 ms, leaving the box at rest for 700 ms.
            delay(2000L)

            // Exit grows to 1.1 in 400 ms, then shrinks to 0 in 600 ms, so the box is gone about
            // 3000 ms in; the alpha snap afterwards hides the zero-size layer.
            coroutineScope.launch {
                boxScale.animateTo(
                    targetValue = 1.1f,
                    animationSpec = tween(400, easing = FastOutLinearInEasing)
                )

                boxScale.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(600)
                )

                boxAlpha.snapTo(0f)
            }
            coroutineScope.launch {
                // The 900 ms delay starts the fade near 2900 ms, while the box is nearly gone, and
                // ends near 3150 ms.
                glowAlpha.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(durationMillis = 250, delayMillis = 900)
                )
            }
            coroutineScope.launch {
                // Cards appear at 2000 ms, together with the box exit: visible at once, growing
                // from 0 to 1.1 by 3000 ms and settling at 1 about 3250 ms in.
                cardsAlpha.snapTo(1f)
                cardsScale.animateTo(
                    targetValue = 1.1f,
                    animationSpec = tween(1000, easing = FastOutLinearInEasing)
                )
                cardsScale.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(250)
                )
            }

            // Sent about 2000 ms in, before the card animation ends, because launch does not
            // suspend.
            onEvent(Interaction.Focus)
        }
    }


    // Top-left corner of the second anchor, the end point of the coin flight.
    var boxAnchorInRoot by remember { mutableStateOf<Offset?>(null) }
    // Icon positions from the magnet and coin cards, the start points of the flights; each stays
    // null unless its card is composed and laid out in ON_CARDS_SHOWN.
    var cardOriginInRoot by remember {
        mutableStateOf<Offset?>(null)
    }
    var coinOriginInRoot by remember { mutableStateOf<Offset?>(null) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                // Taps in any other state do nothing, and indication = null removes the ripple
                // from this full-screen area.
                if (state.animationState == AnimationState.ON_CARDS_SHOWN) {
                    onEvent(Interaction.Hover)
                }
            }
    ) {
        // Invisible anchors the rewards fly to
        Row(
            modifier = Modifier
                .align(Alignment.TopEnd),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Target of the magnet flight.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(Color.Transparent)
                    .onGloballyPositioned { coords -> toyBoxCenter = coords.positionInRoot() }
            )
            // Target of the coin flight.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(Color.Transparent)
                    .onGloballyPositioned { coords -> boxAnchorInRoot = coords.positionInRoot() }
            )
            // A same-size box that reports no position and keeps the two anchors 40 dp in from the
            // end edge.
            Box(modifier = Modifier.size(40.dp))
        }

        if (state.animationState == AnimationState.ON_CARDS_SHOWN) {
            // The prompt shows only while the cards wait for a tap, the same state the click
            // handler checks; the shadow offset is in pixels, so its 1 dp is passed through
            // dpToPx.
            Text(
                text = stringResource(R.string.tutorial_continue),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = dimensionResource(R.dimen.reward_text_padding_bottom)),
                style = TextStyle(
                    fontSize = spResource(R.dimen.reward_text_size),
                    fontWeight = FontWeight.SemiBold,
                    color = colorResource(R.color.reward_bottom_text_color),
                    shadow = Shadow(
                        color = colorResource(android.R.color.black),
                        offset = Offset(dpToPx(1.dp), 0f),
                        blurRadius = 1f,
                    ),
                ),
            )
        }

        // The glow is drawn first so that it sits behind the box; both are centered in the same
        // Box.
        Box(modifier = Modifier.align(Alignment.Center)) {
            Image(
                painter = painterResource(R.drawable.shine_white),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(dimensionResource(R.dimen.reward_box_shine_white))
                    .graphicsLayer {
                        // Reading baseRotation and glowAlpha here updates only the layer each
                        // frame.
                        rotationZ = baseRotation
                        alpha = glowAlpha.value
                    },
            )
            // isRedBox picks the red or blue art; the size is fixed, and boxScale scales it about
            // its center, the default transform origin.
            Image(
                painter = painterResource(
                    if (state.isRedBox) R.drawable.reward_box_red else R.drawable.reward_box_blue
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(
                        dimensionResource(R.dimen.reward_box_w),
                        dimensionResource(R.dimen.reward_box_h),
                    )
                    .graphicsLayer {
                        scaleX = boxScale.value
                        scaleY = boxScale.value
                        alpha = boxAlpha.value
                    },
            )
        }

        // All cards share this one layer, so they scale and fade together.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .graphicsLayer {
                    scaleX = cardsScale.value
                    scaleY = cardsScale.value
                    alpha = cardsAlpha.value
                }
        ) {
            // A card is composed only for a positive count; with no magnets, cardOriginInRoot
            // stays null.
            if (state.magnetCount > 0) {
                // The tilt applies only when cardsCount is above 1; a single card stands upright
                // at the center.
                val rotation = if (state.cardsCount > 1) {
                    integerResource(R.integer.card_1_rotation).toFloat()
                } else {
                    0f
                }
                Card(
                    modifier = Modifier.rotate(rotation),
                    text = state.magnetCount.toString(),
                    iconRes = R.drawable.magnet_border,
                    animationState = state.animationState,
                    rewardIconPositionProvider = { position -> cardOriginInRoot = position },
                )
            }
            if (state.coinCount > 0) {
                val rotation = if (state.cardsCount > 1) {
                    integerResource(R.integer.card_2_rotation).toFloat()
                } else {
                    0f
                }
                // The start padding shifts the coin card sideways from the magnet card it
                // overlaps; padding comes after rotate, so it is rotated along with the card.
                val startPadding = if (state.cardsCount > 1) {
                    dimensionResource(R.dimen.card_2_padding)
                } else {
                    0.dp
                }
                Card(
                    modifier = Modifier
                        .rotate(rotation)
                        .padding(start = startPadding),
                    text = state.coinCount.toString(),
                    iconRes = R.drawable.coin_border,
                    animationState = state.animationState,
                    rewardIconPositionProvider = { position -> coinOriginInRoot = position },
                )
            }
        }
    }

    // The !! require that the matching origin and anchor were recorded earlier, and origins are
    // reported only in ON_CARDS_SHOWN, so this state has to come after that one.
    if (state.animationState == AnimationState.FLY_REWARDS) {
        if (state.coinCount > 0) {
            // The coin flight passes no count, so FlyingItemsAnimation's default applies; each
            // flight gets its own onFinished that sends FlyFinished, so with both rewards the
            // handler can receive it from both.
            FlyingItemsAnimation(
                from = coinOriginInRoot!!,
                to = boxAnchorInRoot!!,
                onFinished = { onEvent(Interaction.FlyFinished) },
            ) {
                FlyItem(iconRes = R.drawable.coin_border)
            }
        }
        if (state.magnetCount > 0) {
            // Magnets fly from the magnet icon to the first anchor, with count set to magnetCount.
            FlyingItemsAnimation(
                from = cardOriginInRoot!!,
                to = toyBoxCenter!!,
                count = state.magnetCount,
                onFinished = { onEvent(Interaction.FlyFinished) },
            ) {
                FlyItem(iconRes = R.drawable.magnet_border)
            }
        }
    }
}

/**
 * Builds one reward card: a fixed-size background, the reward icon at the top and the count text
 * at the bottom, inside the caller's modifier.
 */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    text: String = "100",
    iconRes: Int = R.drawable.magnet_border,
    animationState: AnimationState,
    rewardIconPositionProvider: (Offset) -> Unit,
) {
    Box(modifier = modifier) {
        Image(
            painter = painterResource(R.drawable.game_checkpoint_card_bg),
            contentDescription = null,
            modifier = Modifier.size(
                dimensionResource(R.dimen.reward_card_width),
                dimensionResource(R.dimen.reward_card_height),
            ),
        )
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .width(dimensionResource(R.dimen.card_icon_size))
                .align(Alignment.TopCenter)
                .padding(top = dimensionResource(R.dimen.card_icon_padding_top))
                .onGloballyPositioned { coords ->
                    // The icon position is only reported once the cards are fully shown
                    if (animationState == AnimationState.ON_CARDS_SHOWN) {
                        // The coordinates come after the top padding, so the reported point is the
                        // icon's own top-left; the callback fires again whenever its global
                        // position changes.
                        rewardIconPositionProvider(coords.positionInRoot())
                    }
                },
            contentScale = ContentScale.Fit,
        )
        // A white shadow 2 dp below the count, converted to pixels the same way as the prompt's
        // shadow.
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = dimensionResource(R.dimen.card_text_padding_bottom)),
            style = TextStyle(
                fontSize = spResource(R.dimen.card_text_size),
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.card_text_color),
                shadow = Shadow(
                    color = colorResource(android.R.color.white),
                    offset = Offset(0f, dpToPx(2.dp)),
                    blurRadius = 1f,
                ),
            ),
        )
    }
}

/**
 * Fills whatever size the flight animation gives it; clip = false lets the drawing extend past the
 * layer bounds, and Fit keeps the icon's aspect ratio within the box.
 */
@Composable
fun FlyItem(
    modifier: Modifier = Modifier,
    iconRes: Int,
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer { clip = false },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "coin",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
}
