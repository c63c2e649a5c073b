/*
 * Draws a premium side-panel block as layered images in a Box: a cropped background filling the
 * block, a shine image pinned to the bottom centre, and a bottom-centred column holding a stroked
 * title above a ticket image. Tapping the ticket sends MainScreenEvent.OnHelpClick through
 * onEvent, and isLocked alone decides whether the tap is accepted. The two preview functions
 * render the same block with mainPreview data at phone and tablet sizes.
 */
package ui.sidepan

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import coil3.compose.AsyncImage
import com.evrito.feature.beldavex.presentation.main.MainLocalization
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.MainScreenEvent
import com.evrito.feature.beldavex.presentation.main.mainPreview
import ui.modifiers.previewBackground
import app.resources2.Dimens
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.res.ids.dr
import ui.widget.TextWithStroke

/**
 * The block's size comes entirely from the caller's modifier, because the background fills
 * whatever size the Box is given. The default onEvent ignores events, so a caller that omits it
 * gets a ticket that does nothing when tapped.
 */
@Composable
fun SidePanBlockPremium(
    isLocked: Boolean,
    localization: MainLocalization,
    resources: MainResources,
    modifier: Modifier = Modifier,
    onEvent: (MainScreenEvent) -> Unit = {},
) {
    // Children are stacked in declaration order, so the background is drawn first and the column
    // with the ticket is drawn on top.
    Box(modifier, contentAlignment = Alignment.TopStart) {
        // Crop scaling keeps the image's aspect ratio and clips any overflow, so the block never
        // shows empty bands whatever its proportions.
        AsyncImage(
            model = resources.sidePanBgPremium,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .previewBackground(Color.Yellow),
            contentScale = ContentScale.Crop,
        )
        // requiredSize fixes the shine's size even when the Box is smaller, so it can spill past
        // the block's edges. The offset is applied after alignment, moving it vertically from the
        // bottom-centre position.
        AsyncImage(
            model = resources.sidePanShine,
            contentDescription = null,
            modifier = Modifier
                .requiredSize(dr(Dimens.main_side_pan_block_shine_s))
                .align(Alignment.BottomCenter)
                .offset(y = dr(Dimens.main_side_pan_block_shine_y))
                .previewBackground(Color(0x80FFFFFF))
            ,
        )
        // The column is anchored to the bottom centre and then shifted by its own vertical offset,
        // independent of the shine's offset.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .offset(y = dr(Dimens.main_side_pan_block_premium_content_y)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TextWithStroke(
                text = localization.sidePanBlockTitlePremium,
                fontSize = dpToSp(Dimens.main_side_pan_block_title_fs),
                color = Color.White,
                strokeColor = Color(0xFF944E1D),
                strokeWidth = dr(Dimens.main_side_pan_block_title_stroke),
                fontWeight = FontWeight.Black,
                textAlign = TextAlign.Center,
            )
            Spacer(
                modifier = Modifier
                    .height(dr(Dimens.main_side_pan_block_content_space))
            )
            // The interaction source is remembered so the same instance survives recompositions of
            // the clickable.
            val interactionSource = remember { MutableInteractionSource() }
            // With indication set to null, a tap shows no visual feedback. When isLocked is true
            // the click is disabled and no event is emitted.
            AsyncImage(
                model = resources.sidePanTicketPremium,
                contentDescription = null,
                modifier = Modifier
                    .width(dr(Dimens.main_side_pan_block_ticket_premium_w))
                    .height(dr(Dimens.main_side_pan_block_ticket_premium_h))
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = !isLocked,
                        onClick = {
                            onEvent(MainScreenEvent.OnHelpClick)
                        },
                    )
                    .previewBackground(Color.Red),
            )
        }
    }
}

/**
 * Uses the default onEvent, so taps in the preview have no effect.
 */
@Preview(name = "Package Item Main Preview Phone", widthDp = 400, heightDp = 900)
@Composable
fun SidePanBlockPremiumPhone() {
    MagicPuzzleTheme {
        SidePanBlockPremium(
            isLocked = false,
            localization = mainPreview.l,
            resources = mainPreview.r,
        )
    }
}

/**
 * Identical to the phone preview apart from the canvas size, for checking the layout at tablet
 * dimensions.
 */
@Preview(name = "Package Item Main Preview Tablet", widthDp = 768, heightDp = 1196)
@Composable
fun SidePanBlockPremiumTablet() {
    MagicPuzzleTheme {
        SidePanBlockPremium(
            isLocked = false,
            localization = mainPreview.l,
            resources = mainPreview.r,
        )
    }
}
