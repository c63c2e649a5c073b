/*
 * Draws one daily-bonus day as a fixed-size ticket whose layers depend on the day's ItemState. A
 * background image, claimed or regular, fills the box, and TicketContent shows the amount at the
 * top. A locked day adds a white box. An available day adds a rotating shine behind a blue box. A
 * claimed day adds two reward borders and a check mark. All sizes and offsets come from dimension
 * resources, so layout changes belong there.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.evrito.feature.dailybonus.data.BonusRewardType
import com.evrito.feature.dailybonus.presentation.main.DayModel

@Composable
fun Ticket(
    day: DayModel,
    modifier: Modifier = Modifier
) {
    // The ticket's size is fixed by dimension resources. Children without their own alignment are
    // centered.
    Box(
        modifier = modifier
            .width(dimensionResource(DimenResIds.main_ticket_w))
            .height(dimensionResource(DimenResIds.main_ticket_h)),
        contentAlignment = Alignment.Center
    ) {
        // Claimed days switch to a separate background, and every other state uses day.bg.
        val bg = if (day.state == ItemState.CLAIMED) {
            day.bgClaimed
        } else {
            day.bg
        }

        // Drawn first, so every later child of the Box paints over it. Fit keeps its aspect ratio
        // inside the ticket.
        FileImage(bg, Modifier.fillMaxSize(), ContentScale.Fit)

        // Glow is on only for AVAILABLE days. The coin flag here comes from the day model itself,
        // not from its reward list.
        TicketContent(
            amount = day.data.amount,
            isCoin = day.isCoin,
            isGlowing = day.state == ItemState.AVAILABLE,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = dimensionResource(DimenResIds.main_ticket_title_y))
        )

        // A locked day gets only this white box on top of the background and content.
        if (day.state == ItemState.LOCKED) {
            Image(
                painter = painterResource(RewardDrawableIds.reward_box_white),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(DimenResIds.main_ticket_locked_box_w))
                    .offset(y = dimensionResource(DimenResIds.main_ticket_locked_box_y))
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.Fit
            )
        }

        // The shine is emitted before the blue box, so the box draws over the rotating shine.
        // infiniteRotation is given 5000.
        if (day.state == ItemState.AVAILABLE) {
            Image(
                painter = painterResource(TicketDrawableIds.shine),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(DimenResIds.main_ticket_shine_s))
                    .offset(y = dimensionResource(DimenResIds.main_ticket_shine_y))
                    .align(Alignment.TopCenter)
                    .infiniteRotation(5000),
            )

            Image(
                painter = painterResource(RewardDrawableIds.reward_box_blue),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(DimenResIds.main_ticket_available_box_w))
                    .offset(y = dimensionResource(DimenResIds.main_ticket_available_box_y))
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.Fit
            )
        }

        if (day.state == ItemState.CLAIMED) {
            // The border choice follows the reward list. Any COINS entry selects the coin border;
            // otherwise, including an empty list, the magnet border is used.
            val isCoin = day.data.rewards.any {
                it.rewardType == BonusRewardType.COINS
            }

            // This layer has no align call, so its x and y offsets shift it away from the Box's
            // centered position.
            Image(
                painter = painterResource(
                    if (isCoin) {
                        RewardDrawableIds.coin_border
                    } else {
                        RewardDrawableIds.magnet_border
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(DimenResIds.main_ticket_reward_bottom_w))
                    .offset(
                        x = dimensionResource(DimenResIds.main_ticket_reward_bottom_x),
                        y = dimensionResource(DimenResIds.main_ticket_reward_bottom_y)
                    ),
                contentScale = ContentScale.Fit
            )

            // Uses the same border drawable as the bottom one but with the top dimensions. Because
            // it is emitted later, it draws over the bottom border.
            Image(
                painter = painterResource(
                    if (isCoin) {
                        RewardDrawableIds.coin_border
                    } else {
                        RewardDrawableIds.magnet_border
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(DimenResIds.main_ticket_reward_top_w))
                    .offset(
                        x = dimensionResource(DimenResIds.main_ticket_reward_top_x),
                        y = dimensionResource(DimenResIds.main_ticket_reward_top_y)
                    ),
                contentScale = ContentScale.Fit
            )

            // The check mark is the last child, so it sits above both borders.
            Image(
                painter = painterResource(TicketDrawableIds.ticket_check),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(DimenResIds.main_ticket_check_w))
                    .align(Alignment.TopCenter)
                    .offset(y = dimensionResource(DimenResIds.main_ticket_check_y)),
                contentScale = ContentScale.Fit
            )
        }
    }
}
