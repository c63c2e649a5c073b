/*
 * Draws a frame-by-frame drawable resource on a Compose canvas and plays its frames once each time
 * the trigger value changes. The resource is loaded once and split into separate frame drawables
 * with their durations. A launched effect then steps the shown index through them, waiting each
 * frame's duration, and resets to the first frame.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.AnimationDrawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.delay

@Composable
internal fun FrameAnimationImage(@DrawableRes resId: Int, playTrigger: Int, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // If the resource is not an AnimationDrawable, the composable returns early and draws nothing.
    val drawable = remember(resId, context) { DrawableResources.getDrawable(context, resId) as? AnimationDrawable } ?: return
    val frames = remember(drawable) {
        List(drawable.numberOfFrames) { index ->
            val frame = drawable.getFrame(index)
            AnimationFrame(
                drawable = (frame.constantState?.newDrawable()?.mutate() ?: frame.mutate()),
                durationMillis = drawable.getDuration(index).toLong()
            )
        }
    }
    var activeFrame by remember(resId) { mutableIntStateOf(0) }
    // Plays every frame once per trigger, then returns to the first frame.
    LaunchedEffect(playTrigger, resId) {
        // A trigger of 0 means idle: the first frame is shown and nothing plays.
        if (playTrigger == 0 || frames.isEmpty()) {
            activeFrame = 0
            return@LaunchedEffect
        }
        activeFrame = 0
        frames.indices.forEach { index ->
            activeFrame = index
            delay(frames[index].durationMillis.toLong())
        }
        activeFrame = 0
    }
    val renderedFrame = frames.getOrNull(activeFrame)?.drawable ?: return
    Canvas(modifier) {
        // Bounds are set on every draw so the frame fills the current canvas size.
        renderedFrame.setBounds(0, 0, size.width.toInt(), size.height.toInt())
        renderedFrame.draw(drawContext.canvas.nativeCanvas)
    }
}
