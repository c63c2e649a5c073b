package beldavex.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws the content once more in [color], [offset] lower, under the content itself: a drop shadow
 * for text drawn by the modified element.
 */
fun Modifier.textShadow(color: Color, offset: Dp = 1.dp): Modifier = drawWithContent {
    val paint = Paint().apply { colorFilter = ColorFilter.tint(color, BlendMode.SrcIn) }
    drawIntoCanvas { canvas ->
        canvas.saveLayer(androidx.compose.ui.geometry.Rect(0f, 0f, size.width, size.height + offset.toPx()), paint)
        translate(top = offset.toPx()) { this@drawWithContent.drawContent() }
        canvas.restore()
    }
    drawContent()
}
