/*
 * Draws a daily-bonus progress bar with checkpoint reward boxes laid over it. TicketsProgress
 * animates the progress value, draws the bar, then places each checkpoint at a horizontal offset
 * taken by its list index from ticketBoxIds, choosing ProgressBoxBig or ProgressBoxSmall by
 * checkpoint.isBig. Both box composables stack layers in one Box: a closed or open box image, the
 * day number only while closed, and a check mark only when open. All sizes, paddings and offsets
 * come from dimension resources through dimenRes.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Text
import com.evrito.feature.dailybonus.presentation.main.CheckpointModel

// Horizontal offsets of the checkpoint boxes along the progress bar
private val ticketBoxIds = listOf(
    R.dimen.main_progress_tickets_box_1_x,
    R.dimen.main_progress_tickets_box_2_x,
    R.dimen.main_progress_tickets_box_3_x,
    R.dimen.main_progress_tickets_box_4_x
)

/**
 * Red checkpoint box. Because Box draws later children on top of earlier ones, the day label and
 * the check mark are emitted after the box image so they appear above it.
 */
@Composable
fun BoxScope.ProgressBoxBig(day: Int, isOpen: Boolean, modifier: Modifier = Modifier) {
    // The caller's modifier, such as the offset from TicketsProgress, moves the whole checkpoint;
    // the width is the checkpoint width shared with the small variant.
    Box(
        modifier = modifier.width(dimenRes(R.dimen.main_progress_tickets_checkpoint_w))
    ) {
        // Open and closed images use separate width resources, and only the closed image is pushed
        // down by a top padding.
        if (isOpen) {
            ImageWidget.show(
                painter = painterResource(R.drawable.reward_box_red_open),
                contentDescription = null,
                modifier = Modifier
                    .width(dimenRes(R.dimen.main_progress_tickets_checkpoint_box_big_open_w))
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        } else {
            ImageWidget.show(
                painter = painterResource(R.drawable.reward_box_red),
                contentDescription = null,
                modifier = Modifier
                    .width(dimenRes(R.dimen.main_progress_tickets_checkpoint_box_big_w))
                    .align(Alignment.Center)
                    .padding(top = dimenRes(R.dimen.main_progress_tickets_checkpoint_box_big_p_t)),
                contentScale = ContentScale.Fit
            )
        }
        // The day number is shown only while the box is closed and is centered over the closed
        // image.
        if (!isOpen) {
            Text(
                text = day.toString(),
                modifier = Modifier
                    .padding(top = dimenRes(R.dimen.main_progress_tickets_checkpoint_day_p_t))
                    .align(Alignment.Center),
                color = Color(0xFFFFE5BC),
                fontSize = dpToSp(R.dimen.main_progress_tickets_checkpoint_day_ts),
                fontWeight = FontWeight.Medium
            )
        }
        // The check mark replaces the day number once the box is open and is drawn last so it sits
        // above the open box.
        if (isOpen) {
            ImageWidget.show(
                painter = painterResource(R.drawable.ticket_check),
                contentDescription = null,
                modifier = Modifier
                    .width(dimenRes(R.dimen.main_progress_tickets_checkpoint_check_w))
                    .padding(top = dimenRes(R.dimen.main_progress_tickets_checkpoint_check_p_t))
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Same layering and day, check-mark resources as ProgressBoxBig, but with the blue box drawables
 * and the small width and padding resources.
 */
@Composable
fun BoxScope.ProgressBoxSmall(day: Int, isOpen: Boolean, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier.width(dimenRes(R.dimen.main_progress_tickets_checkpoint_w))
    ) {
        if (isOpen) {
            ImageWidget.show(
                painter = painterResource(R.drawable.reward_box_blue_open),
                contentDescription = null,
                modifier = Modifier
                    .width(dimenRes(R.dimen.main_progress_tickets_checkpoint_box_small_open_w))
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        } else {
            ImageWidget.show(
                painter = painterResource(R.drawable.reward_box_blue),
                contentDescription = null,
                modifier = Modifier
                    .width(dimenRes(R.dimen.main_progress_tickets_checkpoint_box_small_w))
                    .align(Alignment.Center)
                    .padding(top = dimenRes(R.dimen.main_progress_tickets_checkpoint_box_small_p_t)),
                contentScale = ContentScale.Fit
            )
        }
        if (!isOpen) {
            Text(
                text = day.toString(),
                modifier = Modifier
                    .padding(top = dimenRes(R.dimen.main_progress_tickets_checkpoint_day_p_t))
                    .align(Alignment.Center),
                color = Color(0xFFFFE5BC),
                fontSize = dpToSp(R.dimen.main_progress_tickets_checkpoint_day_ts),
                fontWeight = FontWeight.Medium
            )
        }
        if (isOpen) {
            ImageWidget.show(
                painter = painterResource(R.drawable.ticket_check),
                contentDescription = null,
                modifier = Modifier
                    .width(dimenRes(R.dimen.main_progress_tickets_checkpoint_check_w))
                    .padding(top = dimenRes(R.dimen.main_progress_tickets_checkpoint_check_p_t))
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Offsets are picked by position in checkpoints, so the list may hold at most four entries; a
 * fifth would index past ticketBoxIds and throw IndexOutOfBoundsException.
 */
@Composable
fun TicketsProgress(progress: Float, checkpoints: List<CheckpointModel>, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
    ) {
        // Whenever progress changes, the value animates from the previous target to the new one,
        // so the bar slides instead of jumping.
        val animated by animateFloatAsState(targetValue = progress)
        // Drawn first so the checkpoint boxes overlay the bar; only the bar gets the top padding.
        ProgressBarWithBg(
            progress = animated,
            bgRes = R.drawable.daily_bonus_progress_bg,
            progressRes = R.drawable.daily_bonus_progress,
            modifier = Modifier
                .padding(top = dimenRes(R.dimen.main_progress_tickets_p_t))
                .width(dimenRes(R.dimen.main_progress_tickets_w))
                .height(dimenRes(R.dimen.main_progress_tickets_h)),
        )
        // The overlay has the bar's width and starts at the outer Box's top-left, so each offset
        // is measured from the bar's left edge.
        Box(
            modifier = Modifier.width(dimenRes(R.dimen.main_progress_tickets_w))
        ) {
            // The index selects the offset, so the third checkpoint uses
            // main_progress_tickets_box_3_x whatever its day value is.
            checkpoints.forEachIndexed { index, checkpoint ->
                if (checkpoint.isBig) {
                    ProgressBoxBig(
                        day = checkpoint.day,
                        isOpen = checkpoint.isOpen,
                        modifier = Modifier.offset(x = dimenRes(ticketBoxIds[index]))
                    )
                } else {
                    ProgressBoxSmall(
                        day = checkpoint.day,
                        isOpen = checkpoint.isOpen,
                        modifier = Modifier.offset(x = dimenRes(ticketBoxIds[index]))
                    )
                }
            }
        }
    }
}
