/*
 * Paints a drawable resource behind an empty Box, stretched to whatever size the modifier gives
 * that Box.
 */
package ui.widget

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
import androidx.core.graphics.drawable.updateBounds

@Composable
fun NinePatchImage(
    @DrawableRes drawableRes: Int,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Resolved once per resource id; a null result draws nothing.
    val drawable = remember(drawableRes) { ContextCompat.getDrawable(context, drawableRes) }

    Box(
        modifier.drawBehind { drawNinePatch(drawable, this) },
    )
}

// Stretches the drawable over the whole draw area and paints it on the native canvas.
private fun drawNinePatch(drawable: Drawable?, drawScope: DrawScope) {
    // Bounds are reset on every draw, so the drawable follows size changes; sizes are truncated to
    // whole pixels, e.g. 120.7 becomes 120.
    drawable?.updateBounds(
        0,
        0,
        drawScope.size.width.toInt(),
        drawScope.size.height.toInt(),
    )

    // Draws through the platform Canvas because Drawable.draw needs an android.graphics.Canvas.
    drawable?.draw(drawScope.drawContext.canvas.nativeCanvas)
}
