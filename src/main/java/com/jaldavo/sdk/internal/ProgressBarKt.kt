/*
 * Draws horizontal progress by stretching a drawable from the left edge across a fraction of the
 * box width. ProgressBarWithBg stacks such a bar over a full-size background image.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import android.widget.ProgressBar
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.CanvasUtils

@Composable
fun ProgressBar(
    progress: Float,
    @DrawableRes drawableRes: Int,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The drawable is loaded once per resource id and reused across recompositions, and a missing
    // resource throws here.
    val drawable = remember(drawableRes) {
        ContextCompat.getDrawable(context, drawableRes)!!
    }

    Box(
        modifier = modifier
            .drawBehind {
                drawProgress(
                    progress = progress,
                    drawable = drawable
                )
            }
    )
}

/**
 * The right edge is the width times progress, truncated: a 200 px box at 0.25 gets bounds from 0
 * to 50 at full height. Progress is used unclamped, so values above 1 give bounds wider than the
 * box.
 */
private fun DrawScope.drawProgress(progress: Float, drawable: Drawable) {
    drawable.update(
        left = 0,
        top = 0,
        right = (size.width * progress).toInt(),
        bottom = size.height.toInt()
    )

    // The Compose canvas is converted to a native Canvas because Drawable.draw takes an
    // android.graphics.Canvas.
    drawable.draw(CanvasUtils.toNativeCanvas(this.drawContext.canvas))
}

@Composable
fun ProgressBarWithBg(
    progress: Float,
    @DrawableRes drawableRes: Int,
    @DrawableRes secondaryRes: Int,
    modifier: Modifier = Modifier
) {
    // Children draw in declaration order, so the progress bar paints over the background image.
    Box(modifier = modifier, contentAlignment = Alignment.overlayAlignment) {
        ImageDrawable(
            drawableRes = drawableRes,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.backgroundScale
        )

        ProgressBar(
            progress = progress,
            drawableRes = secondaryRes,
            modifier = Modifier
                .fillMaxSize()
        )
    }
}
