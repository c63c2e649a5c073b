/*
 * Draws one Sunday reward ticket whose layers depend on the day's state. A CLAIMED day shows only
 * the remote image, cropped to fill the ticket. LOCKED and AVAILABLE days show the ticket art and
 * title, a tilted copy of the same image, a puzzle box, a colored reward box and mirrored coins.
 * AVAILABLE also adds a spinning shine and passes true as the title's third argument. Any other
 * state leaves just the empty sized box.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

@Composable
fun TicketSunday(day: DayModel, image: String, modifier: Modifier = Modifier) {
    // Box stacks its children in call order, so each later layer draws over the earlier ones.
    Box(
        modifier = modifier
            .width(dimensionResource(DimenResIds.main_ticket_sunday_w))
            .height(dimensionResource(DimenResIds.main_ticket_sunday_h)),
    ) {
        // On both load failure and while loading, the empty preview drawable is shown.
        if (day.state == ItemState.CLAIMED) {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(11.dp))
                    .fillMaxSize(),
                placeholder = painterResource(DrawableRes.puzzle_selector_empty_preview),
                error = painterResource(DrawableRes.puzzle_selector_empty_preview),
                contentScale = ContentScale.Crop,
            )
        }
        // Ticket art goes first so the shine, title and images draw over it.
        if (day.state == ItemState.LOCKED || day.state == ItemState.AVAILABLE) {
            TicketImage(
                day.ticketImage,
                Modifier.fillMaxWidth(),
                ContentScale.FillWidth,
            )
        }
        // Placed after the ticket art and before the title, so the shine sits between them.
        if (day.state == ItemState.AVAILABLE) {
            Image(
                painter = painterResource(DrawableRes2.shine),
                contentDescription = null,
                modifier = Modifier
                    .size(dimensionResource(DimenResIds.main_ticket_sunday_shine_s))
                    .offset(y = dimensionResource(DimenResIds.main_ticket_sunday_shine_y))
                    .align(Alignment.TopCenter)
                    .infiniteRotation(5000),
            )
        }
        if (day.state == ItemState.LOCKED || day.state == ItemState.AVAILABLE) {
            // The third argument is true only for AVAILABLE, so a LOCKED ticket gets false.
            TicketTitle(
                day.dayNumber.value,
                day.isActive,
                day.state == ItemState.AVAILABLE,
                Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = dimensionResource(DimenResIds.main_ticket_title_y)),
            )
            // This when is used as a value, so every DayColor needs a branch; adding a color means
            // adding a drawable here.
            val boxImage = when (day.boxColor) {
                DayColor.BLUE -> DrawableRes.reward_box_blue
                DayColor.RED -> DrawableRes.reward_box_red
            }
            // The same image string as the claimed state, shown smaller, offset and rotated by
            // 3.24 degrees, with the empty preview as placeholder and error.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(image)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .offset(
                        dimensionResource(DimenResIds.main_ticket_sunday_puzzle_x),
                        dimensionResource(DimenResIds.main_ticket_sunday_puzzle_y),
                    )
                    .clip(RoundedCornerShape(11.dp))
                    .size(
                        dimensionResource(DimenResIds.main_ticket_sunday_puzzle_w),
                        dimensionResource(DimenResIds.main_ticket_sunday_puzzle_h),
                    )
                    .rotate(3.24f),
                placeholder = painterResource(DrawableRes.puzzle_selector_empty_preview),
                error = painterResource(DrawableRes.puzzle_selector_empty_preview),
                contentScale = ContentScale.Crop,
            )
            // Drawn after the puzzle image, so the box art overlaps it.
            Image(
                painter = painterResource(DrawableRes2.daily_bonus_puzzle_box),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(DimenResIds.main_ticket_sunday_puzzle_box_w))
                    .offset(
                        dimensionResource(DimenResIds.main_ticket_sunday_puzzle_box_x),
                        dimensionResource(DimenResIds.main_ticket_sunday_puzzle_box_y),
                    ),
                contentScale = ContentScale.FillWidth,
            )
            // The box drawable comes from the color chosen above.
            Image(
                painter = painterResource(boxImage),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(DimenResIds.main_ticket_sunday_box_w))
                    .offset(
                        dimensionResource(DimenResIds.main_ticket_sunday_box_x),
                        dimensionResource(DimenResIds.main_ticket_sunday_box_y),
                    ),
                contentScale = ContentScale.FillWidth,
            )
            // Coins are mirrored horizontally.
            Image(
                painter = painterResource(DrawableRes.promo_bonus_coins),
                contentDescription = null,
                modifier = Modifier
                    .width(dimensionResource(DimenResIds.main_ticket_sunday_coins_w))
                    .offset(
                        dimensionResource(DimenResIds.main_ticket_sunday_coins_x),
                        dimensionResource(DimenResIds.main_ticket_sunday_coins_y),
                    )
                    .scale(-1.0f, 1.0f),
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}
