/*
 * Draws the daily-bonus header, which is a title plus a progress display driven by a progress
 * value and a list of checkpoints. TicketsHeader picks one of two layouts from the vertical flag
 * and forwards every argument unchanged. The horizontal layout places the phone title and
 * ticketsProgress side by side. The vertical layout stacks a title row, framed by a monogram and
 * its mirror image, above PiecesProgress.drawProgress. Both titles share one color, weight and
 * font size, and only the horizontal one sets a text alignment.
 */
package com.jaldavo.sdk.internal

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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

@Composable
fun TicketsHeader(progress: Float, checkpoints: List<Checkpoint3>, vertical: Boolean, modifier: Modifier = Modifier) {
    // Each branch receives the same modifier, so it lands on the outer Row or Column of whichever
    // layout is chosen.
    if (vertical) TicketsHeaderVertical(progress, checkpoints, modifier)
    else TicketsHeaderHorizontal(progress, checkpoints, modifier)
}


@Composable
fun TicketsHeaderHorizontal(progress: Float, checkpoints: List<Checkpoint3>, modifier: Modifier = Modifier) {
    // Start arrangement packs the title and progress at the row's start, and CenterVertically
    // lines up their differing heights.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The font size comes from the same dimen resource as the vertical title, converted
        // through dpToSpInt.
        BasicText(
            text = stringResource(StringRes.daily_bonus_main_title_phone), style = TextStyle(
                color = ColorUtils.fromArgb(0xFFFFE5BC),
                fontWeight = CoroutineScopeHolder.titleWeight,
                fontSize = dpToSpInt(DimenResIds.main_tickets_title_ts),
                textAlign = TextAlignment.titleAlign
            )
        )
        // This gap is a fixed 12.dp, whereas the vertical layout takes its gaps from dimen
        // resources.
        Spacer(Modifier.width(12.dp))
        // progress and checkpoints are passed on without any range check here.
        ticketsProgress(progress, checkpoints)
    }
}

@Composable
fun TicketsHeaderVertical(progress: Float, checkpoints: List<Checkpoint3>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // CenterVertically aligns both monogram images with the title's text line.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The caller's modifier is applied only on the Column, so any size or padding it
            // carries does not affect this monogram.
            ImageDrawable(
                DrawableRes2.daily_bonus_title_monogram,
                Modifier.width(dimensionResource(DimenResIds.main_title_monogram_w)), ContentScale.Fit
            )
            Spacer(Modifier.width(dimensionResource(DimenResIds.main_title_monogram_space)))
            Text(
                text = stringResource(StringRes.daily_bonus_main_title), style = TextStyle(
                    color = ColorUtils.fromArgb(0xFFFFE5BC),
                    fontWeight = CoroutineScopeHolder.titleWeight,
                    fontSize = dpToSpInt(DimenResIds.main_tickets_title_ts)
                )
            )
            // Using the same spacing dimen on both sides keeps the mirrored monogram symmetric
            // around the title. scale(-1f, 1f) only flips the drawing, so the mirrored image takes
            // the same width in layout as the first.
            Spacer(Modifier.width(dimensionResource(DimenResIds.main_title_monogram_space)))
            // Mirrored copy of the leading monogram
            ImageDrawable(
                DrawableRes2.daily_bonus_title_monogram,
                Modifier.scale(-1f, 1f).width(dimensionResource(DimenResIds.main_title_monogram_w)), ContentScale.Fit
            )
        }
        // Vertical gap between the title row and the progress display below it.
        Spacer(Modifier.height(dimensionResource(DimenResIds.main_title_space_b)))
        PiecesProgress.drawProgress(progress, checkpoints)
    }
}
