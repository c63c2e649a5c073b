/*
 * Draws the daily-bonus progress strip: an animated bar with reward-box checkpoints laid over it
 * at fixed horizontal offsets. PiecesProgress animates the incoming progress, draws the bar first,
 * then draws each checkpoint on top of it. A checkpoint uses ProgressBoxBig (red images) when
 * isBig is set and ProgressBoxSmall (blue images) otherwise. Its horizontal place comes from its
 * position in the list, looked up in boxOffsetIds. In both box composables a closed box shows its
 * day number, and an open box shows the opened image with a check mark over it. Two previews
 * render the same four-checkpoint sample at phone and tablet sizes.
 */
package app.dailybonus.pieces

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.res.ids.dr
import app.resources5.DimenRes
import app.resources5.DrawableRes

import com.rentania.mpuzzle.android.DrawableResourceIds
import com.evrito.feature.dailybonus.presentation.main.CheckpointModel

import ui.widget.ProgressBarWithBg

/**
 * Start offsets are indexed by a checkpoint's position in the list, not by its day. There are four
 * entries, so a checkpoints list longer than four has no offset for index 4 and throws
 * IndexOutOfBoundsException.
 */
private val boxOffsetIds = listOf(
    DimenRes.main_progress_box_1_x,
    DimenRes.main_progress_box_2_x,
    DimenRes.main_progress_box_3_x,
    DimenRes.main_progress_box_4_x,
)

/**
 * Checkpoint order matters: the first item goes to the first offset and so on, whatever its day
 * value. The progress value is handed to ProgressBarWithBg only after animation.
 */
@Composable
fun PiecesProgress(
    progress: Float,
    checkpoints: List<CheckpointModel>,
    modifier: Modifier = Modifier
) {

    // TopStart anchors both the bar and the checkpoint layer at the same top-left origin. Children
    // declared later are drawn over earlier ones, so the boxes overlap the bar.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // On later changes of progress this state eases from the previous value to the new one
        // instead of jumping. On first composition it starts at the target value, so nothing
        // animates on first display.
        val coercedProgress by animateFloatAsState(targetValue = progress)

        // The bar is pushed down by top padding so the taller checkpoint boxes can sit over and
        // around it. It is declared first, so the boxes paint on top.
        ProgressBarWithBg(
            progress = coercedProgress,
            backgroundRes = DrawableRes.daily_bonus_progress_bg,
            progressDrawable = DrawableRes.daily_bonus_progress,
            modifier = Modifier
                .padding(top = dr(DimenRes.main_progress_p_t))
                .width(dr(DimenRes.main_progress_w))
                .height(dr(DimenRes.main_progress_h)),
        )

        // All checkpoints stack at the same origin, and only the start padding from boxOffsetIds
        // separates them. Two equal offsets would draw one box on top of another.
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // In the preview sample, the third item (day 9, isBig) becomes a ProgressBoxBig at
            // main_progress_box_3_x. The other three are small boxes at their own offsets.
            checkpoints.forEachIndexed { index, it ->
                if (it.isBig) {
                    ProgressBoxBig(
                        day = it.day,
                        isOpen = it.isOpen,
                        modifier = Modifier.padding(
                            start = dr(boxOffsetIds[index]),
                        )
                    )
                } else {
                    ProgressBoxSmall(
                        day = it.day,
                        isOpen = it.isOpen,
                        modifier = Modifier.padding(
                            start = dr(boxOffsetIds[index]),
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws one large checkpoint. Its look is chosen only by isOpen, and the day text and the check
 * mark are never shown together.
 */
@Composable
fun BoxScope.ProgressBoxBig(
    day: Int,
    isOpen: Boolean,
    modifier: Modifier = Modifier
) {
    // The fixed column width gives every TopCenter-aligned child the same centre line, even though
    // the open and closed images differ in width. The caller's start padding comes before this
    // width, so it moves the column instead of shrinking it.
    Box(
        modifier = modifier
            .width(dr(DimenRes.main_progress_checkpoint_w))
    ) {
        if (isOpen) {
            Image(
                painter = painterResource(DrawableResourceIds.reward_box_red_open),
                contentDescription = null,
                modifier = Modifier
                    .width(dr(DimenRes.main_progress_checkpoint_box_big_open_w))
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth,
            )
        } else {
            // The closed image uses its own width and a top padding, so it sits lower in the
            // column than the open image.
            Image(
                painter = painterResource(DrawableResourceIds.reward_box_red),
                contentDescription = null,
                modifier = Modifier
                    .width(dr(DimenRes.main_progress_checkpoint_box_big_w))
                    .align(Alignment.TopCenter)
                    .padding(top = dr(DimenRes.main_progress_checkpoint_box_big_p_t)),
                contentScale = ContentScale.FillWidth,
            )
        }

        if (!isOpen) {
            // The day number appears only while the box is closed. It is declared after the box
            // image so it paints over it.
            Text(
                text = day.toString(),
                modifier = Modifier
                    .padding(top = dr(DimenRes.main_progress_checkpoint_day_p_t))
                    .align(Alignment.TopCenter),
                color = Color(0xffffe5bc),
                fontSize = dpToSp(DimenRes.main_progress_checkpoint_day_ts),
                fontWeight = FontWeight.W900,
            )
        }

        if (isOpen) {
            // An open box gets the check image, declared last so it lies over the opened box.
            Image(
                painter = painterResource(DrawableRes.ticket_check),
                contentDescription = null,
                modifier = Modifier
                    .width(dr(DimenRes.main_progress_checkpoint_check_w))
                    .padding(top = dr(DimenRes.main_progress_checkpoint_check_p_t))
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

/**
 * Same layout and branching as ProgressBoxBig, but with blue images and the small-box widths and
 * paddings. The column width, day text and check mark use the same dimensions as the big box.
 */
@Composable
fun BoxScope.ProgressBoxSmall(
    day: Int,
    isOpen: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .width(dr(DimenRes.main_progress_checkpoint_w))
    ) {
        if (isOpen) {
            Image(
                painter = painterResource(DrawableResourceIds.reward_box_blue_open),
                contentDescription = null,
                modifier = Modifier
                    .width(dr(DimenRes.main_progress_checkpoint_box_small_open_w))
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth,
            )
        } else {
            Image(
                painter = painterResource(DrawableResourceIds.reward_box_blue),
                contentDescription = null,
                modifier = Modifier
                    .width(dr(DimenRes.main_progress_checkpoint_box_small_w))
                    .align(Alignment.TopCenter)
                    .padding(top = dr(DimenRes.main_progress_checkpoint_box_small_p_t)),
                contentScale = ContentScale.FillWidth,
            )
        }

        if (!isOpen) {
            Text(
                text = day.toString(),
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = dr(DimenRes.main_progress_checkpoint_day_p_t)),
                color = Color(0xffffe5bc),
                fontSize = dpToSp(DimenRes.main_progress_checkpoint_day_ts),
                fontWeight = FontWeight.W900,
            )
        }

        if (isOpen) {
            Image(
                painter = painterResource(DrawableRes.ticket_check),
                contentDescription = null,
                modifier = Modifier
                    .width(dr(DimenRes.main_progress_checkpoint_check_w))
                    .padding(top = dr(DimenRes.main_progress_checkpoint_check_p_t))
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}


/**
 * The sample has exactly four checkpoints, matching the four offsets, with the bar half full and
 * only the first box open.
 */
@Preview(showBackground = true, widthDp = 320, heightDp = 480)
@Composable
fun ProgressPiecesPhone() {
    MagicPuzzleTheme {
        PiecesProgress(
            progress = 0.5f,
            checkpoints = listOf(
                CheckpointModel(
                    day = 3,
                    isBig = false,
                    isOpen = true,
                ),
                CheckpointModel(
                    day = 6,
                    isBig = false,
                    isOpen = false,
                ),
                CheckpointModel(
                    day = 9,
                    isBig = true,
                    isOpen = false,
                ),
                CheckpointModel(
                    day = 12,
                    isBig = false,
                    isOpen = false,
                ),
            ),
        )
    }
}

/**
 * The same sample data shown at a tablet-sized device spec.
 */
@Preview(name = "tablet", device = "spec:width=673dp,height=841dp,dpi=480")
@Composable
fun ProgressPiecesTablet() {
    MagicPuzzleTheme {
        PiecesProgress(
            progress = 0.5f,
            checkpoints = listOf(
                CheckpointModel(
                    day = 3,
                    isBig = false,
                    isOpen = true,
                ),
                CheckpointModel(
                    day = 6,
                    isBig = false,
                    isOpen = false,
                ),
                CheckpointModel(
                    day = 9,
                    isBig = true,
                    isOpen = false,
                ),
                CheckpointModel(
                    day = 12,
                    isBig = false,
                    isOpen = false,
                ),
            ),
        )
    }
}
