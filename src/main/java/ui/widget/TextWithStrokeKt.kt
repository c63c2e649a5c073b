/*
 * Draws outlined text by stacking two Text composables in one Box. The first paints only the glyph
 * outlines in strokeColor, and the second paints filled glyphs in color on top of them. Both
 * layers share every layout parameter so that their glyphs line up.
 */
package ui.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.res.ids.dpToPx

@Composable
fun TextWithStroke(
    text: String,
    fontSize: TextUnit,
    color: Color,
    strokeColor: Color,
    strokeWidth: Dp,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight = FontWeight.Normal,
    textAlign: TextAlign = TextAlign.Start,
    lineHeight: TextUnit = TextUnit.Unspecified,
    autoSize: TextAutoSize? = null,
    maxLines: Int = Int.MAX_VALUE
) {

    // TopStart alignment gives both layers the same origin, so the outline and the fill overlap
    // instead of being offset from each other.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // This layer is drawn first, so the fill covers the inner half of the stroke. dpToPx
        // converts strokeWidth because the Stroke width is given in pixels.
        Text(
            text = text,
            autoSize = autoSize,
            maxLines = maxLines,
            style = TextStyle(
                fontSize = fontSize,
                fontWeight = fontWeight,
                lineHeight = lineHeight,
                textAlign = textAlign,
                drawStyle = Stroke(
                    width = dpToPx(strokeWidth),
                ),
                color = strokeColor
            )
        )
        // This layer must stay after the stroke layer and keep the same autoSize, maxLines and
        // style values. Otherwise the fill could wrap or size differently and drift away from its
        // outline.
        Text(
            text = text,
            autoSize = autoSize,
            maxLines = maxLines,
            style = TextStyle(
                fontSize = fontSize,
                fontWeight = fontWeight,
                lineHeight = lineHeight,
                textAlign = textAlign,
                drawStyle = Fill,
                color = color
            )
        )
    }
}
