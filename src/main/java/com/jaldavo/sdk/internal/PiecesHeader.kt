/*
 * Composes the daily bonus header as a column. Its top row holds a monogram image, the title text
 * and a horizontally mirrored copy of the monogram, with spacers between them. A spacer and
 * PiecesProgress follow, and PiecesProgress receives progress and checkpoints unchanged. Sizes,
 * spacings and font size come from dimension resources, and the title comes from a string
 * resource.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.q
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.Alignment
import com.rentania.mpuzzle.android.market.api.annotation.Column

@Composable
fun PiecesHeader(
    progress: Float,
    checkpoints: List<Checkpoint>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.g(),
        horizontalAlignment = Alignment.f()
    ) {
        Row(
            horizontalArrangement = Arrangement.f(),
            verticalAlignment = Alignment.h()
        ) {
            // Read once so both monograms share the same size.
            val monogramSize = ConverterApi.dpResource(R.dimen.main_title_monogram_w)
            ResourceImage(
                R.drawable.daily_bonus_title_monogram,
                Modifier.q(monogramSize),
                ContentScale.c()
            )

            // The same spacing dimension is used on both sides of the title, which keeps the row
            // symmetric.
            SpacerComposable(
                Modifier.q(ConverterApi.dpResource(R.dimen.main_title_monogram_space))
            )

            Text(
                text = stringResource(R.string.daily_bonus_main_title),
                modifier = Modifier,
                style = TextStyle(
                    color = Color(0xFFFFE5BC),
                    fontSize = ConverterApi.spResource(R.dimen.main_title_ts),
                    fontWeight = FontWeight.m()
                )
            )

            SpacerComposable(
                Modifier.q(ConverterApi.dpResource(R.dimen.main_title_monogram_space))
            )

            // Mirrored copy of the leading monogram
            ResourceImage(
                R.drawable.daily_bonus_title_monogram,
                Modifier
                    .scale(-1f, 1f)
                    .q(monogramSize),
                ContentScale.c()
            )
        }

        // Separates the title row from PiecesProgress, sized by main_title_space_b.
        SpacerComposable(modifier = Modifier.h(ConverterApi.dpResource(R.dimen.main_title_space_b)))

        PiecesProgress(progress = progress, checkpoints = checkpoints)
    }
}
