/*
 * Builds a reward screen: a gold card with a coin picture, a description and a "get" button under
 * a ribbon title, over a shine image, on a surface that reports any tap, with an optional loading
 * veil. SollaVexRewardComposable keeps two root positions in state, both filled in by
 * onGloballyPositioned: the coin image's top-left corner, passed up from RewardCard through
 * RewardCardWithTitle, and an invisible 40dp box at the top end. When uiAction is
 * StartFlyAnimation and both positions are known, FlyingAnimationOverlay flies three coins along a
 * quadratic Bézier curve from the first position to the second. After the last coin lands it calls
 * onBackPressed. The preview functions render pieces of the screen with sample text and no-op
 * callbacks.
 */
package com.evrito.feature.sollavex.presentation.reward

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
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
import com.rentania.mpuzzle.android.ColorResourceIds
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.rentania.mpuzzle.android.FontResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import resources.SollaVexColors
import sollavex.SollaVexDimens
import ui.widget.CloseButton
import ui.widget.CommonOvalButtonGreen
import ui.widget.SmallOvalButtonGreen32
import ui.widget.NinePatchImage

/**
 * Half-transparent black veil with a centered white spinner, sized to fill its parent;
 * SollaVexRewardComposable emits it last, after its main Box.
 */
@Composable
fun LoadingPanel() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f))
            // Swallows taps so nothing underneath reacts while loading
            .pointerInput(Unit) {
                detectTapGestures { }
            }
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.Center),
            color = Color.White
        )
    }
}

/**
 * isTablet decides two things: phones get a back press that does nothing, and tablets get a
 * visible CloseButton. isClickable gates both the full-screen tap and the card button.
 * onBackPressed runs only when the coin flight ends.
 */
@Composable
fun SollaVexRewardComposable(
    description: String,
    isButtonEnabled: Boolean,
    isLoading: Boolean,
    isTablet: Boolean,
    isClickable: Boolean,
    onGetClicked: () -> Unit,
    onClose: () -> Unit,
    onAnyTouched: () -> Unit,
    onBackPressed: () -> Unit = {},
    uiAction: RewardAction
) {

    // Both positions stay null until the first layout pass, and the flight overlay is not composed
    // until both are set.
    var giftPosition by remember { mutableStateOf<Offset?>(null) }
    var closeBtnPosition by remember { mutableStateOf<Offset?>(null) }

    // The empty handler consumes the system back press, so on phones back does nothing; tablets
    // leave back alone and offer the CloseButton instead.
    if (!isTablet) BackHandler(enabled = true) {}

    // Calls onAnyTouched only while isClickable is true; when it is false the surface ignores the
    // tap.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(enabled = isClickable) {
                onAnyTouched()
            },
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier.align(Alignment.TopEnd),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This invisible box is the coins' destination. It is composed on phones too, even
            // though no close button is drawn there, so the end position always exists. It sits
            // just before the close button in the row.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .background(Color.Transparent)
                    .onGloballyPositioned { coords ->
                        closeBtnPosition = coords.positionInRoot()
                    }
            )
            if (isTablet) {
                CloseButton(modifier = Modifier, onClick = onClose)
            }
        }
        Image(
            painter = painterResource(DrawableResourceIds.gift_shine),
            contentDescription = null,
            modifier = Modifier
                .size(dimensionResource(SollaVexDimens.decor_event_reward_card_shine))
                .align(Alignment.Center)
        )
        // The column stacks the card and then the "touch to continue" line, centered over the
        // shine image.
        Column(
            modifier = Modifier.align(Alignment.Center)
        ) {
            RewardCardWithTitle(
                modifier = Modifier,
                description = description,
                isButtonEnabled = isButtonEnabled,
                isClickable = isClickable,
                onStartOffsetGet = { giftPosition = it },
                onGetClicked = { onGetClicked() }
            )
            BottomText(Modifier.align(Alignment.CenterHorizontally))
        }
        // The overlay lives only while all three conditions hold. If uiAction changes mid-flight,
        // the overlay leaves composition, its coroutines are cancelled, and onFinished is never
        // called.
        if (uiAction == RewardAction.StartFlyAnimation && giftPosition != null && closeBtnPosition != null) {
            FlyingAnimationOverlay(
                modifier = Modifier.fillMaxSize(),
                startOffset = giftPosition!!,
                endOffset = closeBtnPosition!!,
                onFinished = { onBackPressed() }
            )
        }
    }
    // Emitted after the screen content so the veil and its tap-swallowing layer come last.
    if (isLoading) LoadingPanel()
}

/**
 * Centered hint text whose size comes from a dimension resource through dpToSp, so the system font
 * scale does not change it.
 */
@Composable
fun BottomText(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(StringResourceIds.touch_to_continue),
        modifier = modifier,
        color = colorResource(SollaVexColors.decor_event_reward_tap),
        fontSize = dpToSp(SollaVexDimens.decor_event_how_to_bottom_text_ts),
        textAlign = TextAlign.Center
    )
}

// Converts a dimension resource to sp so the text size ignores the system font scale
@Composable
fun dpToSp(id: Int): TextUnit {
    // For example, a 16dp dimension with fontScale 1.3 gives 16 / 1.3 ≈ 12.3.sp, which the font
    // scale multiplies back to about 16dp on screen.
    return (dimensionResource(id).value / LocalDensity.current.fontScale).sp
}

/**
 * Layers three things in one centered Box: a nine-patch gold card at a fixed size, a white shine,
 * and a content column. The column holds the coin image, the description and a button. The coin
 * image reports its root position through onStartOffsetGet.
 */
@Composable
fun RewardCard(
    modifier: Modifier,
    description: String,
    isButtonEnabled: Boolean,
    isClickable: Boolean,
    onStartOffsetGet: (Offset) -> Unit,
    onGetClicked: () -> Unit
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        NinePatchImage(
            drawableRes = DrawableResourceIds.card_front_gold,
            modifier = Modifier
                .width(dimensionResource(SollaVexDimens.decor_event_reward_card_w))
                .height(dimensionResource(SollaVexDimens.decor_event_reward_card_h))
        )
        Image(
            painter = painterResource(DrawableResourceIds.shine_white),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(SollaVexDimens.decor_event_reward_card_shine_white)),
        )
        // The column's height is pinned to the card's height, so the three equal-weight spacers
        // share the leftover space between the top and bottom paddings equally.
        Column(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.Center)
                .height(dimensionResource(SollaVexDimens.decor_event_reward_card_h))
                .padding(
                    top = dimensionResource(SollaVexDimens.decor_event_reward_card_content_padding_t),
                    bottom = dimensionResource(SollaVexDimens.decor_event_reward_card_content_padding_b)
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.weight(1f))
            // The root position of the reward image's top-left corner is where the coins start.
            // It is re-sent on every placement, so the latest layout wins.
            Image(
                painter = painterResource(DrawableResourceIds.coins_icon_50_000),
                contentDescription = null,
                modifier = Modifier
                    .onGloballyPositioned { coords ->
                        onStartOffsetGet(coords.positionInRoot())
                    }
                    .size(
                        dimensionResource(SollaVexDimens.decor_event_reward_image_w),
                        dimensionResource(SollaVexDimens.decor_event_reward_image_h)
                    )
            )
            Spacer(Modifier.weight(1f))
            Text(
                text = description,
                color = colorResource(SollaVexColors.decor_event_reward_description),
                modifier = Modifier
                    .width(dimensionResource(SollaVexDimens.decor_event_reward_card_content_w)),
                textAlign = TextAlign.Center,
                fontSize = dpToSp(SollaVexDimens.decor_event_reward_card_description_ts)
            )
            Spacer(Modifier.weight(1f))
            // isButtonEnabled only picks which button style is drawn; in both branches, clicks are
            // enabled by isClickable and handled by onGetClicked.
            if (isButtonEnabled) {
                CommonOvalButtonGreen(
                    Modifier.width(
                        dimensionResource(SollaVexDimens.decor_event_reward_btn_w)
                    ),
                    text = stringResource(StringResourceIds.get),
                    enabled = isClickable,
                    onClick = onGetClicked
                )
            } else {
                SmallOvalButtonGreen32(
                    Modifier.width(
                        dimensionResource(SollaVexDimens.decor_event_reward_btn_w)
                    ),
                    text = stringResource(StringResourceIds.get),
                    enabled = isClickable,
                    onClick = onGetClicked
                )
            }
        }
    }
}

/**
 * Overlays an orange ribbon with a one-line "congrats" title on the top center of the card.
 * Because the ribbon Box is declared after RewardCard, it draws on top of the card. It is pushed
 * down by the ribbon top offset.
 */
@Composable
fun RewardCardWithTitle(
    modifier: Modifier,
    description: String,
    isButtonEnabled: Boolean,
    isClickable: Boolean,
    onStartOffsetGet: (Offset) -> Unit,
    onGetClicked: () -> Unit
) {
    Box(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.TopCenter,
    ) {
        RewardCard(
            modifier = Modifier,
            description = description,
            isButtonEnabled = isButtonEnabled,
            isClickable = isClickable,
            onStartOffsetGet = onStartOffsetGet,
            onGetClicked = onGetClicked
        )
        Box(
            modifier = Modifier
                .offset(y = dimensionResource(SollaVexDimens.decor_event_reward_card_ribbon_p_t))
                .width(dimensionResource(SollaVexDimens.decor_event_reward_title_w)),
            contentAlignment = Alignment.TopStart,
        ) {
            NinePatchImage(
                drawableRes = DrawableResourceIds.title_ribbon_orange,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(dimensionResource(SollaVexDimens.decor_event_reward_title_h))
            )
            // The resolved size serves both as the starting style size and as the auto-size
            // ceiling, so the title can only shrink, never grow.
            val fontSize = dpToSp(SollaVexDimens.decor_event_reward_card_ribbon_ts)
            val horizontalPadding = dimensionResource(SollaVexDimens.decor_event_reward_card_ribbon_text_p_h)
            // The text is centered in the ribbon box; its bottom padding lifts it above the
            // ribbon's lower edge.
            BasicText(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(
                        start = horizontalPadding,
                        end = horizontalPadding,
                        bottom = dimensionResource(SollaVexDimens.decor_event_reward_card_ribbon_text_p_b)
                    ),
                text = stringResource(StringResourceIds.congrats),
                style = TextStyle(
                    color = colorResource(ColorResourceIds.ribbon_title_text),
                    fontSize = fontSize,
                    textAlign = TextAlign.Center,
                    fontFamily = FontFamily(Font(FontResourceIds.el_messiri)),
                    shadow = Shadow(
                        color = colorResource(ColorResourceIds.shadow_quarter),
                        offset = Offset(0f, -2f)
                    )
                ),
                maxLines = 1,
                // Shrinks the title so it stays on one line inside the ribbon
                autoSize = TextAutoSize.StepBased(maxFontSize = fontSize)
            )
        }
    }
}

/**
 * Fills whatever size its modifier gives and fits the coin image inside. clip = false in the
 * graphics layer keeps scaled content from being clipped to the layer bounds.
 */
@Composable
fun CoinWithFlashView(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer { clip = false },
        contentAlignment = Alignment.Center,

        ) {
        Image(
            painter = painterResource(DrawableResourceIds.coin_icon),
            contentDescription = "coin",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}

/**
 * Each coin has its own Animatable running from 0 to 1, and coin i starts 150 ms after coin i-1.
 * Every frame, each coin's progress t is mapped to a point on the curve, an alpha and a scale.
 * Coins that have reached 1 are no longer drawn.
 */
@Composable
fun FlyingAnimationOverlay(
    modifier: Modifier,
    startOffset: Offset,
    endOffset: Offset,
    onFinished: () -> Unit
) {
    val count = 3
    // Every coin uses this same duration, so the one that starts last also finishes last.
    val DEFAULT_REWARD_FLY_DURATION = 1600L

    val startX = startOffset.x
    val startY = startOffset.y

    val endX = endOffset.x

    // Control point of the curve: halfway across, below the start
    val midX = (startX + endX) / 2
    // Root y grows downward, so the control point lies 400 px below the start and the coins dip
    // before rising toward the end point.
    val midY = startY + 400
    val control = Offset(midX, midY)

    val scope = rememberCoroutineScope()
    // Remembered so each coin's progress survives the per-frame recompositions.
    val anims = remember { List(count) { Animatable(0f) } }

    // Runs once per entry into composition. The coins start at 0, 150 and 300 ms; the last one
    // reaches 1 at 300 + 1600 = 1900 ms, and only then does onFinished run.
    LaunchedEffect(Unit) {
        anims.forEachIndexed { index, anim ->
            scope.launch {
                delay(index * 150L)
                anim.animateTo(
                    1f,
                    animationSpec = tween(DEFAULT_REWARD_FLY_DURATION.toInt(), easing = FastOutSlowInEasing)
                )
                // Only the last coin's job calls onFinished, so the screen is not closed while
                // earlier coins are still drawn.
                if (index == count - 1) onFinished()
            }
        }
    }

    // Reading anim.value during composition makes this block recompose on every animation frame.
    anims.forEach { anim ->
        val t = anim.value
        // A coin still waiting on its delay has t = 0, so it is composed at the start point with
        // zero alpha and stays invisible.
        if (t < 1f) {
            val pos = quadraticBezier(startOffset, control, endOffset, t)
            // Fades in over the first 5% of the flight; for example, t = 0.025 gives alpha 0.5.
            val fade = if (t < 0.05f) t / 0.05f else 1f
            // Scale grows from 0.8 to 1.1 over the first 10% of the flight, then shrinks linearly
            // back to 0.8 at t = 1. For example, t = 0.55 gives 1.1 - (0.45 / 0.9) * 0.3 = 0.95.
            val scale = if (t < 0.1f) 0.8f + (t / 0.1f) * 0.3f else 1.1f - ((t - 0.1f) / 0.9f) * 0.3f

            CoinWithFlashView(
                Modifier
                    .graphicsLayer(
                        scaleX = scale,
                        scaleY = scale,
                        alpha = fade,
                        translationX = pos.x,
                        translationY = pos.y
                    )
                    .size(dimensionResource(SollaVexDimens.decor_event_reward_coin_size))
            )
        }
    }
}

/**
 * Evaluates (1-t)²·p0 + 2(1-t)t·p1 + t²·p2 for each axis, so t = 0 gives p0 and t = 1 gives p2.
 * For example, with y values 1000, 1400 and 100 at t = 0.5: 0.25·1000 + 0.5·1400 + 0.25·100 = 975.
 */
fun quadraticBezier(p0: Offset, p1: Offset, p2: Offset, t: Float): Offset {
    val u = 1 - t
    val x = u.pow(2) * p0.x + 2 * u * t * p1.x + t.pow(2) * p2.x
    val y = u.pow(2) * p0.y + 2 * u * t * p1.y + t.pow(2) * p2.y
    return Offset(x, y)
}

/**
 * Shows the titled card on a light gray full-size background with the large button style.
 */
@Composable
fun RewardCardWithTitlePreview() {
    RewardCardWithTitle(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.LightGray),
        description = "Event is complete! Get 1000 coins as a gift!",
        isButtonEnabled = true,

        onStartOffsetGet = { },
        onGetClicked = { },
        isClickable = true,
    )
}

/**
 * Shows the bare card with isButtonEnabled false, so the small button style is used.
 */
@Composable
fun RewardCardPreview() {
    RewardCard(
        modifier = Modifier,
        description = "Event is complete! Get 1000 coins as a gift!",
        isButtonEnabled = false,
        onGetClicked = { },
        isClickable = true,
        onStartOffsetGet = { }
    )
}

/**
 * Shows the coin image filling whatever space the preview host gives it.
 */
@Composable
fun CoinWithFlashViewPreview() {
    CoinWithFlashView(modifier = Modifier)
}

/**
 * Renders the phone layout, since isTablet is false, with RewardAction.None so no coin flight
 * starts.
 */
@Composable
fun SollaVexRewardScreenTablet() {
    SollaVexRewardComposable(
        description = "Event is complete! Get 1000 coins as a gift!",
        isButtonEnabled = false,
        isLoading = false,
        isTablet = false,
        isClickable = true,
        onGetClicked = { },
        onClose = { },
        onAnyTouched = { },
        onBackPressed = { },
        uiAction = RewardAction.None
    )
}
