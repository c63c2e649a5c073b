/*
 * Builds a reward screen: a gold card with a coin image, a description and a "get" button, an
 * invisible anchor at the top end, and an overlay that flies coins from the card's coin image to
 * that anchor. SollaVexRewardComposable holds two nullable offsets; RewardCard writes the coin
 * image's root position into one and the anchor box writes its own into the other.
 * FlyingAnimationOverlay runs only when the caller passes RewardUiAction.StartFlyingAnimation and
 * both offsets are known. It moves three coins along quadratic Bezier curves and calls
 * onBackground once the last coin lands. Text sizes go through dpToSp so they don't grow with the
 * system font scale.
 */
package com.jaldavo.sdk.internal

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.pow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stateless apart from the two remembered offsets: the caller drives loading, closability,
 * clickability and the animation trigger through parameters. The same isClickable flag gates both
 * the full-screen touch handler and the card's button. onBackground may be null, in which case the
 * end of the animation notifies no one.
 */
@Composable
fun SollaVexRewardComposable(
    description: String,
    isLargeButton: Boolean,
    isLoading: Boolean,
    closable: Boolean,
    isClickable: Boolean,
    onGetClicked: () -> Unit,
    onClose: () -> Unit,
    onAnyTouched: () -> Unit,
    onBackground: (() -> Unit)? = {},
    uiAction: RewardUiAction,
) {
    // Root position of the card's coin image, reported by RewardCard on each layout pass; it stays
    // null until the first layout.
    var startOffset by remember { mutableStateOf<Offset?>(null) }
    // Root position of the invisible 40dp anchor box, so it is also null until that box has been
    // laid out.
    var endOffset by remember { mutableStateOf<Offset?>(null) }

    // Swallow the back press while the screen can't be closed
    if (!closable) {
        // An empty handler consumes the back press, so the system back action doesn't dismiss a
        // screen that isn't closable.
        BackHandler(enabled = true) {}
    }

    // When isClickable is true, a tap anywhere on the screen that no child handles calls
    // onAnyTouched.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = isClickable) { onAnyTouched() },
    ) {
        // The anchor sits just before the close button, so the coins land next to the close
        // button, or at the very corner when it is hidden.
        Row(
            modifier = Modifier.align(Alignment.TopEnd),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Invisible anchor the coins fly to
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(Color.Transparent)
                    .onGloballyPositioned { coords ->
                        endOffset = coords.positionInRoot()
                    },
            )

            // Close button at top (X)
            if (closable) {
                CloseButton(modifier = Modifier, onClick = onClose)
            }
        }

        // The shine is drawn before the card column, so it sits behind the card.
        Image(
            painter = painterResource(DrawableRes.gift_shine),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(SollaVexRewardRes.decor_event_reward_card_shine))
                .align(Alignment.Center),
        )

        Column(modifier = Modifier.align(Alignment.Center)) {
            // The offset callback only stores the value; reading it later is left to the overlay
            // check below.
            RewardCardWithTitle(
                modifier = Modifier,
                description = description,
                isLargeButton = isLargeButton,
                buttonEnabled = isClickable,
                onStartOffsetGet = { offset -> startOffset = offset },
                onGetClicked = { onGetClicked() },
            )
            BottomText(modifier = Modifier.align(Alignment.CenterHorizontally))
        }

        // Flying coin animation overlay
        if (uiAction == RewardUiAction.StartFlyingAnimation && startOffset != null && endOffset != null) {
            // The offsets are delegated state properties, which Kotlin can't smart-cast, so the
            // null check above is repeated as `!!` here.
            FlyingAnimationOverlay(
                modifier = Modifier.fillMaxSize(),
                startOffset = startOffset!!,
                endOffset = endOffset!!,
                onFinished = { onBackground?.invoke() },
            )
        }
    }

    // Loading overlay
    if (isLoading) {
        // Drawn after the main Box, so when loading it covers the screen content and blocks
        // touches to it.
        LoadingPanel()
    }
}

/**
 * Reading each Animatable's value during composition makes this recompose on every animation
 * frame. A coin's drawing is dropped once its value reaches 1, so each coin vanishes on arrival.
 */
@Composable
fun FlyingAnimationOverlay(
    modifier: Modifier,
    startOffset: Offset,
    endOffset: Offset,
    onFinished: () -> Unit,
) {
    // Control point for quadratic Bezier: midway horizontally, 400px below the start
    val controlPoint = Offset(
        x = (startOffset.x + endOffset.x) / 2f,
        y = startOffset.y + 400f,
    )
    // The coroutines are started from this scope, so the LaunchedEffect block returns at once.
    // They still end if this composable leaves composition.
    val scope = rememberCoroutineScope()

    // 3 coins, each started 150ms after the previous one
    val count = 3
    val DEFAULT_REWARD_FLY_DURATION = 1600L
    // Remembered, so the progress values survive the recompositions that each frame causes.
    val anims = remember { List(count) { Animatable(0f) } }

    // A Unit key runs this once per entry into composition. New start or end offsets don't restart
    // coins already in flight.
    LaunchedEffect(Unit) {
        anims.forEachIndexed { index, anim ->
            scope.launch {
                // The delays are 0, 150 and 300 ms for indexes 0, 1 and 2.
                delay(index * 150L)
                anim.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(
                        durationMillis = DEFAULT_REWARD_FLY_DURATION.toInt(),
                        easing = lV0.c(),
                    ),
                )
                // The last coin starts 300 ms late and all coins share the same 1600 ms tween, so
                // it finishes last, at about 1900 ms. onFinished therefore fires once, after every
                // coin has landed.
                if (index == count - 1) onFinished()
            }
        }
    }

    anims.forEach { anim ->
        val t = anim.value
        // At t = 1 the coin has reached the anchor and is not drawn any more.
        if (t < 1f) {
            val pos = quadraticBezier(startOffset, controlPoint, endOffset, t)
            // Fades in over the first 5% of progress, e.g. t = 0.025 gives alpha 0.5, then stays
            // fully opaque.
            val alpha = if (t < 0.05f) t / 0.05f else 1f
            // Scales up from 0.8 to 1.1 during the first 10% of progress, then shrinks back to 0.8
            // by t = 1. For example, t = 0.55 gives 1.1 - 0.5 * 0.3 = 0.95.
            val scale = if (t < 0.1f) {
                0.8f + (t / 0.1f) * 0.3f
            } else {
                1.1f - ((t - 0.1f) / 0.9f) * 0.3f
            }
            // The position is applied as a graphicsLayer translation, so moving the coin changes
            // only drawing, not layout.
            CoinWithFlashView(
                modifier = Modifier
                    .graphicsLayer(
                        scaleX = scale,
                        scaleY = scale,
                        alpha = alpha,
                        translationX = pos.x,
                        translationY = pos.y,
                    )
                    .size(dimensionResource(SollaVexRewardRes.decor_event_reward_coin_size))
            )
        }
    }
}

/**
 * Standard quadratic Bezier: t = 0 gives p0, t = 1 gives p2, and p1 pulls the curve toward itself
 * without being reached.
 */
fun quadraticBezier(p0: Offset, p1: Offset, p2: Offset, t: Float): Offset {
    // At t = 0.5 the weights are 0.25, 0.5 and 0.25. With start (100, 800), end (900, 50) and
    // control (500, 1200), the midpoint is (500, 812.5). Because the control point lies 400 px
    // below the start, the coin first dips downward before rising.
    val x = (1 - t).pow(2) * p0.x + 2 * (1 - t) * t * p1.x + t.pow(2) * p2.x
    val y = (1 - t).pow(2) * p0.y + 2 * (1 - t) * t * p1.y + t.pow(2) * p2.y
    return Offset(x, y)
}

/**
 * Stacks the card with an orange title ribbon on top of it. Both children are top-centre aligned
 * in a box that wraps their size, and the ribbon is shifted vertically by a dimension resource so
 * it overlaps the card's top edge.
 */
@Composable
fun RewardCardWithTitle(
    modifier: Modifier,
    description: String,
    isLargeButton: Boolean,
    buttonEnabled: Boolean,
    onStartOffsetGet: (Offset) -> Unit,
    onGetClicked: () -> Unit,
) {
    Box(
        modifier = modifier.wrapContentWidth().wrapContentHeight(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Card body
        RewardCard(
            modifier = Modifier,
            description = description,
            isLargeButton = isLargeButton,
            buttonEnabled = buttonEnabled,
            onStartOffsetGet = onStartOffsetGet,
            onGetClicked = onGetClicked,
        )

        // Title ribbon overlapping the card top
        Box(
            modifier = Modifier
                .offset(y = dimensionResource(SollaVexRewardRes.decor_event_reward_card_ribbon_p_t))
                .width(dimensionResource(SollaVexRewardRes.decor_event_reward_title_w)),
        ) {
            // The nine-patch stretches to the ribbon's fixed width and height, so the artwork size
            // doesn't depend on the title's length.
            NinePatchImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(SollaVexRewardRes.decor_event_reward_title_h)),
                drawableResId = DrawableRes.title_ribbon_orange,
            )
            val fontSize = dpToSp(SollaVexRewardRes.decor_event_reward_card_ribbon_ts)
            val textPaddingHorizontal = dimensionResource(SollaVexRewardRes.decor_event_reward_card_ribbon_text_p_h)
            // maxLines = 1 together with step-based autosize capped at fontSize lets a long title
            // shrink to fit on one line instead of wrapping.
            BasicText(
                text = stringResource(StringRes.congrats),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        start = textPaddingHorizontal,
                        end = textPaddingHorizontal,
                        bottom = dimensionResource(SollaVexRewardRes.decor_event_reward_card_ribbon_text_p_b),
                    ),
                style = TextStyle(
                    color = colorResource(ColorRes.ribbon_title_text),
                    fontSize = fontSize,
                    fontFamily = FontFamily(Font(TypefaceRes.el_messiri)),
                    shadow = Shadow(
                        color = colorResource(ColorRes.shadow_quarter),
                        offset = Offset(0f, -2f),
                    ),
                    textAlign = TextAlign.Center,
                ),
                maxLines = 1,
                autoSize = TextAutoSize.StepBased(maxFontSize = fontSize),
            )
        }
    }
}

/**
 * Draws the card background and a white shine, then a column of content laid out inside the card.
 * The column reports the coin image's root position upward as the starting point of the flight.
 */
@Composable
fun RewardCard(
    modifier: Modifier,
    description: String,
    isLargeButton: Boolean,
    buttonEnabled: Boolean,
    onStartOffsetGet: (Offset) -> Unit,
    onGetClicked: () -> Unit,
) {
    // Center alignment stacks the background, the shine and the content on one centre point, in
    // drawing order.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        // Card_front_gold 9-patch
        NinePatchImage(
            modifier = Modifier
                .width(dimensionResource(SollaVexRewardRes.decor_event_reward_card_w))
                .height(dimensionResource(SollaVexRewardRes.decor_event_reward_card_h)),
            drawableResId = DrawableRes.card_front_gold,
        )

        // Shine effect behind the card content
        Image(
            painter = painterResource(DrawableRes.shine_white),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(SollaVexRewardRes.decor_event_reward_card_shine_white)),
        )

        // Card content with top/bottom padding
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Center)
                .height(dimensionResource(SollaVexRewardRes.decor_event_reward_card_h))
                .padding(
                    top = dimensionResource(SollaVexRewardRes.decor_event_reward_card_content_padding_t),
                    bottom = dimensionResource(SollaVexRewardRes.decor_event_reward_card_content_padding_b),
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The three weighted spacers share the column's leftover height equally. This gives
            // the same gap above the coin image, below it, and below the description.
            Spacer(modifier = Modifier.weight(1f))

            // Coin image; its position is where the flying coins start
            Image(
                painter = painterResource(DrawableRes.coins_icon_50_000),
                contentDescription = null,
                modifier = Modifier
                    .onGloballyPositioned { coords ->
                        onStartOffsetGet(coords.positionInRoot())
                    }
                    .size(
                        dimensionResource(SollaVexRewardRes.decor_event_reward_image_w),
                        dimensionResource(SollaVexRewardRes.decor_event_reward_image_h),
                    ),
            )

            Spacer(modifier = Modifier.weight(1f))

            // Description text
            Text(
                text = description,
                modifier = Modifier.width(dimensionResource(SollaVexRewardRes.decor_event_reward_card_content_w)),
                color = colorResource(SollaVexColorRes.decor_event_reward_description),
                fontSize = dpToSp(SollaVexRewardRes.decor_event_reward_card_description_ts),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.weight(1f))

            // Both button variants get the same width, text, enabled flag and click handler; only
            // the button component differs.
            if (isLargeButton) {
                CommonOvalButtonGreen(
                    modifier = Modifier.width(dimensionResource(SollaVexRewardRes.decor_event_reward_btn_w)),
                    text = stringResource(StringRes.get),
                    enabled = buttonEnabled,
                    onClick = onGetClicked,
                )
            } else {
                SmallOvalButtonGreen32(
                    modifier = Modifier.width(dimensionResource(SollaVexRewardRes.decor_event_reward_btn_w)),
                    text = stringResource(StringRes.get),
                    enabled = buttonEnabled,
                    onClick = onGetClicked,
                )
            }
        }
    }
}

/**
 * The caller's size comes earlier in the modifier chain, so fillMaxSize fills that size rather
 * than the whole screen.
 */
@Composable
fun CoinWithFlashView(modifier: Modifier = Modifier) {
    // With clip set to false, the content isn't clipped to this layer's bounds.
    Box(
        modifier = modifier.fillMaxSize().graphicsLayer { clip = false },
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(DrawableRes.coin_icon),
            contentDescription = "coin",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillWidth,
        )
    }
}

/**
 * Shows the localised "touch to continue" hint, which matches the full-screen click handler in
 * SollaVexRewardComposable.
 */
@Composable
fun BottomText(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(StringRes.touch_to_continue),
        modifier = modifier,
        color = colorResource(SollaVexColorRes.decor_event_reward_tap),
        fontSize = dpToSp(SollaVexRewardRes.decor_event_how_to_bottom_text_ts),
        textAlign = TextAlign.Center,
    )
}

// Converts a dimension resource to sp so the text ignores the system font scale
@Composable
fun dpToSp(dimenResId: Int): TextUnit {
    // Dividing by the font scale cancels the scaling that sp applies when drawn. For example, a
    // 13dp resource at font scale 1.3 becomes 10sp, which is drawn at the size of 13dp.
    return (dimensionResource(dimenResId).value / LocalDensity.current.fontScale).sp
}

/**
 * A half-transparent black scrim over the full available area, with a 30dp white progress spinner
 * in the middle.
 */
@Composable
fun LoadingPanel() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            // Consume taps so the content underneath can't be touched
            .pointerInput(Unit) { detectTapGestures(onTap = {}) },
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp).align(Alignment.Center),
            color = Color.White,
        )
    }
}
