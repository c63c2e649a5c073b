/*
 * Draws outlined text by stacking two Text composables centered in one Box. The first paints glyph
 * outlines in strokeColor with a Stroke whose width is strokeWidth passed through dpToPx. The
 * second paints solid glyphs in color. Both receive the same text, font size, weight, alignment,
 * line height, autoSize and maxLines, so they lay out identically and the layers line up. Changing
 * any of these on only one layer would shift the outline away from the fill.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.TextUnit

@Composable
fun TextWithStroke(
    text: String,
    fontSize: TextUnit,
    color: Color,
    strokeColor: Color,
    strokeWidth: Float,
    modifier: Modifier = Modifier,
    fontWeight: FontWeight? = FontWeight.Bold,
    textAlign: TextAlign = TextAlign.Center,
    lineHeight: TextUnit = TextUnit.Unspecified,
    autoSize: TextAutoSize? = null,
    maxLines: Int = Int.MAX_VALUE
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center){
        // Outline drawn first, fill drawn on top of it
        Text(
            text = text,
            autoSize = autoSize,
            maxLines = maxLines,
            style = TextStyle(
                color = strokeColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
                drawStyle = Stroke(width = dpToPx(strokeWidth)),
                textAlign = textAlign,
                lineHeight = lineHeight
            )
        )
        // A stroke is centered on each glyph's edge, so this fill covers its inner half and only
        // the part outside the glyphs stays visible.
        Text(
            text = text,
            autoSize = autoSize,
            maxLines = maxLines,
            style = TextStyle(
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                drawStyle = Fill,
                textAlign = textAlign,
                lineHeight = lineHeight
            )
        )
    }
}
