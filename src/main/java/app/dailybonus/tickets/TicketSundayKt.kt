/*
 * Draws a fixed-size Sunday daily-bonus ticket as a Box whose layers depend on day.state. CLAIMED
 * shows only the puzzle image from image, filling the ticket. LOCKED and AVAILABLE show the day's
 * background bitmap, a title, a tilted puzzle thumbnail, box art and coins, and AVAILABLE also
 * adds a spinning shine. Children stack in declaration order, so later layers draw over earlier
 * ones. A state other than these three leaves only the empty sized box.
 */
package app.dailybonus.tickets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources5.DimenRes
import app.resources5.DrawableRes
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.evrito.feature.dailybonus.presentation.main.DailyBonusColor
import com.evrito.feature.dailybonus.presentation.main.DayModel
import com.evrito.feature.dailybonus.presentation.main.DayState
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import ui.modifiers.infiniteRotation
import ui.widget.ImageBitmap
import app.res.ids.dr
import app.res.ids.MagicPuzzleTheme

/**
 * The width and height come from dimension resources through dr. With TopStart alignment, any
 * child without its own align sits at the top-left corner, and the x/y offsets below are measured
 * from there.
 */
@Composable
fun TicketSunday(
    day: DayModel,
    image: String,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .width(dr(DimenRes.main_ticket_sunday_w))
        .height(dr(DimenRes.main_ticket_sunday_h)),
    contentAlignment = Alignment.TopStart,
) {
    // When the day is claimed, the loaded puzzle image takes the whole ticket, clipped to 11dp
    // corners and cropped to fill it. While the image loads, or if loading fails, the
    // empty-preview drawable shows instead.
    if (day.state == DayState.CLAIMED) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(11.dp))
                .fillMaxSize(),
            placeholder = painterResource(DrawableResourceIds.puzzle_selector_empty_preview),
            error = painterResource(DrawableResourceIds.puzzle_selector_empty_preview),
            contentScale = ContentScale.Crop
        )
    }

    if (day.state == DayState.LOCKED || day.state == DayState.AVAILABLE) {
        // With FillWidth the bitmap keeps its aspect ratio, so its height follows the image and
        // can differ from the box height.
        ImageBitmap(
            file = day.bg,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
    }

    // The shine is drawn before the title so the title lands on top of it. requiredSize ignores
    // the Box constraints, so the shine can be larger than the ticket. It is centred at the top
    // and moved down by the shine_y dimension.
    if (day.state == DayState.AVAILABLE) {
        Image(
            painter = painterResource(DrawableRes.shine),
            contentDescription = null,
            modifier = Modifier
                .requiredSize(dr(DimenRes.main_ticket_sunday_shine_s))
                .offset(y = dr(DimenRes.main_ticket_sunday_shine_y))
                .align(Alignment.TopCenter)
                .infiniteRotation(5000)
        )
    }

    if (day.state == DayState.LOCKED || day.state == DayState.AVAILABLE) {
        // isHighlighted is true only for AVAILABLE, so a locked ticket shows the same title
        // without the highlight.
        TicketTitle(
            day = day.data.dayOfMonthIndex,
            isToday = day.isToday,
            isHighlighted = day.state == DayState.AVAILABLE,
            modifier = Modifier.align(Alignment.TopCenter)
                .offset(y = dr(DimenRes.main_ticket_title_y))
        )

        // Because this when is used as an expression, it must cover every DailyBonusColor value to
        // compile. A new colour therefore needs a branch here.
        val puzzleBoxBg = when (day.boxType) {
            DailyBonusColor.BLUE -> DrawableResourceIds.reward_box_blue
            DailyBonusColor.RED -> DrawableResourceIds.reward_box_red
        }

        // This is the same image as the claimed case, shown as a small thumbnail. The offset comes
        // first, so it moves the thumbnail as a whole. rotate(3.24f) tilts the drawn content
        // clockwise in degrees without changing the layout bounds.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(image)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .offset(
                    x = dr(DimenRes.main_ticket_sunday_puzzle_x),
                    y = dr(DimenRes.main_ticket_sunday_puzzle_y)
                )
                .clip(RoundedCornerShape(11.dp))
                .size(
                    width = dr(DimenRes.main_ticket_sunday_puzzle_w),
                    height = dr(DimenRes.main_ticket_sunday_puzzle_h),
                )
                .rotate(3.24f),
            placeholder = painterResource(DrawableResourceIds.puzzle_selector_empty_preview),
            error = painterResource(DrawableResourceIds.puzzle_selector_empty_preview),
            contentScale = ContentScale.Crop
        )

        // The puzzle box is drawn after the thumbnail so it overlaps it. The required draw order
        // is thumbnail, puzzle box, coloured box, coins.
        Image(
            painter = painterResource(DrawableRes.daily_bonus_puzzle_box),
            contentDescription = null,
            modifier = Modifier
                .width(dr(DimenRes.main_ticket_sunday_puzzle_box_w))
                .offset(
                    x = dr(DimenRes.main_ticket_sunday_puzzle_box_x),
                    y = dr(DimenRes.main_ticket_sunday_puzzle_box_y)
                ),
            contentScale = ContentScale.FillWidth
        )

        // This is the coloured reward box, chosen from boxType above.
        Image(
            painter = painterResource(puzzleBoxBg),
            contentDescription = null,
            modifier = Modifier
                .width(dr(DimenRes.main_ticket_sunday_box_w))
                .offset(
                    x = dr(DimenRes.main_ticket_sunday_box_x),
                    y = dr(DimenRes.main_ticket_sunday_box_y)
                ),
            contentScale = ContentScale.FillWidth
        )

        // scale(-1f, 1f) mirrors the coins horizontally around their own centre. It does not
        // change where they are laid out.
        Image(
            painter = painterResource(DrawableResourceIds.promo_bonus_coins),
            contentDescription = null,
            modifier = Modifier
                .width(dr(DimenRes.main_ticket_sunday_coins_w))
                .offset(
                    x = dr(DimenRes.main_ticket_sunday_coins_x),
                    y = dr(DimenRes.main_ticket_sunday_coins_y)
                )
                .scale(-1f, 1f),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Each of the six functions from here to the end wraps an empty content block in MagicPuzzleTheme.
 */
@Composable
fun TicketSundayPhoneClaimed() {
    MagicPuzzleTheme {
    }
}

@Composable
fun TicketSundayPhoneLocked() {
    MagicPuzzleTheme {
    }
}

@Composable
fun TicketSundayPhoneTodayAvailable() {
    MagicPuzzleTheme {
    }
}

@Composable
fun TicketSundayTabletClaimed() {
    MagicPuzzleTheme {
    }
}

@Composable
fun TicketSundayTabletLocked() {
    MagicPuzzleTheme {
    }
}

@Composable
fun TicketSundayTabletTodayAvailable() {
    MagicPuzzleTheme {
    }
}
