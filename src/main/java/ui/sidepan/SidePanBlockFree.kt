/*
 * Draws one side-panel block: a background image cropped to cover the whole block, with a centered
 * column on top holding an outlined title and, below it, a ticket image. The block's size comes
 * only from the caller's modifier, and all inner sizes and offsets come from Dimens entries. The
 * two previews pin the block to 450×300 and 800×300 dp so the same layout can be checked at two
 * widths.
 */
package ui.sidepan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.resources2.Dimens
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.res.ids.dr
import coil3.compose.AsyncImage
import com.evrito.feature.beldavex.presentation.main.MainLocalization
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.mainPreview
import ui.modifiers.previewBackground
import ui.widget.TextWithStroke

@Composable
fun SidePanBlockFree(
    l: MainLocalization,
    r: MainResources,
    modifier: Modifier = Modifier
) {
    // Box draws children in order, so the background added first sits under the column.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Crop scales the image to cover the full box while keeping its aspect ratio, cutting off
        // the overflow instead of leaving empty bands. A null description marks it as decorative
        // for accessibility.
        AsyncImage(
            model = r.sidePanBgFree,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().previewBackground(Color.Cyan),
            contentScale = ContentScale.Crop,
        )
        // Top-center alignment overrides the Box's TopStart for this child. The offset shifts
        // where the column is drawn without changing its measured placement.
        Column(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = dr(Dimens.main_side_pan_block_free_content_y)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextWithStroke(
                text = l.sidePanBlockTitleFree,
                fontSize = Dimens.main_side_pan_block_title_fs.dpToSp(),
                color = Color.White,
                strokeColor = Color(0xFF4C77B0),
                strokeWidth = dr(Dimens.main_side_pan_block_title_stroke),
                fontWeight = FontWeight.Black
            )
            Spacer(modifier = Modifier.height( dr(Dimens.main_side_pan_block_content_space)))
            // Fixed width and height keep the column's layout from shifting while the image loads
            // asynchronously.
            AsyncImage(
                model = r.sidePanTicketFree,
                contentDescription = null,
                modifier = Modifier
                    .width(dr(Dimens.main_side_pan_block_ticket_free_w))
                    .height(dr(Dimens.main_side_pan_block_ticket_free_h))
                    .previewBackground(Color.Blue),
            )
        }

    }
}
/**
 * requiredWidth and requiredHeight force the exact size even if the preview's constraints differ.
 */
@Preview(widthDp = 450, heightDp = 300)
@Composable
fun SidePanBlockFreePhone() = MagicPuzzleTheme {
    SidePanBlockFree(
        l = mainPreview.l,
        r = mainPreview.r,
        modifier = Modifier
            .requiredWidth(450.dp)
            .requiredHeight(300.dp)
    )
}

/**
 * Same block at 800 dp wide with the height unchanged, to see the centered column on a wider
 * background.
 */
@Preview(widthDp = 800, heightDp = 300)
@Composable
fun SidePanBlockFreeTablet() = MagicPuzzleTheme {
    SidePanBlockFree(
        l = mainPreview.l,
        r = mainPreview.r,
        modifier = Modifier
            .requiredWidth(800.dp)
            .requiredHeight(300.dp)
    )
}
