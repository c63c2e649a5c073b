/*
 * Converts a SpriteFrame into a Compose painter, picking the implementation by the frame's
 * concrete type, and exposes a native-canvas view of a Compose canvas.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.graphics.Canvas

import androidx.compose.ui.graphics.nativeCanvas

import com.google.accompanist.drawablepainter.DrawablePainter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.FilterQuality

fun SpriteFrame.toPainter(
    context: Context,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality,
): AbstractPainter {
    return when (this) {
        is DrawableImage -> {
            // mutate stops changes made through this painter from reaching other users of the same
            // drawable state.
            DrawablePainter(toDrawable(context.resources).mutate())
        }
        is BitmapImage -> {
            // filterQuality is used only in this bitmap case. The other cases ignore it.
            bitmap.asImageBitmap().createPainter(filterQuality = filterQuality)
        }
        else -> SpriteFramePainter(this)
    }
}

fun ComposeCanvas.toNativeCanvas(): Canvas {
    return nativeCanvas
}
