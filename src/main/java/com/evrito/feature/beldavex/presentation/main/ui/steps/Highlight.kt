package com.evrito.feature.beldavex.presentation.main.ui.steps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.res.ids.MagicPuzzleTheme
import coil3.compose.AsyncImage
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.mainPreview
import ui.modifiers.previewBackground

/**
 * Premium highlight is stacked above the free highlight, matching the two reward rows.
 */
@Composable
internal fun Highlight(r: MainResources, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each image has weight 1F, so the two split the column height evenly, e.g. 400 px gives
        // 200 px each.
        AsyncImage(
            model = r.stepHighlightPremium,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F)
                .previewBackground(Color.Yellow),
            contentScale = ContentScale.FillBounds
        )
        AsyncImage(
            model = r.stepHighlightFree,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1F)
                .previewBackground(Color.Cyan),
            contentScale = ContentScale.FillBounds
        )
    }
}

// Shows the highlight inside the app theme.
@Composable
fun HighlightTablet() = MagicPuzzleTheme {
    // Tablet and phone previews render the same call with preview resources.
    Highlight(r = mainPreview.r)
}

@Composable
fun HighlightPhone() = MagicPuzzleTheme {
    Highlight(r = mainPreview.r)
}
