/*
 * Draws the daily bonus progress bar. The given progress is animated and drawn as a foreground
 * over a background image, and checkpoint boxes are layered on top. Each checkpoint takes a start
 * padding chosen from progressBoxIds by its list position, is drawn big or small by isBig, and is
 * shown either opened with a check mark or closed with its day number.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.material3.Text
import com.evrito.feature.dailybonus.presentation.main.CheckpointModel

/**
 * Start offsets by checkpoint position; with four ids, a fifth checkpoint has no offset and
 * indexing it throws.
 */
private val progressBoxIds: List<Int> = listOf(
    DimenResIds.main_progress_box_1_x,
    DimenResIds.main_progress_box_2_x,
    DimenResIds.main_progress_box_3_x,
    DimenResIds.main_progress_box_4_x,
)

@Composable
fun drawProgress(
    progress: Float,
    checkpoints: List<CheckpointModel>,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier) {
        // Animates toward each new progress value, e.g. a change from 0.2 to 0.6 passes through
        // the values between; the first composition starts at the given value.
        val progressSimpleState = animateFloatAsState(progress)

        val animatedProgress = progressSimpleState.value

        // Only the bar takes the top padding and fixed size; the caller's modifier applies to the
        // enclosing Box alone.
        ProgressBarWithBg(
            progress = animatedProgress,
            background = DrawableRes2.daily_bonus_progress_bg,
            foreground = DrawableRes2.daily_bonus_progress,
            modifier = Modifier
                .padding(top = dimenRes(DimenResIds.main_progress_p_t))
                .width(dimenRes(DimenResIds.main_progress_w))
                .height(dimenRes(DimenResIds.main_progress_h)),
        )

        // Drawn after the bar, so the checkpoints paint over it; each child starts at the
        // top-start corner and moves only by its own start padding.
        Box {
            checkpoints.forEachIndexed { index, value ->

                val progressBoxId = progressBoxIds[index]

                // This local shadows the modifier parameter, so each checkpoint starts from a
                // fresh Modifier.
                val modifier = Modifier
                    .padding(start = dimenRes(progressBoxId))

                // A big, closed checkpoint for day 7 draws the red closed box with the text 7.
                if (value.isBig) {
                    drawBigBox(
                        day = value.day,
                        isOpened = value.isOpened,
                        modifier = modifier,
                    )
                } else {
                    drawSmallBox(
                        day = value.day,
                        isOpened = value.isOpened,
                        modifier = modifier,
                    )
                }
            }
        }
    }
}

/**
 * Lays out one checkpoint in a Box of fixed checkpoint width, centering each layer; the BoxScope
 * receiver limits calls to inside a Box.
 */
@Composable
fun BoxScope.drawBigBox(
    day: Int,
    isOpened: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .width(dimenRes(DimenResIds.main_progress_checkpoint_w)),
    ) {
        // An opened box uses the open drawable with no top padding; a closed one is pushed down by
        // its own top padding.
        if (isOpened) {
            ImageWidget(
                painter = painterResource(DrawableResources.reward_box_red_open),
                modifier = Modifier
                    .width(dimenRes(DimenResIds.main_progress_checkpoint_box_big_open_w))
                    .align(Alignment.Center),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        } else {
            ImageWidget(
                painter = painterResource(DrawableResources.reward_box_red),
                modifier = Modifier
                    .width(dimenRes(DimenResIds.main_progress_checkpoint_box_big_w))
                    .align(Alignment.Center)
                    .padding(top = dimenRes(DimenResIds.main_progress_checkpoint_box_big_p_t)),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }

        // Drawn after the box image so the number paints over it.
        if (!isOpened) {
            Text(
                modifier = Modifier
                    .padding(top = dimenRes(DimenResIds.main_progress_checkpoint_day_p_t))
                    .align(Alignment.Center),
                text = "$day",
                color = Color(0xFFFFE5BC),
                fontSize = dimenResSp(DimenResIds.main_progress_checkpoint_day_ts),
                fontWeight = Hg1.c.m(),
            )
        }

        // Opened boxes get a check mark instead of the day, so each state shows exactly one
        // overlay.
        if (isOpened) {
            ImageWidget(
                painter = painterResource(DrawableRes2.ticket_check),
                modifier = Modifier
                    .width(dimenRes(DimenResIds.main_progress_checkpoint_check_w))
                    .padding(top = dimenRes(DimenResIds.main_progress_checkpoint_check_p_t))
                    .align(Alignment.Center),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
    }
}

/**
 * Same three-layer layout as drawBigBox, using the blue drawables and small-box dimension ids.
 */
@Composable
fun BoxScope.drawSmallBox(
    day: Int,
    isOpened: Boolean,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .width(dimenRes(DimenResIds.main_progress_checkpoint_w)),
    ) {
        if (isOpened) {
            ImageWidget(
                painter = painterResource(DrawableResources.reward_box_blue_open),
                modifier = Modifier
                    .width(dimenRes(DimenResIds.main_progress_checkpoint_box_small_open_w))
                    .align(Alignment.Center),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        } else {
            ImageWidget(
                painter = painterResource(DrawableResources.reward_box_blue),
                modifier = Modifier
                    .width(dimenRes(DimenResIds.main_progress_checkpoint_box_small_w))
                    .align(Alignment.Center)
                    .padding(top = dimenRes(DimenResIds.main_progress_checkpoint_box_small_p_t)),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }

        if (!isOpened) {
            // Uses the same color, size, weight and top padding as the day text in drawBigBox.
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = dimenRes(DimenResIds.main_progress_checkpoint_day_p_t)),
                text = "$day",
                color = Color(0xFFFFE5BC),
                fontSize = dimenResSp(DimenResIds.main_progress_checkpoint_day_ts),
                fontWeight = Hg1.c.m(),
            )
        }

        if (isOpened) {
            // Shares its dimension ids with drawBigBox, so the check mark has one size for both
            // box kinds.
            ImageWidget(
                painter = painterResource(DrawableRes2.ticket_check),
                modifier = Modifier
                    .width(dimenRes(DimenResIds.main_progress_checkpoint_check_w))
                    .padding(top = dimenRes(DimenResIds.main_progress_checkpoint_check_p_t))
                    .align(Alignment.Center),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )
        }
    }
}
