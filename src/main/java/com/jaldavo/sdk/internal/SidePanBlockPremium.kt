/*
 * Draws the premium side-panel block as layers stacked in one Box: a full-width background image,
 * a centered shine image, and a centered column with a stroked title over a ticket image. The
 * title comes from state.title and the pictures from the SidePanImages fields. The only
 * interaction is a tap on the ticket, which sends TutorialEvent.OnRetry through onAction. All
 * sizes, paddings and the font size are read from Duration entries.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * onAction defaults to an empty lambda, so without a handler a tap on the unlocked ticket does
 * nothing.
 */
@Composable
fun SidePanBlockPremium(
    locked: Boolean,
    state: SidePanState,
    images: SidePanImages,
    modifier: Modifier = Modifier,
    onAction: ((TutorialEvent) -> Unit) = {}
) {
    // Box draws children in order, so the background sits lowest, the shine above it and the
    // content column on top.
    Box(
        modifier = modifier
    ) {
        // FillWidth scales the background to the block's width while keeping its aspect ratio.
        AsyncImage(
            model = images.premiumBackground,
            contentDescription = null,
            modifier = previewBackground(
                modifier = Modifier.fillMaxWidth(),
                color = Color.Transparent
            ),
            contentScale = ContentScale.FillWidth
        )
        // Padding applied after size insets the shine inside that fixed square instead of
        // enlarging it.
        AsyncImage(
            model = images.premiumShine,
            contentDescription = null,
            modifier = previewBackground(
                modifier = Modifier
                    .size(
                        Duration
                            .main_side_pan_block_shine_s
                            .asDp()
                    )
                    .align(Alignment.Center)
                    .padding(
                        vertical = Duration
                            .main_side_pan_block_shine_y
                            .asDp(),
                    ),
                color = Color(0x80FFFFFF),
            ),
        )
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    vertical = Duration.main_side_pan_block_premium_content_y.asDp()
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The white bold title gets a brown outline whose width comes from Duration.
            TextWithStroke(
                text = state.title,
                fontSize = Duration.main_side_pan_block_title_fs.asSp(),
                fontWeight = FontWeight.Bold,
                color = Color.White,
                strokeWidth = Duration.main_side_pan_block_title_stroke.asDp(),
                strokeColor = Color(0xFF944E1D),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(Duration.main_side_pan_block_content_space.asDp()))
            // remember keeps one interaction source across recompositions, and indication = null
            // below means a tap shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            AsyncImage(
                model = images.premiumTicket,
                contentDescription = null,
                modifier = previewBackground(
                    modifier = Modifier
                        .width(Duration.main_side_pan_block_ticket_premium_w.asDp())
                        .height(Duration.main_side_pan_block_ticket_premium_h.asDp())
                        // The ticket is not clickable while the block is locked.
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            enabled = !locked,
                            onClick = { onAction(TutorialEvent.OnRetry) },
                        ),
                    color = Color.Unspecified
                )
            )
        }
    }
}
