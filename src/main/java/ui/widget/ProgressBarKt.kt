/*
 * Draws a progress fill by stretching a drawable across a fraction of the composable's width, and
 * can layer that fill over a background image. ProgressBar loads the drawable once per resource id
 * and paints it in drawBehind, so its Box has no children. ProgressBarWithBg stacks a full-size
 * background under a full-size ProgressBar.
 */
package ui.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.updateBounds

/**
 * @param progress 進捗度 0 .. 1
 */
@Composable
fun ProgressBar(progress: Float, @DrawableRes drawableRes: Int, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Keyed on drawableRes, so the drawable is reloaded only when the id changes; the !! throws if
    // it cannot be loaded.
    val drawable = remember(drawableRes) { ContextCompat.getDrawable(context, drawableRes)!! }

    // The drawable is stretched over the progress fraction of the width.
    Box(modifier = modifier.drawBehind {
        // With a 400 px wide box and progress 0.25, the bounds run from 0 to 100 px at full
        // height.
        val width = (size.width * progress).toInt()
        drawable.updateBounds(0, 0, width, size.height.toInt())
        drawable.draw(drawContext.canvas.nativeCanvas)
    })
}

@Composable
fun ProgressBarWithBg(
    progress: Float,
    backgroundRes: Int,
    progressDrawable: Int,
    modifier: Modifier = Modifier
) {
    // Children draw in order, so the progress fill is painted over the background.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        ImageDrawable(
            backgroundRes, Modifier.fillMaxSize(),
            ContentScale.FillBounds
        )
        ProgressBar(progress, progressDrawable, Modifier.fillMaxSize())
    }
}
