/*
 * Adapts optional lambdas and enums to Android graphics callbacks and reads a buffered source
 * fully into direct memory.
 */
package com.jaldavo.sdk.internal

import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.PostProcessor
import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import java.io.IOException
import java.nio.ByteBuffer

/**
 * Null handlers are skipped, so either phase can go unobserved; the drawable argument is ignored.
 */
fun createAnimationCallback(onStart: (() -> Unit)?, onEnd: (() -> Unit)?): Animatable2.AnimationCallback {
    return object : Animatable2.AnimationCallback() {
        override fun onAnimationStart(drawable: Drawable?) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(drawable: Drawable?) {
            onEnd?.invoke()
        }
    }
}

fun createAnimationListener(onStart: (() -> Unit)?, onEnd: (() -> Unit)?): DrawableAnimationCallback {
    return object : DrawableAnimationCallback() {
        override fun onAnimationStart(drawable: Drawable) {
            onStart?.invoke()
        }

        override fun onAnimationEnd(drawable: Drawable) {
            onEnd?.invoke()
        }
    }
}

/**
 * The painter created for each canvas decides the returned pixel format through its transparency
 * mapping.
 */
fun createPostProcessor(
    canvasPainter: CanvasPainter,
): PostProcessor = PostProcessor { canvas: Canvas ->
    canvasPainter.createPainter(canvas).toPixelFormat()
}

/**
 * UNCHANGED maps to PixelFormat.UNKNOWN, the value a PostProcessor returns to leave the format as
 * it is.
 */
fun ScreenTransparency.toPixelFormat() = when (this) {
    ScreenTransparency.UNCHANGED -> PixelFormat.UNKNOWN
    ScreenTransparency.TRANSLUCENT -> PixelFormat.TRANSLUCENT
    ScreenTransparency.OPAQUE -> PixelFormat.OPAQUE
}

@Throws(IOException::class)
fun BufferedSource2.readToDirectBuffer(): ByteBuffer {
    // Buffers the whole source first, so the buffer size gives the allocation length.
    request(Long.MAX_VALUE)
    val result = ByteBuffer.allocateDirect(buffer.size().toInt())
    while (!buffer.exhausted()) {
        buffer.read(result)
    }
    // Flipping sets the limit to the bytes written and the position to zero, so callers read from
    // the start.
    result.flip()
    return result
}
