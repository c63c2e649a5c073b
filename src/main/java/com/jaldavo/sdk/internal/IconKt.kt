/*
 * Draws a painter as an icon inside an empty Box, scaled to fit and optionally tinted. The default
 * tint is the current content colour with its alpha taken from DefaultScaleProvider. The modifier
 * chain adds a tooling graphics layer, a 24dp fallback size for painters without an intrinsic
 * size, the paint step and, only when a description is given, image semantics.
 */
package com.jaldavo.sdk.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toolingGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role

@Composable
fun Icon(
    painter: AbstractPainter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = ContentColorLocal.current.copy(alpha = DefaultScaleProvider.getScaleState().current)
) {
    // Keyed on tint so the filter is rebuilt only when the colour changes; Color.Unspecified
    // leaves the painter's own colours untouched.
    val colorFilter = remember(tint) { if (tint == Color.Unspecified) null else ColorFilter.tint(tint) }
    val modifierWithSize = modifier.toolingGraphicsLayer().applyPainterSize(painter)
    Box(
        modifier = modifierWithSize
            .paint(
                painter,
                contentScale = ContentScale.Fit,
                colorFilter = colorFilter
            )
            .then(
                if (contentDescription != null)
                    Modifier.semantics {
                        this.contentDescription = contentDescription
                        this.role = Role.Image
                    }
                else Modifier
            )
    )
}

/**
 * Applies [DefaultIconSize] to [Modifier] if needed.
 */
private fun Modifier.applyPainterSize(painter: AbstractPainter): Modifier =
    this.then(
        if (
            painter.intrinsicSize == SizeUtils.Unspecified ||
            painter.intrinsicSize.isUnspecified
        ) {
            // A painter with no usable intrinsic size gets a fixed 24dp box instead of sizing
            // itself.
            DefaultIconSize
        } else {
            Modifier
        }
    )

private val DefaultIconSize = Modifier.size(24.dp)

// True when both packed dimensions are infinite.
private val SizeUtils.isUnspecified: Boolean get() =
    Float.fromBits((packedValue shr 32).toInt()).isInfinite() &&
        Float.fromBits((packedValue and 0xffffffffL).toInt()).isInfinite()
