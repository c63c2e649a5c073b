/*
 * Plays a frame animation from a drawable resource once, each time playTrigger changes to a
 * nonzero value, and draws it into a Compose Canvas. The resource is loaded as an
 * AnimationDrawable, and its frames are copied into a list with their durations. A LaunchedEffect
 * then moves currentFrameIndex through that list, waiting each frame's duration. Every index
 * change recomposes the Canvas, which draws the frame at that index. When playback finishes, or
 * when the trigger is 0, frame 0 is shown.
 */
package com.evrito.feature.beldavex.presentation.start.ui

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay

@Composable
fun FrameAnimationImage(
    @DrawableRes resId: Int,
    playTrigger: Int,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The safe cast yields null when the resource is not an AnimationDrawable, and the elvis
    // return then leaves the composable without drawing anything.
    val animationDrawable = remember(resId, context) {
        ContextCompat.getDrawable(context, resId) as? AnimationDrawable
    } ?: return

    val frames = remember(animationDrawable) {
        buildList(animationDrawable.numberOfFrames) {
            for (index in 0 until animationDrawable.numberOfFrames) {
                // Each frame is copied through its constant state and mutated, so its state is
                // separate from other drawables loaded from the same resource. If there is no
                // constant state, the original frame is mutated instead.
                val frame: Drawable = animationDrawable.getFrame(index)
                    .constantState
                    ?.newDrawable()
                    ?.mutate()
                    ?: animationDrawable.getFrame(index).mutate()
                add(
                    FrameData(
                        drawable = frame,
                        durationMs = animationDrawable.getDuration(index).toLong(),
                    ),
                )
            }
        }
    }

    var currentFrameIndex by remember(resId) { mutableIntStateOf(0) }

    // Keyed on playTrigger and resId, so a new trigger value cancels a running pass and restarts
    // it from frame 0.
    LaunchedEffect(playTrigger, resId) {
        currentFrameIndex = 0
        if (playTrigger == 0 || frames.isEmpty()) {
            return@LaunchedEffect
        }

        for (index in frames.indices) {
            currentFrameIndex = index
            // With durations 100, 100 and 200 ms, one pass takes about 400 ms and then falls back
            // to frame 0.
            delay(frames[index].durationMs)
        }

        currentFrameIndex = 0
    }

    // An empty frame list makes getOrNull return null, so nothing is drawn.
    val currentFrame = frames.getOrNull(currentFrameIndex)?.drawable ?: return

    Canvas(modifier = modifier) {
        drawIntoCanvas { canvas ->
            currentFrame.setBounds(0, 0, size.width.toInt(), size.height.toInt())
            currentFrame.draw(canvas.nativeCanvas)
        }
    }
}

private data class FrameData(
    val drawable: Drawable,
    val durationMs: Long,
)
