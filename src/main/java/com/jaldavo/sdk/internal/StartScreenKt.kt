/*
 * Draws a start popup screen and turns its two buttons into events. StartScreen draws nothing
 * while the state is loading; otherwise it stacks a cropped remote background, the centred Body
 * and a top-end close button. Body lays out a title, a remote image with a countdown bar over it,
 * and a description inside a fixed-size popup, then places the continue button. The button's
 * measured centre positions a tutorial hand, so the hand can only appear after the button's first
 * layout. Close sends Dismissed and continue sends Confirmed through onEvent, whose defaults
 * discard every event.
 */
package com.jaldavo.sdk.internal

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
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.rentania.mpuzzle.android.widget.TimeType
import retrofit2.http.Body

/**
 * Every part of the popup reads from state: the title, image, timer millis, description, the
 * enabled flag and the hand flag; only button clicks are reported back through onEvent.
 */
@Composable
fun Body(
    visible: Boolean,
    modifier: Modifier = Modifier,
    onEvent: (StartScreenEvent) -> Unit = ::ignoreBodyEvent,
    state: StartScreenState,
) {

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The popup has a fixed width and height from dimensions, and the continue button and hand
        // are placed relative to this box, not the screen.
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .width(dimenRes(R.dimen.start_popup_w))
                .height(dimenRes(R.dimen.start_popup_h)),
        ) {
            // FillBounds stretches the background to the popup size even if that changes its
            // aspect ratio.
            ResourceImage(
                R.drawable.beldavex_popup_bg,
                Modifier.fillMaxSize(),
                ContentScale.FillBounds,
            )

            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(dimenRes(R.dimen.start_popup_title_padding_top)))

                // Auto-size steps the title down by 1dp, from the title dimension to no less than
                // 4dp, until it fits one line in the title width; fontSize repeats the upper
                // bound.
                Text(
                    text = state.titleRes(),
                    modifier = Modifier.width(dimenRes(R.dimen.start_popup_title_w)),
                    color = Color(0xFFEEEBE0),
                    autoSize = TextAutoSize.StepBased(
                        minFontSize = dpToSp(4.dp),
                        maxFontSize = dpToSp(dimenRes(R.dimen.start_popup_title_text)),
                        stepSize = dpToSp(1.dp),
                    ),
                    fontSize = dpToSp(dimenRes(R.dimen.start_popup_title_text)),
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.el_messiri)),
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )

                Spacer(modifier = Modifier.height(dimenRes(R.dimen.start_popup_image_padding_top)))

                // The plain Box lets the timer be drawn on top of the image, pinned to its top
                // centre.
                Box {
                    // No content description is given; a black placeholder fills the image bounds
                    // until it loads.
                    RemoteImage(
                        state.imageRes(),
                        null,
                        Modifier
                            .width(dimenRes(R.dimen.start_popup_image_w))
                            .height(dimenRes(R.dimen.start_popup_image_h))
                            .imagePlaceholder(Color.Black),
                    )

                    Timer(
                        millis = state.timerMillis(),
                        modifier = Modifier.align(Alignment.TopCenter),
                    )
                }

                Spacer(modifier = Modifier.height(dimenRes(R.dimen.start_popup_description_padding_vertical)))

                // The description box has a fixed size, so its auto-sized text shrinks, at most
                // down to 4dp, to fit that area.
                Box(
                    modifier = Modifier
                        .width(dimenRes(R.dimen.start_popup_description_w))
                        .height(dimenRes(R.dimen.start_popup_description_h)),
                ) {
                    Text(
                        text = state.descriptionRes(),
                        modifier = Modifier.align(Alignment.Center),
                        color = Color(0xFF78553C),
                        autoSize = TextAutoSize.StepBased(
                            minFontSize = dpToSp(4.dp),
                            maxFontSize = dpToSp(dimenRes(R.dimen.start_popup_description_text)),
                            stepSize = dpToSp(1.dp),
                        ),
                        fontSize = dpToSp(dimenRes(R.dimen.start_popup_description_text)),
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        style = TextStyle(lineHeight = 1.1.em),
                    )
                }
            }

            // Remembered so the measured hand target survives recomposition; it stays null until
            // the continue button has been laid out.
            var handPosition by remember { mutableStateOf<Offset?>(null) }
            // Converted to pixels because positionInRoot and the layout size are in pixels.
            val handOffsetY = dpToPx(dimenRes(R.dimen.tutorial_hand_target_offset_y))

            val continueButtonModifier = Modifier
                .width(dimenRes(R.dimen.start_popup_continue_w))
                .align(Alignment.BottomCenter)
                .offset(y = dimenRes(R.dimen.start_popup_continue_offsetY))
                .onGloballyPositioned { coordinates ->
                    // The hand points at the centre of the continue button, raised by the target offset.
                    val size = coordinates.size
                    val position = coordinates.positionInRoot()

                    // For example, a button at root (100, 500) sized 200×80 with a 40px offset
                    // gives a hand target of (200, 500).
                    val x = position.x + size.width / 2f
                    val y = position.y + size.height / 2f - handOffsetY
                    handPosition = Offset(x, y)
                }

            val continueButtonText = stringResource(R.string.cont)
            // Enabled and disabled are passed as two separate flags that are always opposite, both
            // taken from isEnabled.
            val continueButtonEnabled = state.isEnabled()
            val continueButtonDisabled = !state.isEnabled()

            // The caller's visible flag is forwarded unchanged; a click sends Confirmed through
            // onContinueClick.
            ContinueButton(
                visible,
                continueButtonModifier,
                continueButtonText,
                continueButtonDisabled,
                continueButtonEnabled,
            ) { onContinueClick(onEvent) }

            // Both the state flag and a measured position are needed. On the first frame the
            // position is null, and the layout callback's assignment triggers the recomposition
            // that shows the hand.
            if (state.isHandVisible()) {
                handPosition?.let { position ->
                    TutorialHand(position) { onHandAnimationEnd() }
                }
            }
        }
    }

}

/**
 * Default onEvent for Body; it discards every event.
 */
private fun ignoreBodyEvent(it: StartScreenEvent) {}

@Composable
fun StartScreen(
    state: StartScreenState,
    visible: Boolean,
    onEvent: (StartScreenEvent) -> Unit = ::ignoreScreenEvent,
) {
    // Returns before emitting anything, so while loading there is no background, popup or close
    // button.
    if (state.isLoading()) return

    Box(modifier = Modifier.fillMaxSize()) {

        // Cropped to fill the whole screen, with a translucent black placeholder shown until the
        // image loads.
        RemoteImage(
            state.backgroundImage(),
            null,
            Modifier
                .fillMaxSize()
                .imagePlaceholder(Color.Black.copy(alpha = 0.3f)),
            contentScale = ContentScale.Crop,
        )

        Body(
            modifier = Modifier.align(Alignment.Center),
            onEvent = onEvent,
            state = state,
            visible = visible,
        )

        // Uses the same isEnabled flag as the continue button, so both buttons are enabled or
        // disabled together.
        CloseButton(
            modifier = Modifier.align(Alignment.TopEnd),
            enabled = state.isEnabled(),
            onClick = { onCloseClick(onEvent) },
        )
    }
}

/**
 * Default onEvent for StartScreen; it discards every event.
 */
private fun ignoreScreenEvent(it: StartScreenEvent) {}

/**
 * Close maps to the Dismissed event.
 */
private fun onCloseClick(onEvent: (StartScreenEvent) -> Unit) {
    onEvent(StartScreenEvent.Dismissed)
}


private fun onHandAnimationEnd() {
}

/**
 * A dark translucent bar with only its bottom corners rounded, so it sits flush against the
 * image's top edge.
 */
@Composable
private fun Timer(millis: Long, modifier: Modifier = Modifier) {
    val corners = dimenRes(R.dimen.start_popup_timer_bg_corners)

    Box(
        modifier = modifier
            .width(dimenRes(R.dimen.start_popup_timer_bg_w))
            .height(dimenRes(R.dimen.start_popup_timer_bg_h))
            .background(
                Color(0x80000000),
                RoundedCornerShape(bottomEnd = corners, bottomStart = corners),
            ),
    ) {

        // Passes the millis through unchanged with the SERVER time type, centred in the bar.
        TimerText(
            millis,
            Color(0xE5FFFFFF),
            dimenResToSp(R.dimen.start_popup_timer_fs),
            Modifier.align(Alignment.Center),
            style = TimeType.SERVER,
            fontWeight = FontWeight.Bold,
        )
    }
}


/**
 * Continue maps to the Confirmed event.
 */
private fun onContinueClick(onEvent: (StartScreenEvent) -> Unit) {
    onEvent.invoke(StartScreenEvent.Confirmed)
}
