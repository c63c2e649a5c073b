/*
 * Draws one day's piece of the daily bonus screen: a cropped background with a content column laid
 * over it. The column holds an optional shine and reward box plus the title and label. The whole
 * piece fades out once the day becomes CLAIMED, and shinePosition shifts the content column away
 * from the start edge.
 */
package com.jaldavo.sdk.internal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evrito.feature.dailybonus.presentation.main.DayModel

@Composable
public fun Piece(
    day: DayModel,
    modifier: Modifier = Modifier,
    shinePosition: Dp = 0.dp,
) {
    // Only the CLAIMED state makes visible false. Because the exit is a fade, the content keeps
    // being drawn until the fade finishes.
    AnimatedVisibility(
        visible = day.state != ItemState.CLAIMED,
        modifier = modifier,
        exit = fadeOut(),
    ) {
        Box(Modifier.fillMaxWidth())
        {
            // The background spans the full width and is cropped to fill its bounds.
            FileImage(day.bg, Modifier.fillMaxWidth(), ContentScale.Crop)
            // The start padding and fixed width move the shine, reward box and title together as
            // one column.
            Box(
                Modifier
                    .padding(start = shinePosition)
                    .width(dimensionResource(R.dimen.main_piece_content_w))
            ) {
                // The shine and the reward box are shown only while the piece can be or has been claimed.
                if (day.state == ItemState.AVAILABLE || day.state == ItemState.CLAIMED) {
                    // CLAIMED also passes the check above, so the shine and box stay drawn while
                    // the claimed piece fades out.
                    Image(
                        painter = painterResource(R.drawable.shine),
                        contentDescription = null,
                        modifier = Modifier
                            .size(dimensionResource(R.dimen.main_piece_shine_s))
                            .offset(y = dimensionResource(R.dimen.main_piece_shine_y))
                            .align(Alignment.TopCenter)
                            .shineAnimation(5000),
                    )
                    // Box stacks children in order, so the reward box is drawn over the shine.
                    Image(
                        painter = painterResource(R.drawable.reward_box_blue),
                        contentDescription = null,
                        modifier = Modifier
                            .offset(y = dimensionResource(R.dimen.main_piece_box_y))
                            .width(dimensionResource(R.dimen.main_piece_box_w))
                            .align(Alignment.TopCenter),
                        contentScale = ContentScale.Fit,
                    )
                }
                // The title and label are drawn last, on top, in every state, pushed down by a top
                // padding from resources.
                Piece3(
                    day.title.text,
                    day.label,
                    Modifier
                        .padding(top = dimensionResource(R.dimen.main_piece_title_p_t))
                        .align(Alignment.TopCenter),
                )
            }
        }
    }
}
