/*
 * Draws the main screen's header from MainState. A fixed-height, full-width box with a drop shadow
 * stacks a background image, a positioned icon and a row of controls. The row holds the logo, the
 * title and countdown, a progress bar, a golden ticket and a close button. Only the logo and close
 * images send events through onEvent: the logo sends OnNextStep and close sends OnTargetHidden.
 * GoldenTicket also receives onEvent. Timer shows state.endDate in a translucent rounded box. Most
 * sizes and offsets come from dimension resources, so layout changes usually belong there.
 */
package com.jaldavo.sdk.internal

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
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.shadow.Shadow as DropShadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.rentania.mpuzzle.android.widget.TimeType
import android.widget.ProgressBar
import retrofit2.http.Header
import com.evrito.feature.beldavex.presentation.main.MainState

@Composable
fun Header(
    state: MainState,
    modifier: Modifier = Modifier,
    onEvent: (TutorialEvent) -> Unit,
) {
    // Height is set before systemInsetsPadding, so the insets shrink the content inside the fixed
    // height rather than growing the box. The shadow's vertical offset reuses its radius
    // dimension.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(dimenRes(DimenResources.main_header_h))
            .dropShadow(
                shape = CornerShapes.circleShape,
                shadow = DropShadow(
                    radius = dimenRes(DimenResources.main_header_shadow),
                    color = Color(0x40000000),
                    spread = 0.dp,
                    offset = DpOffset(x = 0.dp, y = dimenRes(DimenResources.main_header_shadow)),
                ),
            )
            .systemInsetsPadding()
    ) {
        // Box children stack in call order, so this cropped background is drawn beneath every
        // later child.
        AsyncImage(
            modifier = Modifier
                .fillMaxSize()
                .placeholderBackground(Color(0xFF5263F9)),
            model = state.footerState.backgroundUrl,
            contentScale = ContentScale.Crop,
            contentDescription = null,
        )

        // requiredWidth and requiredHeight keep the icon at its resource size even when the box's
        // constraints are smaller. The offset moves it visually without changing the layout of any
        // sibling.
        AsyncImage(
            model = state.footerState.iconUrl,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .requiredWidth(dimenRes(DimenResources.main_header_icon_w))
                .requiredHeight(dimenRes(DimenResources.main_header_icon_h))
                .offset(
                    x = dimenRes(DimenResources.main_header_icon_x),
                    y = dimenRes(DimenResources.main_header_icon_y),
                )
                .placeholderBackground(Color(0xFFFFFFFF))
        )

        // The row fills the whole box above both images and centers each child vertically.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxSize(),
        ) {
            // clickable comes after padding and size, so only the logo's sized area responds to
            // taps, not its padding.
            AsyncImage(
                modifier = Modifier
                    .padding(
                        start = dimenRes(DimenResources.main_header_info_p_s),
                        top = dimenRes(DimenResources.main_header_info_p_t),
                    )
                    .width(dimenRes(DimenResources.main_header_info_w))
                    .height(dimenRes(DimenResources.main_header_info_h)).clickable {
                        dispatchPlayEvent(onEvent)
                    }
                    .placeholderBackground(Color.Transparent),
                model = state.footerState.logoUrl,
                contentDescription = null,
            )

            Spacer(
                modifier = Modifier.width(
                    width = dimenRes(DimenResources.main_header_info_space_w),
                ),
            )

            // Title and timer share one top-centered box, and only their y offsets keep them from
            // overlapping.
            Box(
                contentAlignment = Alignment.TopCenter,
            ) {
                // Offset takes pixels, so the shadow's dp dimension goes through dpToPx. A zero
                // blurRadius gives a hard-edged shadow.
                Text(
                    text = state.buttonState.title,
                    fontSize = dimenSpRes(DimenResources.main_header_title_fs),
                    color = colorResource(ColorResources.main_header_title),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = dimenSpRes(DimenResources.main_header_title_line_h),
                    modifier = Modifier.offset(
                        y = dimenRes(DimenResources.main_header_title_y),
                    ),
                    style = TextStyle(
                        shadow = Shadow(
                            color = colorResource(ColorResources.main_header_title_shadow),
                            offset = Offset(x = 0f, y = dpToPx(dimenRes(DimenResources.main_header_title_shadow))),
                            blurRadius = 0f,
                        ),
                    ),
                )

                Timer(
                    millis = state.endDate,
                    modifier = Modifier.offset(
                        y = dimenRes(DimenResources.main_header_timer_y),
                    ),
                )
            }

            // The three weight(1f) spacers split the leftover width equally. The progress bar and
            // ticket therefore sit evenly between the title block and the close button.
            Spacer(modifier = Modifier.weight(1f))

            ProgressBar(
                progress = state.stepPoints,
                stepProgress = state.stepProgress,
                stepTarget = state.stepTarget,
                totalProgress = state.totalProgress,
                modifier = Modifier.offset(y = dimenRes(DimenResources.main_header_progress_y)),
                footerState = state.footerState,
            )

            Spacer(modifier = Modifier.weight(1f))

            GoldenTicket(
                title = state.buttonState.id,
                hasPremium = state.hasPremium,
                modifier = Modifier.offset(
                    y = dimenRes(DimenResources.main_header_golden_ticket_y),
                ),
                footerState = state.footerState,
                onEvent = onEvent,
            )

            Spacer(modifier = Modifier.weight(1f))

            // The close button uses the same pattern as the logo: the padding is outside the tap
            // area.
            AsyncImage(
                model = state.footerState.closeUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        top = dimenRes(DimenResources.main_header_close_p_t),
                        end = dimenRes(DimenResources.main_header_close_p_e),
                    )
                    .width(dimenRes(DimenResources.main_header_close_w))
                    .height(dimenRes(DimenResources.main_header_close_h)).clickable {
                        dispatchCloseEvent(onEvent)
                    }
                    .placeholderBackground(Color.Transparent),
            )
        }
    }
}

/**
 * Maps a logo tap to OnNextStep.
 */
private fun dispatchPlayEvent(
    onEvent: (TutorialEvent) -> Unit,
) {
    onEvent(TutorialEvent.OnNextStep)
}

/**
 * Maps a close tap to OnTargetHidden.
 */
private fun dispatchCloseEvent(
    onEvent: (TutorialEvent) -> Unit,
) {
    onEvent(TutorialEvent.OnTargetHidden)
}

/**
 * Centers TimerText inside a fixed-size, translucent black rounded box. It passes millis through
 * unchanged with TimeType.SERVER.
 */
@Composable
fun Timer(
    millis: Long,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .width(dimenRes(DimenResources.main_header_timer_w))
            .height(dimenRes(DimenResources.main_header_timer_h))
            .background(
                color = Color(0x73000000),
                shape = RoundedCornerShape(dimenRes(DimenResources.main_header_timer_radius)),
            )
    ) {
        TimerText(
            millis = millis,
            color = Color(0xE5FFFFFF),
            fontSize = dimenSpRes(DimenResources.main_header_timer_fs),
            modifier = Modifier.align(Alignment.Center),
            timeType = TimeType.SERVER,
            fontWeight = FontWeight.Medium,
        )
    }
}
