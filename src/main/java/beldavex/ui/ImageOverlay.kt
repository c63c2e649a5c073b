package beldavex.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Which outer edge of a backdrop image the shade darkens: the top image's top, the bottom image's
 * bottom, so the two halves meet unshaded in the middle.
 */
enum class ImageOverlay { Top, Bottom }

fun Modifier.imageOverlay(overlay: ImageOverlay): Modifier = drawWithContent {
    drawContent()
    val shade = Color.Black.copy(alpha = 0.3f)
    val colors = if (overlay == ImageOverlay.Top) listOf(shade, Color.Transparent) else listOf(Color.Transparent, shade)
    drawRect(Brush.verticalGradient(colors))
}
