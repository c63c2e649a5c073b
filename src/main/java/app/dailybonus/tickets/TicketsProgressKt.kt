/*
 * Draws the daily bonus tickets progress: an animated bar with up to four reward boxes laid over
 * it at fixed horizontal positions. TicketsProgress animates the incoming progress and draws the
 * bar pushed down by a top padding. Over it sits a row as wide as the bar, where each
 * CheckpointModel becomes ProgressBoxBig (red box) or ProgressBoxSmall (blue box), shifted by the
 * offset at its index in boxXResIds. Each box shows its day number while closed and a check mark
 * once open. Two previews render the component at phone and tablet sizes.
 */
package app.dailybonus.tickets

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.res.ids.dr
import app.resources5.DimenRes
import app.resources5.DrawableRes
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.evrito.feature.dailybonus.presentation.main.CheckpointModel
import ui.widget.ProgressBarWithBg

// Horizontal offset of each checkpoint box along the progress bar, by checkpoint index.
private val boxXResIds = listOf(
    DimenRes.main_progress_tickets_box_1_x,
    DimenRes.main_progress_tickets_box_2_x,
    DimenRes.main_progress_tickets_box_3_x,
    DimenRes.main_progress_tickets_box_4_x,
)

/**
 * Draws one big checkpoint as layers in a box of checkpoint width, each child centered at the top:
 * the red box image, then either the day number over the closed box or a check mark over the open
 * one. The caller's modifier carries the horizontal offset along the bar.
 */
@Composable
fun BoxScope.ProgressBoxBig(day: Int, isOpen: Boolean, modifier: Modifier = Modifier) {
    Box(
        modifier.width(dr(DimenRes.main_progress_tickets_checkpoint_w)),
        contentAlignment = Alignment.TopStart
    ) {
        // Open and closed states use different images and widths. Only the closed image gets a top
        // padding, so the open one starts at the box's top edge.
        if (isOpen) {
            Image(
                painter = painterResource(DrawableResourceIds.reward_box_red_open),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .width(dr(DimenRes.main_progress_tickets_checkpoint_box_big_open_w))
                    .align(Alignment.TopCenter)
            )
        } else {
            Image(
                painter = painterResource(DrawableResourceIds.reward_box_red),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .width(dr(DimenRes.main_progress_tickets_checkpoint_box_big_w))
                    .align(Alignment.TopCenter)
                    .padding(top = dr(DimenRes.main_progress_tickets_checkpoint_box_big_p_t))
            )
        }
        // The day label shows only while the box is closed. It is placed by its own top padding,
        // independent of the image's padding.
        if (!isOpen) {
            Text(
                text = day.toString(),
                modifier = Modifier
                    .padding(top = dr(DimenRes.main_progress_tickets_checkpoint_day_p_t))
                    .align(Alignment.TopCenter),
                color = Color(0xffffe5bc),
                fontSize = dpToSp(DimenRes.main_progress_tickets_checkpoint_day_ts),
                fontWeight = FontWeight.W900,
            )
        }
        // An opened box gets the check mark instead of the day number, so each state shows exactly
        // one of the two.
        if (isOpen) {
            Image(
                painter = painterResource(DrawableRes.ticket_check),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .width(dr(DimenRes.main_progress_tickets_checkpoint_check_w))
                    .padding(top = dr(DimenRes.main_progress_tickets_checkpoint_check_p_t))
                    .align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Same layering as ProgressBoxBig, but with the blue box images and the small width and padding
 * dimensions. The day label and check mark use the same dimensions as in the big box.
 */
@Composable
fun BoxScope.ProgressBoxSmall(day: Int, isOpen: Boolean, modifier: Modifier = Modifier) {
    Box(
        modifier.width(dr(DimenRes.main_progress_tickets_checkpoint_w)),
        contentAlignment = Alignment.TopStart
    ) {
        if (isOpen) {
            Image(
                painter = painterResource(DrawableResourceIds.reward_box_blue_open),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .width(dr(DimenRes.main_progress_tickets_checkpoint_box_small_open_w))
                    .align(Alignment.TopCenter)
            )
        } else {
            Image(
                painter = painterResource(DrawableResourceIds.reward_box_blue),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .width(dr(DimenRes.main_progress_tickets_checkpoint_box_small_w))
                    .align(Alignment.TopCenter)
                    .padding(top = dr(DimenRes.main_progress_tickets_checkpoint_box_small_p_t))
            )
        }
        if (!isOpen) {
            Text(
                text = day.toString(),
                modifier = Modifier
                    .padding(top = dr(DimenRes.main_progress_tickets_checkpoint_day_p_t))
                    .align(Alignment.TopCenter),
                color = Color(0xffffe5bc),
                fontSize = dpToSp(DimenRes.main_progress_tickets_checkpoint_day_ts),
                fontWeight = FontWeight.W900,
            )
        }
        if (isOpen) {
            Image(
                painter = painterResource(DrawableRes.ticket_check),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .width(dr(DimenRes.main_progress_tickets_checkpoint_check_w))
                    .padding(top = dr(DimenRes.main_progress_tickets_checkpoint_check_p_t))
                    .align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Phone preview: half progress with four small boxes, only the first one opened.
 */
@Preview
@Composable
fun ProgressPiecesPhone() {
    MagicPuzzleTheme {
        Box(
            modifier = Modifier
                .size(360.dp, 120.dp)
        ) {
            TicketsProgress(
                progress = 0.5f,
                checkpoints = listOf(
                    CheckpointModel(day = 3, isOpen = true, isBig = false),
                    CheckpointModel(day = 7, isOpen = false, isBig = false),
                    CheckpointModel(day = 10, isOpen = false, isBig = false),
                    CheckpointModel(day = 14, isOpen = false, isBig = false),
                ),
                modifier = Modifier
                    .width(360.dp)
            )
        }
    }
}

/**
 * Tablet preview at 0.9 progress that mixes big and small boxes and opened and closed ones, so
 * both sizes and both states can be compared side by side.
 */
@Preview
@Composable
fun ProgressPiecesTablet() {
    MagicPuzzleTheme {
        Box(
            modifier = Modifier
                .size(760.dp, 250.dp)
        ) {
            TicketsProgress(
                progress = 0.9f,
                checkpoints = listOf(
                    CheckpointModel(day = 3, isOpen = true, isBig = false),
                    CheckpointModel(day = 7, isOpen = false, isBig = true),
                    CheckpointModel(day = 10, isOpen = true, isBig = false),
                    CheckpointModel(day = 14, isOpen = false, isBig = true),
                ),
                modifier = Modifier
                    .width(760.dp)
            )
        }
    }
}

/**
 * checkpoints can hold at most four entries, because each index reads boxXResIds. A fifth entry
 * would throw IndexOutOfBoundsException. An empty list draws only the bar.
 */
@Composable
internal fun TicketsProgress(progress: Float, checkpoints: List<CheckpointModel>, modifier: Modifier = Modifier) {
    // Children of this box are stacked from the top start, so the checkpoint row declared after
    // the bar is drawn over it.
    Box(
        modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // On the first composition the state starts at progress with no animation. Later changes
        // animate from the value currently shown; for example, 0.5 to 0.9 passes through
        // intermediate values using the default animation spec.
        val progressState = animateFloatAsState(progress)
        // The top padding pushes the bar down, so the boxes, which start at the top, can rise
        // above it.
        ProgressBarWithBg(
            progress = progressState.value,
            backgroundRes = DrawableRes.daily_bonus_progress_bg,
            progressDrawable = DrawableRes.daily_bonus_progress,
            modifier = Modifier
                .padding(top = dr(DimenRes.main_progress_tickets_p_t))
                .width(dr(DimenRes.main_progress_tickets_w))
                .height(dr(DimenRes.main_progress_tickets_h))
        )
        // This row has the bar's width and the same start position, so each offset in boxXResIds
        // is measured from the bar's left edge.
        Box(
            modifier = Modifier
                .width(dr(DimenRes.main_progress_tickets_w)),
            contentAlignment = Alignment.TopStart
        ) {
            // Position comes from list order, not from day. For example, the second checkpoint is
            // placed at main_progress_tickets_box_2_x whatever its day value.
            checkpoints.forEachIndexed { index, checkpoint ->
                val modifier = Modifier
                    .offset(x = dr(boxXResIds[index]))
                // isBig alone chooses between the red big box and the blue small one. day and
                // isOpen are passed through unchanged.
                if (checkpoint.isBig) {
                    ProgressBoxBig(day = checkpoint.day, isOpen = checkpoint.isOpen, modifier)
                } else {
                    ProgressBoxSmall(day = checkpoint.day, isOpen = checkpoint.isOpen, modifier)
                }
            }
        }
    }
}
