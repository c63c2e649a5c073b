/*
 * Draws the top header bar of the main screen from a MainState and forwards user taps through the
 * onEvent callback as MainScreenEvent values. Header stacks a cropped background image, a
 * decorative icon and one Row of controls inside a clipped, shadowed Box. The Row holds, from left
 * to right, an info button, the title with a countdown Timer, HeaderProgress, HeaderGoldenTicket
 * and a close button. All sizes and offsets come from Dimens entries resolved through dr, so each
 * part is placed on its own rather than through shared layout rules. The private emit helpers are
 * the only places that turn the two button taps into events.
 */
package beldavex.header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToPx
import app.res.ids.dpToSp
import app.res.ids.dr
import app.resources2.Colors
import app.resources2.Dimens
import coil3.compose.AsyncImage
import com.rentania.mpuzzle.android.widget.TimeType
import com.evrito.feature.beldavex.presentation.main.MainScreenEvent
import com.evrito.feature.beldavex.presentation.main.MainState
import beldavex.ui.TimerText
import ui.modifiers.previewBackground

@Composable
fun Header(
    state: MainState,
    modifier: Modifier = Modifier,
    onEvent: (MainScreenEvent) -> Unit
) {
    // The same dimension sets both the blur radius and the downward offset of the shadow below, so
    // a bigger value widens the shadow and pushes it lower together.
    val headerShadowSize = dr(Dimens.main_header_shadow)
    // dropShadow comes before clipToBounds in the chain, so the shadow is drawn outside the bar.
    // The clip still trims child content, such as the offset icon, to the header's bounds.
    Box(
        modifier
            .fillMaxWidth()
            .height(dr(Dimens.main_header_h))
            .dropShadow(
                RectangleShape,
                shadow = androidx.compose.ui.graphics.shadow.Shadow(
                    radius = headerShadowSize,
                    color = Color(0x40000000),
                    spread = 0.dp,
                    offset = DpOffset(0.dp, headerShadowSize)
                )
            )
            .clipToBounds(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Box draws its children in order, so this first image sits underneath everything else.
        // Crop fills the whole bar at any aspect ratio by cutting off the overflow.
        AsyncImage(
            model = state.r.headerBg,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .previewBackground(Color(0xFF5263F9)),
            contentScale = ContentScale.Crop,
        )

        // requiredWidth and requiredHeight keep this size even if the header's constraints are
        // smaller. offset then moves the drawing without changing layout, and the clip on the
        // outer Box trims any part that lands outside it.
        AsyncImage(
            model = state.r.headerIcon,
            contentDescription = null,
            modifier = Modifier
                .requiredWidth(dr(Dimens.main_header_icon_w))
                .requiredHeight(dr(Dimens.main_header_icon_h))
                .offset(
                    x = dr(Dimens.main_header_icon_x),
                    y = dr(Dimens.main_header_icon_y)
                )
                .previewBackground(Color(0xFFFFFFFF)),
            contentScale = ContentScale.Crop,
        )

        // Fills the header so that the weighted Spacers below can share out whatever width the
        // fixed-size items leave.
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Padding is applied before the size and clickable, so the tap area is only the sized
            // image and not its padded margin.
            AsyncImage(
                model = state.r.infoButton,
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = dr(Dimens.main_header_info_p_s),
                        top = dr(Dimens.main_header_info_p_t),
                    )
                    .width(dr(Dimens.main_header_info_w))
                    .height(dr(Dimens.main_header_info_h))
                    .clickable(onClick = { emitInfoClick(onEvent) })
                    .previewBackground(Color.Red),
            )
            Spacer(Modifier.width(dr(Dimens.main_header_info_space_w)))
            // Title and Timer are stacked in the same Box rather than a Column, so their vertical
            // positions come only from their own y offsets.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopCenter
            ) {
                Text(
                    modifier = Modifier
                        .offset(y = dr(Dimens.main_header_title_y)),
                    text = state.l.headerTitle,
                    color = colorResource(Colors.main_header_title),
                    fontSize = dpToSp(Dimens.main_header_title_fs),
                    fontWeight = FontWeight.Black,
                    textAlign = TextAlign.Center,
                    lineHeight = dpToSp(Dimens.main_header_title_line_h),
                    style = TextStyle(
                        shadow = Shadow(
                            color = colorResource(Colors.main_header_title_shadow),
                            offset = Offset(0f, dpToPx(dr(Dimens.main_header_title_shadow))),
                            blurRadius = 0f,
                        )
                    )
                )
                // state.endDate is passed through unchanged. Timer hands it to TimerText as
                // timeLeft.
                Timer(
                    endDate = state.endDate,
                    modifier = Modifier.offset(y = dr(Dimens.main_header_timer_y))
                )
            }
            // This is one of three Spacers with equal weight. They split the remaining width
            // evenly, so progress and ticket float between the title block and the close button.
            Spacer(modifier = Modifier.weight(1f))
            // Receives the step fields of MainState separately, as index, points, target and
            // fraction, plus state.r. How they are combined is left to HeaderProgress.
            HeaderProgress(
                modifier = Modifier.offset(y = dr(Dimens.main_header_progress_y)),
                index = state.nextStepIndex,
                progress = state.stepPoints,
                total = state.stepTarget,
                fraction = state.stepProgress,
                r = state.r
            )
            Spacer(modifier = Modifier.weight(1f))
            // Gets onEvent directly instead of a wrapped lambda, so it can send any
            // MainScreenEvent itself.
            HeaderGoldenTicket(
                modifier = Modifier.offset(y = dr(Dimens.main_header_golden_ticket_y)),
                title = state.l.headerGoldenTicketTitle,
                isPremium = state.hasPremium,
                r = state.r,
                onClick = onEvent,
            )
            Spacer(modifier = Modifier.weight(1f))
            // Padding is on the end side here, mirroring the info button's start padding, so both
            // buttons keep an inset from the header's edges.
            AsyncImage(
                model = state.r.closeButton,
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        end = dr(Dimens.main_header_close_p_e),
                        top = dr(Dimens.main_header_close_p_t),
                    )
                    .width(dr(Dimens.main_header_close_w))
                    .height(dr(Dimens.main_header_close_h))
                    .clickable(onClick = { emitCloseClick(onEvent) })
                    .previewBackground(Color.Red),
            )
        }
    }
}

/**
 * Draws a fixed-size rounded translucent pill and centres TimerText inside it. The caller places
 * it only through the modifier it passes in.
 */
@Composable
fun Timer(endDate: Long, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(dr(Dimens.main_header_timer_w))
            .height(dr(Dimens.main_header_timer_h))
            .background(
                color = Color(0x73000000),
                shape = RoundedCornerShape(dr(Dimens.main_header_timer_radius))
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) on this child overrides the Box's TopStart contentAlignment for this child
        // only. TimeType.SERVER tells TimerText how to interpret the endDate value it receives as
        // timeLeft.
        TimerText(
            modifier = Modifier.align(Alignment.Center),
            timeLeft = endDate,
            color = Color(0xE5FFFFFF),
            fontSize = dpToSp(Dimens.main_header_timer_fs),
            timeType = TimeType.SERVER,
            fontWeight = FontWeight.Bold
        )
    }
}

@Preview
@Composable
fun StepItemPhone() {
    MagicPuzzleTheme {
    }
}

@Preview
@Composable
fun StepItemTablet600() {
    MagicPuzzleTheme {
    }
}

@Preview
@Composable
fun StepItemTablet720() {
    MagicPuzzleTheme {
    }
}

private fun emitCloseClick(onEvent: (MainScreenEvent) -> Unit) {
    onEvent.invoke(MainScreenEvent.OnScreenShown)
}

/**
 * Runs from the info button's clickable and sends OnInfoClick exactly once per tap.
 */
private fun emitInfoClick(onEvent: (MainScreenEvent) -> Unit) {
    onEvent.invoke(MainScreenEvent.OnInfoClick)
}
