/*
 * Compose UI for a start popup, driven entirely by a StartState and reporting taps to the caller
 * as StartEvent values through onEvent. StartScreen stacks a full-screen confetti image, the
 * centred popup Body and a top-end close button, and draws nothing while the state is loading.
 * Body lays out a fixed-size popup with a background, title, image with a Timer overlay,
 * description, an optional continue button and a tutorial hand. The continue button records its
 * own centre after layout in remembered state, and the hand overlay reads that state on a later
 * composition to point at the button.
 */
package com.evrito.feature.beldavex.presentation.start.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil3.compose.AsyncImage
import com.rentania.mpuzzle.android.FontResourceIds
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.widget.TimeType
import com.evrito.feature.beldavex.presentation.start.StartEvent
import com.evrito.feature.beldavex.presentation.start.StartState
import com.evrito.feature.beldavex.presentation.notifications.AppPreviews
import com.evrito.feature.beldavex.presentation.notifications.AppPreviews_Tablet
import app.resources2.Dimens
import app.resources2.Drawables
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToPx
import app.res.ids.dpToSp
import app.res.ids.dr
import app.res.ids.localDeviceType
import com.jaldavo.sdk.internal.TutorialMovableClickHandOverlay
import ui.modifiers.previewBackground
import ui.widget.CloseButton
import ui.widget.ImageDrawable
import ui.widget.SmallCommonOvalButtonGreen
import beldavex.ui.TimerText

@Composable
fun StartScreen(
    state: StartState,
    isEnabled: Boolean,
    onEvent: (StartEvent) -> Unit = {},
) {
    // Returning early means nothing is composed while isLoading is true, not even the close
    // button, so the user cannot leave the screen until a non-loading state arrives.
    if (state.isLoading) return

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The confetti image is cropped to cover the whole screen behind the popup, and the
        // modifier is given a translucent red colour.
        AsyncImage(
            model = state.confetti,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .previewBackground(Color.Red.copy(alpha = 0.3f)),
            contentScale = androidx.compose.ui.layout.ContentScale.Crop
        )
        Body(
            isEnabled = isEnabled,
            modifier = Modifier.align(Alignment.Center),
            onEvent = onEvent,
            state = state
        )
        // The close button is disabled while isStartLoading is true, and tapping it sends
        // StartEvent.Refresh rather than Dismiss.
        CloseButton(
            modifier = Modifier.align(Alignment.TopEnd),
            enabled = !state.isStartLoading,
            onClick = { onEvent(StartEvent.Refresh) }
        )
    }
}

/**
 * Builds the popup content inside a full-size box; the caller's modifier centres it within
 * StartScreen.
 */
@Composable
fun Body(
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (StartEvent) -> Unit = {},
    state: StartState,
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The popup has a fixed width and height taken from Dimens through dr(), and every child
        // is positioned inside this box.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(Dimens.start_popup_w.dr())
                .height(Dimens.start_popup_h.dr()),
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the background to the popup's exact size without keeping its
            // aspect ratio.
            ImageDrawable(
                drawableRes = Drawables.beldavex_popup_bg,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )

            // title, image and description
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(Dimens.start_popup_title_padding_top.dr()))
                // The title is kept to one line: StepBased autoSize starts at the
                // start_popup_title_text size and shrinks it in 1dp steps, down to a floor of 4dp,
                // until the text fits the title width.
                Text(
                    text = state.title,
                    modifier = Modifier
                        .width(Dimens.start_popup_title_w.dr()),
                    color = Color(0xFFEEEBE0),
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = 4.dp.dpToSp(),
                        maxFontSize = Dimens.start_popup_title_text.dr().dpToSp(),
                        stepSize = 1.dp.dpToSp()
                    ),
                    fontSize = Dimens.start_popup_title_text.dr().dpToSp(),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(FontResourceIds.el_messiri)),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.height(Dimens.start_popup_image_padding_top.dr()))

                // The Timer is drawn in the same box after the image, so it sits on top of the
                // image's top edge.
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    AsyncImage(
                        model = state.imageStart,
                        contentDescription = null,
                        modifier = Modifier
                            .width(Dimens.start_popup_image_w.dr())
                            .height(Dimens.start_popup_image_h.dr())
                            .previewBackground(Color.Red)
                    )
                    // timer
                    Timer(
                        modifier = Modifier
                            .align(Alignment.TopCenter),
                        time = state.endDate
                    )
                }

                Spacer(modifier = Modifier.height(Dimens.start_popup_description_padding_vertical.dr()))
                // description
                Box(
                    modifier = Modifier
                        .width(Dimens.start_popup_description_w.dr())
                        .height(Dimens.start_popup_description_h.dr()),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The description has no maxLines, so it wraps and shrinks in 1dp steps until
                    // it fits the fixed description box, with lines spaced at 1.1 times the font
                    // size.
                    Text(
                        text = state.description,
                        modifier = Modifier
                            .align(Alignment.Center),
                        color = Color(0xFF78553C),
                        autoSize = TextAutoSize.StepBased(
                            minFontSize = 4.dp.dpToSp(),
                            maxFontSize = Dimens.start_popup_description_text.dr().dpToSp(),
                            stepSize = 1.dp.dpToSp()
                        ),
                        fontSize = Dimens.start_popup_description_text.dr().dpToSp(),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = TextStyle(lineHeight = 1.1.em)
                    )
                }
            }

            // The position stays null until the continue button has been laid out, so the hand
            // overlay is not shown on the first frame.
            var tutorialPosition by remember { mutableStateOf<Offset?>(null) }
            // Converted to pixels because layout coordinates reported by onGloballyPositioned are
            // in pixels.
            val handOffsetY = Dimens.tutorial_hand_target_offset_y.dr().dpToPx()
            // This modifier is only attached when the button is shown; when isEnabled is false the
            // callback never runs, tutorialPosition stays null and the hand is never drawn.
            val modifierBtn =
                Modifier
                    .width(Dimens.start_popup_continue_w.dr())
                    .align(Alignment.BottomCenter)
                    .offset(y = Dimens.start_popup_continue_offsetY.dr())
                    .onGloballyPositioned { coordinates ->
                        val pos = coordinates.positionInParent()
                        val size = coordinates.size
                        // For example, a button at (100, 500) with size 200 by 80 and handOffsetY
                        // of 30 gives a target of (200, 510): x is 100 plus half of 200, y is 500
                        // plus half of 80 minus 30.
                        val centerX = pos.x + (size.width / 2f)
                        val centerY =
                            pos.y + (size.height / 2f) - handOffsetY
                        // Writing the state triggers recomposition so the overlay picks up the new
                        // target; an equal Offset written again on a later layout does not.
                        tutorialPosition = Offset(centerX, centerY)
                    }

            // On tablets the button is drawn with isCommon set, and while isStartLoading is true
            // it is disabled and shows loading; a tap sends StartEvent.Dismiss.
            if (isEnabled) {
                SmallCommonOvalButtonGreen(
                    isCommon = localDeviceType.current.isTablet,
                    modifier = modifierBtn,
                    text = stringResource(StringResourceIds.cont),
                    enabled = !state.isStartLoading,
                    isLoading = state.isStartLoading,
                    onClick = { onEvent(StartEvent.Dismiss) }
                )
            }
            // The hand needs both the tutorial flag and a measured button position, and its own
            // click action does nothing.
            if (state.needShowTutorial) {
                tutorialPosition?.let {
                    TutorialMovableClickHandOverlay(
                        targetOffset = it,
                        onHandClickAction = {}
                    )
                }
            }
        }
    }
}

/**
 * Draws a fixed-size translucent black panel with only its bottom corners rounded and the
 * remaining time centred in it.
 */
@Composable
private fun Timer(time: Long, modifier: Modifier = Modifier) {
    val corners = Dimens.start_popup_timer_bg_corners.dr()
    Box(
        modifier = modifier
            .width(Dimens.start_popup_timer_bg_w.dr())
            .height(Dimens.start_popup_timer_bg_h.dr())
            .background(
                color = Color(0x80000000),
                shape = RoundedCornerShape(
                    bottomEnd = corners,
                    bottomStart = corners,
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The time is shown as TimeType.SERVER in near-white bold text.
        TimerText(
            modifier = Modifier
                .align(Alignment.Center),
            timeLeft = time,
            color = Color(0xE5FFFFFF),
            fontSize = Dimens.start_popup_timer_fs.dpToSp(),
            timeType = TimeType.SERVER,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Both previews render the same default StartState with the button enabled; they differ only in
 * their preview annotation.
 */
@AppPreviews
@Composable
fun StartScreenPhone() {
    MagicPuzzleTheme {
        StartScreen(StartState(), isEnabled = true, onEvent = {})
    }
}

@AppPreviews_Tablet
@Composable
fun StartScreenTablet() {
    MagicPuzzleTheme {
        StartScreen(StartState(), isEnabled = true, onEvent = {})
    }
}
