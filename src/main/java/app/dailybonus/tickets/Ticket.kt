/*
 * Draws one day of the daily bonus calendar as a ticket whose layers depend on the day's DayState.
 * Ticket stacks everything in one sized Box, where later children draw over earlier ones: the
 * background, then the day title, then the overlay for the current state. The preview functions
 * wrap Ticket in MagicPuzzleTheme and pass it entries from the mainPiecesPreview sample list, and
 * each tablet variant has a phone twin that passes the same day.
 */
package app.dailybonus.tickets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import app.res.ids.MagicPuzzleTheme
import app.res.ids.dr
import app.resources5.DimenRes
import app.resources5.DrawableRes
import com.rentania.mpuzzle.android.DrawableResourceIds
import com.evrito.feature.dailybonus.data.BonusRewardType
import com.evrito.feature.dailybonus.presentation.main.DayModel
import com.evrito.feature.dailybonus.presentation.main.mainPiecesPreview
import com.evrito.feature.dailybonus.presentation.main.DayState
import ui.modifiers.infiniteRotation
import ui.widget.ImageBitmap

/**
 * Each state check below is its own if, so a DayState other than LOCKED, AVAILABLE or CLAIMED gets
 * only the background and the title.
 */
@Composable
fun Ticket(
    day: DayModel,
    modifier: Modifier = Modifier
) {
    // Only CLAIMED switches to bgClaimed; a locked or available day keeps day.bg.
    val bg = if (day.state == DayState.CLAIMED) {
        day.bgClaimed
    } else {
        day.bg
    }
    Box(
        modifier = modifier
            .width(dr(DimenRes.main_ticket_w))
            .height(dr(DimenRes.main_ticket_h)),
        contentAlignment = Alignment.TopStart
    ) {
        // With fillMaxWidth and FillWidth, the background is scaled to the ticket's width and
        // anchored at the top-start corner by the Box's contentAlignment.
        ImageBitmap(bg, modifier = Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
        // isHighlighted depends only on the state being AVAILABLE, apart from isToday, so a past
        // available day is highlighted but not marked as today.
        TicketTitle(
            day = day.data.dayOfMonthIndex,
            isToday = day.isToday,
            isHighlighted = day.state == DayState.AVAILABLE,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = dr(DimenRes.main_ticket_title_y))
        )
        if (day.state == DayState.LOCKED) {
            // rewards box
            Image(
                painterResource(DrawableResourceIds.reward_box_white),
                modifier = Modifier
                    .width(dr(DimenRes.main_ticket_locked_box_w))
                    .offset(y = dr(DimenRes.main_ticket_locked_box_y))
                    .align(Alignment.TopCenter),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
        }
        // The shine is drawn before the blue box so the box covers its centre; requiredSize keeps
        // the shine at its own size even when that exceeds the ticket's bounds.
        if (day.state == DayState.AVAILABLE) {
            Image(
                painterResource(DrawableRes.shine),
                modifier = Modifier
                    .requiredSize(dr(DimenRes.main_ticket_shine_s))
                    .offset(y = dr(DimenRes.main_ticket_shine_y))
                    .align(Alignment.TopCenter)
                    .infiniteRotation(5000),
                contentDescription = null
            )
            // rewards box
            Image(
                painterResource(DrawableResourceIds.reward_box_blue),
                modifier = Modifier
                    .width(dr(DimenRes.main_ticket_available_box_w))
                    .offset(y = dr(DimenRes.main_ticket_available_box_y))
                    .align(Alignment.TopCenter),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
        }
        if (day.state == DayState.CLAIMED) {
            // any returns false on an empty reward list, so a day with no rewards shows the magnet
            // border; a day with a COINS reward and any other rewards shows the coin border.
            val coinBorder = if (day.data.reward.any { it.type == BonusRewardType.COINS }) {
                DrawableResourceIds.coin_border
            } else {
                DrawableResourceIds.magnet_border
            }
            // rewards
            Image(
                painterResource(coinBorder),
                modifier = Modifier
                    .width(dr(DimenRes.main_ticket_reward_bottom_w))
                    .offset(
                        x = dr(DimenRes.main_ticket_reward_bottom_x),
                        y = dr(DimenRes.main_ticket_reward_bottom_y)
                    ),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
            // Same border drawn a second time at the top offsets; it is not aligned, so both
            // copies are placed from the top-start corner, and this copy and the check that
            // follows are drawn over the bottom one.
            Image(
                painterResource(coinBorder),
                modifier = Modifier
                    .width(dr(DimenRes.main_ticket_reward_top_w))
                    .offset(
                        x = dr(DimenRes.main_ticket_reward_top_x),
                        y = dr(DimenRes.main_ticket_reward_top_y)
                    ),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
            // check
            Image(
                painterResource(DrawableRes.ticket_check),
                modifier = Modifier
                    .width(dr(DimenRes.main_ticket_check_w))
                    .align(Alignment.TopCenter)
                    .offset(y = dr(DimenRes.main_ticket_check_y)),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

/**
 * Preview of the preview sample's available day, marked as today.
 */
@Composable
fun TicketTabletTodayAvailable() = MagicPuzzleTheme {
    // The index must exist in the sample's days list, or the preview throws when it is rendered.
    Ticket(
        day = mainPiecesPreview.days[2]
    )
}

/**
 * Preview of the preview sample's first locked day.
 */
@Composable
fun TicketTabletLocked() = MagicPuzzleTheme {
    Ticket(
        day = mainPiecesPreview.days[3]
    )
}

/**
 * Renders the sample's first day in the claimed layout, with the check and reward borders.
 */
@Composable
fun TicketTabletClaimed() = MagicPuzzleTheme {
    Ticket(
        day = mainPiecesPreview.days[0]
    )
}

/**
 * Passes the same sample day as TicketTabletTodayAvailable.
 */
@Composable
fun TicketPhoneTodayAvailable() = MagicPuzzleTheme {
    Ticket(
        day = mainPiecesPreview.days[2]
    )
}

/**
 * Passes the same sample day as TicketTabletLocked.
 */
@Composable
fun TicketPhoneLocked() = MagicPuzzleTheme {
    Ticket(
        day = mainPiecesPreview.days[3]
    )
}

/**
 * Passes the same sample day as TicketTabletClaimed.
 */
@Composable
fun TicketPhoneClaimed() = MagicPuzzleTheme {
    Ticket(
        day = mainPiecesPreview.days[0]
    )
}
