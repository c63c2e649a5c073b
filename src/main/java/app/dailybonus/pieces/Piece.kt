/*
 * Draws one day's tile in the daily bonus view from a DayModel. A background image is stretched
 * over the whole tile. A fixed-width column, inset from the start by padding, holds the shine, the
 * reward box and the day title. The day's state decides two things: whether the shine and box
 * appear, and whether the tile stays on screen at all.
 */
package app.dailybonus.pieces

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dr
import app.resources5.DimenRes
import app.resources5.DrawableRes
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.evrito.feature.dailybonus.presentation.main.DayModel
import com.evrito.feature.dailybonus.presentation.main.DayState
import ui.modifiers.infiniteRotation
import ui.widget.ImageBitmap

@Composable
fun Piece(
    day: DayModel,
    modifier: Modifier = Modifier,
    padding: Dp = 0.dp
) {
    // When the state becomes CLAIMED, visible turns false, so the tile fades out and is removed
    // once fadeOut finishes, instead of vanishing at once.
    AnimatedVisibility(
        visible = day.state != DayState.CLAIMED,
        modifier = modifier,
        exit = fadeOut()
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the bitmap to the Box's exact size without keeping its aspect
            // ratio, so the tile's shape comes only from the caller's modifier.
            ImageBitmap(
                file = day.bg,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            // Padding comes before width, so the start inset moves the column right without
            // shrinking it, and the column still takes the full main_piece_content_w.
            Box(
                modifier = Modifier
                    .padding(start = padding)
                    .width(dr(DimenRes.main_piece_content_w))
            ) {
                // CLAIMED is included because AnimatedVisibility keeps drawing its content during
                // the exit fade. Without it, the shine and box would disappear at once while the
                // rest of the tile fades. Any other state shows only the background and title.
                if (day.state == DayState.AVAILABLE || day.state == DayState.CLAIMED) {
                    Image(
                        painterResource(DrawableRes.shine), null,
                        modifier = Modifier
                            .size(dr(DimenRes.main_piece_shine_s))
                            .offset(y = dr(DimenRes.main_piece_shine_y))
                            .align(Alignment.TopCenter)
                            .infiniteRotation(5000)
                    )
                    Image(
                        painterResource(DrawableResourceIds.reward_box_blue), null,
                        modifier = Modifier
                            .offset(y = dr(DimenRes.main_piece_box_y))
                            .width(dr(DimenRes.main_piece_box_w))
                            .align(Alignment.TopCenter),
                        contentScale = ContentScale.FillWidth
                    )
                }
                // The title is drawn last so it sits above the shine and box. It receives the
                // day-of-month index and whether this day is today.
                PieceTitle(
                    day.data.dayOfMonthIndex, day.isToday,
                    modifier = Modifier
                        .padding(top = dr(DimenRes.main_piece_title_p_t))
                        .align(Alignment.TopCenter)
                )
            }
        }
    }
}

@Composable
fun PuzzlePieceAvailablePhone() {
    MagicPuzzleTheme {
    }
}

@Composable
fun PuzzlePieceAvailableTablet() {
    MagicPuzzleTheme {
    }
}

@Composable
fun PuzzlePieceLockedPhone() {
    MagicPuzzleTheme {
    }
}

@Composable
fun PuzzlePieceLockedTablet() {
    MagicPuzzleTheme {
    }
}
