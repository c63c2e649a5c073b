package beldavex.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws the content once more, tinted with [color] and moved down by [offsetY], beneath itself:
 * a shadow for the glyphs of a text.
 */
fun Modifier.textShadow(color: Color, offsetY: Dp = 1.dp): Modifier = drawWithContent {
    translate(top = offsetY.toPx()) {
        drawIntoCanvas { canvas ->
            canvas.saveLayer(
                Rect(0f, 0f, size.width, size.height),
                Paint().apply { colorFilter = ColorFilter.tint(color, BlendMode.SrcIn) }
            )
            this@drawWithContent.drawContent()
            canvas.restore()
        }
    }
    drawContent()
}
