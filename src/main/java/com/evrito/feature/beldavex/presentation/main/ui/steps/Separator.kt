package com.evrito.feature.beldavex.presentation.main.ui.steps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dr
import app.resources2.Dimens
import coil3.compose.AsyncImage
import com.evrito.feature.beldavex.presentation.main.MainColors
import com.evrito.feature.beldavex.presentation.main.MainResources
import com.evrito.feature.beldavex.presentation.main.mainPreview
import ui.modifiers.previewBackground

/**
 * A vertical line with a knob image centered on it.
 */
@Composable
internal fun Separator(
    r: MainResources,
    colors: MainColors,
    modifier: Modifier = Modifier
) {
    // The separator color comes as a color string and is parsed only when it changes.
    val separatorColor = remember(colors.separator) { Color(colors.separator.toColorInt()) }

    // Both children are centered, so the knob sits on the midpoint of the line.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .width(dr(Dimens.main_separator_line_w))
                .fillMaxHeight()
                .background(separatorColor)
                .align(Alignment.Center)
        )

        // Declared after the line so it is drawn on top of it.
        AsyncImage(
            model = r.separator,
            contentDescription = null,
            modifier = Modifier
                .size(dr(Dimens.main_separator_knob_s))
                .align(Alignment.Center)
                .previewBackground(Color.Blue)
        )
    }
}

// Shows the separator inside the app theme.
@Composable
fun SeparatorTablet() = MagicPuzzleTheme {
    // Preview resources and colors feed the same Separator used on screen.
    Separator(
        r = mainPreview.r,
        colors = mainPreview.colors
    )
}

@Composable
fun SeparatorPhone() = MagicPuzzleTheme {
    Separator(
        r = mainPreview.r,
        colors = mainPreview.colors
    )
}
