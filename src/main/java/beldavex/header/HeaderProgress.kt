/*
 * Draws a header strip with a level index badge and a step progress bar, each placed in a
 * top-start Box by offsets and padding sized through dr on Dimens values. HeaderProgress layers
 * three children: StepProgressBar, a decorative image from r.points, and the Index badge. Later
 * children in a Box draw over earlier ones, so the badge sits above the bar. Images load through
 * AsyncImage from MainResources fields, and previewBackground colours mark their bounds in
 * previews.
 */
package beldavex.header

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import app.res.ids.MagicPuzzleTheme
import app.res.ids.dpToSp
import app.res.ids.dr
import app.resources2.Dimens
import app.resources2.Drawables
import coil3.compose.AsyncImage
import com.evrito.feature.beldavex.presentation.main.MainResources
import ui.modifiers.previewBackground
import ui.widget.ProgressBar
import ui.widget.TextWithStroke

@Composable
fun HeaderProgress(index: Int,
                   progress: Int,
                   total: Int,
                   fraction: Float,
                   r: MainResources,
                   modifier: Modifier = Modifier) {
    Box(modifier = modifier,
        contentAlignment = Alignment.TopStart) {
        // Offset moves the bar and the decor only when drawn; it does not change their measured
        // size, so the Box sizes itself from the children's unshifted bounds.
        StepProgressBar(
            progress,
            total,
            fraction,
            r,
            modifier = Modifier.offset(
                x = dr(Dimens.main_header_progress_bar_x),
                y = dr(Dimens.main_header_progress_bar_y)
            )
        )
        AsyncImage(model = r.points,
            contentDescription = null,
            modifier = Modifier
                .offset(
                    x = dr(Dimens.main_header_progress_decor_x),
                    y = dr(Dimens.main_header_progress_decor_y)
                )
                .size(dr(Dimens.main_header_progress_decor_s))
                .previewBackground(color = Color.Green))

        // Padding, unlike offset, is part of layout, so the badge's start gap adds to the Box's
        // measured width.
        Index(index, r, modifier = Modifier.padding(start = dr(Dimens.main_header_progress_index_p_s)))
    }
}

/**
 * Fixed-size badge: the background image fills the box and the number is drawn over it.
 */
@Composable
fun Index(index: Int, r: MainResources, modifier: Modifier = Modifier) = Box(
    modifier = modifier
        .width(dr(Dimens.main_header_index_w))
        .height(dr(Dimens.main_header_index_h)),
    contentAlignment = Alignment.TopStart
) {
    AsyncImage(model = r.headerProgressIndexBg,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .previewBackground(color = Color(color = 0xFFFCF4D2)))
    // Centred horizontally at the top of the badge, then moved down by a dimension offset; index 1
    // renders as "1".
    Text(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .offset(y = dr(Dimens.main_header_index_text_y)),
        text = index.toString(),
        color = Color(color = 0xFF9F5227),
        fontSize = dpToSp(Dimens.main_header_index_text_fs),
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Only fraction sets the fill, while progress and total only form the label. Nothing here derives
 * one from the other, so callers pass matching values, as the previews do with 3, 10 and 0.3f.
 */
@Composable
fun StepProgressBar(
    progress: Int,
    total: Int,
    fraction: Float,
    r: MainResources,
    modifier: Modifier = Modifier
) = Box(
    modifier = modifier
        .width(dr(Dimens.main_header_progress_bar_bg_w))
        .height(dr(Dimens.main_header_progress_bar_bg_h)),
    contentAlignment = Alignment.TopStart
) {
    AsyncImage(model = r.headerProgressBg,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .previewBackground(color = Color.Red)
    )
    // The fill is centred over the background image and sized by its own width and height
    // dimensions.
    ProgressBar(
        progress = fraction, drawableRes = Drawables.main_header_progress_bar,
        modifier = Modifier
            .width(dr(Dimens.main_header_progress_bar_w))
            .height(dr(Dimens.main_header_progress_bar_h))
            .align(Alignment.Center)
    )
    // Drawn last so the label sits above the fill; progress 3 and total 10 give "3/10".
    TextWithStroke(
        "$progress/$total",
        dpToSp(Dimens.main_header_progress_text_fs),
        Color(color = 0xFFF6F1BD),
        Color(color = 0xFF313166),
        dr(Dimens.main_header_progress_text_stroke),
        modifier = Modifier.align(Alignment.Center),
        fontWeight = FontWeight.Bold,
    )
}

/**
 * The three previews render the same state at 360, 600 and 720 dp widths to check the layout at
 * each size.
 */
@Preview(widthDp = 360)
@Composable
fun StepProgressPhone() {
    MagicPuzzleTheme {
        HeaderProgress(index = 1, progress = 3, total = 10, fraction = 0.3f, r = MainResources())
    }
}

@Preview(widthDp = 600)
@Composable
fun StepProgressTablet600() {
    MagicPuzzleTheme {
        HeaderProgress(index = 1, progress = 3, total = 10, fraction = 0.3f, r = MainResources())
    }
}

@Preview(widthDp = 720)
@Composable
fun StepProgressTablet720() {
    MagicPuzzleTheme {
        HeaderProgress(index = 1, progress = 3, total = 10, fraction = 0.3f, r = MainResources())
    }
}
