/*
 * Compose element that draws a drawable resource, such as a nine-patch, stretched over its whole
 * box. The drawable is loaded once per resource id and redrawn behind the box's content on each
 * draw pass.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

@Composable
fun NinePatchImage(
    @DrawableRes drawableRes: Int,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Keyed only on drawableRes, so the drawable is fetched again only when the id changes, not on
    // recomposition.
    val drawable = remember(drawableRes) {
        ContextCompat.getDrawable(context, drawableRes)
    }
    Box(
        modifier = modifier.drawBehind {
            drawNinePatch(drawable)
        }
    )
}

private fun DrawScope.drawNinePatch(nineImage: Drawable?) {
    // Bounds are reset to the current size on each draw, so the drawable follows size changes. A
    // null drawable draws nothing.
    nineImage?.setDrawableBounds(0, 0, size.width.toInt(), size.height.toInt())
    nineImage?.draw(drawContext.canvas.nativeCanvas)
}
