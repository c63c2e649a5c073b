/*
 * Draws the daily bonus tickets header in one of two layouts, chosen by a flag. Both layouts pass
 * the same progress value and checkpoint list unchanged to a progress widget. The horizontal
 * layout puts a title beside the progress widget in one row. The vertical layout stacks a title
 * row, framed by two monogram images, above a pieces progress bar. Nothing here keeps state, and
 * the two functions without parameters at the end wrap the switch in the app theme with fixed
 * sample values.
 */
package app.dailybonus.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.dailybonus.pieces.PiecesProgress
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.res.ids.dr
import app.resources5.DimenRes
import app.resources5.DrawableRes
import com.rentania.mpuzzle.android.StringResourceIds
import com.evrito.feature.dailybonus.presentation.main.CheckpointModel
import com.evrito.feature.dailybonus.presentation.main.previewCheckpoints
import ui.widget.ImageDrawable

/**
 * Chooses the layout only from isVertical and hands the caller's modifier to the chosen variant,
 * so size and padding apply to its outer Row or Column. Progress is passed on unchecked, so 0.33f
 * arrives as 0.33f.
 */
@Composable
internal fun TicketsHeader(
    progress: Float,
    checkpoints: List<CheckpointModel>,
    isVertical: Boolean,
    modifier: Modifier = Modifier
) {
    if (isVertical) {
        TicketsHeaderVertical(
            progress = progress,
            checkpoints = checkpoints,
            modifier = modifier
        )
    } else {
        TicketsHeaderHorizontal(
            progress = progress,
            checkpoints = checkpoints,
            modifier = modifier
        )
    }
}

@Composable
internal fun TicketsHeaderHorizontal(
    progress: Float,
    checkpoints: List<CheckpointModel>,
    modifier: Modifier = Modifier
) {
    // Packs the title and progress from the start and centers them vertically, so a taller
    // progress widget lines up with the title's middle.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title color, weight and size match the vertical variant's title. The font size comes
        // from a dimension resource converted to sp.
        BasicText(
            text = stringResource(StringResourceIds.daily_bonus_main_title_phone),
            style = TextStyle(
                color = Color(0xFFFFE5BC),
                fontSize = dpToSp(DimenRes.main_tickets_title_ts),
                fontWeight = FontWeight.W900,
                textAlign = TextAlign.Center
            )
        )
        // A fixed 12 dp gap, while every gap in the vertical layout comes from a dimension
        // resource.
        Spacer(Modifier.width(12.dp))
        TicketsProgress(progress, checkpoints)
    }
}

@Composable
internal fun TicketsHeaderVertical(
    progress: Float,
    checkpoints: List<CheckpointModel>,
    modifier: Modifier = Modifier
) {
    // Centers each child horizontally, so the title row and the progress bar share one center line
    // even when their widths differ.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // FillWidth scales the image to fit the resource width, and its height follows the
            // image's aspect ratio.
            ImageDrawable(
                drawableRes = DrawableRes.daily_bonus_title_monogram,
                modifier = Modifier
                    .width(dr(DimenRes.main_title_monogram_w)),
                contentScale = ContentScale.FillWidth
            )
            // The same spacing resource is used on both sides of the title, so the title sits
            // evenly between the two monograms.
            Spacer(Modifier.width(dr(DimenRes.main_title_monogram_space)))
            Text(
                text = stringResource(StringResourceIds.daily_bonus_main_title),
                modifier = Modifier,
                style = TextStyle(
                    color = Color(0xFFFFE5BC),
                    fontSize = dpToSp(DimenRes.main_tickets_title_ts),
                    fontWeight = FontWeight.W900
                )
            )
            Spacer(Modifier.width(dr(DimenRes.main_title_monogram_space)))
            // Horizontally mirrored copy of the monogram
            ImageDrawable(
                drawableRes = DrawableRes.daily_bonus_title_monogram,
                modifier = Modifier
                    .scale(-1f, 1f)
                    .width(dr(DimenRes.main_title_monogram_w)),
                contentScale = ContentScale.FillWidth
            )
        }

        // A gap from a dimension resource separates the title row from the progress bar below it.
        Spacer(Modifier.height(dr(DimenRes.main_title_space_b)))
        PiecesProgress(
            progress = progress,
            checkpoints = checkpoints
        )
    }
}

/**
 * Sample vertical header: a third of the progress filled and the shared preview checkpoints.
 */
@Composable
internal fun TicketsHeaderPhone() = MagicPuzzleTheme {
    // With isVertical true, the switch routes to the stacked layout that ends in PiecesProgress.
    TicketsHeader(
        progress = 0.33f,
        isVertical = true,
        checkpoints = previewCheckpoints
    )
}

/**
 * Sample horizontal header: two thirds of the progress filled and the shared preview
 * checkpoints.
 */
@Composable
internal fun TicketsHeaderTablet() = MagicPuzzleTheme {
    // With isVertical false, the switch routes to the single row that ends in TicketsProgress.
    TicketsHeader(
        progress = 0.67f,
        isVertical = false,
        checkpoints = previewCheckpoints
    )
}
