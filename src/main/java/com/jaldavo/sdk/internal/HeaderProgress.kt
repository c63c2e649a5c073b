/*
 * Draws a game header as three layers stacked in one Box: a step progress bar, a decorative image
 * and a numbered index badge, each positioned by dimension-resource offsets or padding. All images
 * come from the MainResources getters and each also gets a previewBackground color. Box draws
 * children in declaration order, so the badge sits over the decor, which sits over the bar. Both
 * text labels use the shared headerTextWeight.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.material3.Text
import com.evrito.feature.beldavex.presentation.main.MainResources

@Composable
fun HeaderProgress(index: Int, progress: Int, total: Int, fraction: Float, images: MainResources, modifier: Modifier = Modifier) {
    Box(modifier = modifier) {
        // Offsets shift the bar visually without changing its measured size, so they do not
        // enlarge the surrounding Box.
        StepProgressBar(
            progress = progress,
            total = total,
            fraction = fraction,
            images,
            modifier = Modifier
                .offset(
                    x = DimenResources.main_header_progress_bar_x.dimenRes(),
                    y = DimenResources.main_header_progress_bar_y.dimenRes(),
                )
        )

        AsyncImage(
            model = images.r(),
            contentDescription = null,
            modifier = Modifier
                .offset(
                    x = DimenResources.main_header_progress_decor_x.dimenRes(),
                    y = DimenResources.main_header_progress_decor_y.dimenRes(),
                )
                .size(DimenResources.main_header_progress_decor_s.dimenRes())
                .previewBackground(Duration.decorPreviewColor),
        )

        // Declared last so it draws above the bar and decor; start padding moves it in from the
        // leading edge.
        Index(
            index,
            images,
            modifier = Modifier
                .padding(start = DimenResources.main_header_progress_index_p_s.dimenRes()),
        )
    }
}

/**
 * Prints index as plain decimal text at the top center of a fixed-size background image; no range
 * check is made, so e.g. 123 shows three digits in the same fixed width.
 */
@Composable
fun Index(index: Int, images: MainResources, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(DimenResources.main_header_index_w.dimenRes())
            .height(DimenResources.main_header_index_h.dimenRes()),
    ) {
        AsyncImage(
            model = images.p(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .previewBackground(ColorUtils.color(0xFFFCF4D2)),
        )

        Text(
            text = "$index",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = DimenResources.main_header_index_text_y.dimenRes()),
            color = ColorUtils.color(0xFF9F5227),
            fontSize = DimenResources.main_header_index_text_fs.fontSizeRes(),
            fontWeight = CoroutineScopeHolder.headerTextWeight,
        )
    }
}

/**
 * Fixed-size bar background with the filled ProgressBar centered inside and a "progress/total"
 * label on top. fraction drives the fill separately from the two ints, so a caller passing
 * progress 3 and total 10 must also pass 0.3 for fill and label to agree; total 0 is shown as
 * "3/0" without any check.
 */
@Composable
fun StepProgressBar(progress: Int, total: Int, fraction: Float, images: MainResources, modifier: Modifier = Modifier) {
    Box(
        modifier =
        modifier
            .width(DimenResources.main_header_progress_bar_bg_w.dimenRes())
            .height(DimenResources.main_header_progress_bar_bg_h.dimenRes()),
    ) {
        AsyncImage(
            model = images.o(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().previewBackground(Duration.barPreviewColor),
        )

        ProgressBar(
            fraction,
            DrawableIds9.main_header_progress_bar,
            modifier = Modifier
                .width(DimenResources.main_header_progress_bar_w.dimenRes())
                .height(DimenResources.main_header_progress_bar_h.dimenRes())
                .align(Alignment.Center),
        )

        TextWithStroke(
            text = "$progress/$total",
            fontSize = DimenResources.main_header_progress_text_fs.fontSizeRes(),
            color = ColorUtils.color(0xFFF6F1BD),
            strokeColor = ColorUtils.color(0xFF313166),
            strokeWidth = DimenResources.main_header_progress_text_stroke.dimenRes(),
            modifier = Modifier.align(Alignment.Center),
            fontWeight = CoroutineScopeHolder.headerTextWeight,
        )
    }
}
