/*
 * Turns a change between two image preview states into a crossfade, or into null when no crossfade
 * applies. The result's request helper is asked for a transition against a placeholder target.
 * Only a TransitionResult gives a crossfade, and its duration and size preference are taken from
 * that result.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.Drawable
import android.view.View
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import androidx.compose.ui.layout.ContentScale
import app.transition.CrossfadeTransition

internal object ImageTransitionFactory {

    // Stand-in target, only used to ask the request's transition factory for a transition.
    private val PLACEHOLDER = object : PlaceholderSource() {
        override val drawable: Drawable? get() = null
        // Anything that reads view gets UnsupportedOperationException, and drawable is always
        // null.
        override val view: View get() = throw UnsupportedOperationException()
    }

    fun createTransition(
        previous: ImagePainter.PreviewResult,
        current: ImagePainter.PreviewResult,
        contentScale: ContentScale,
    ): CrossfadeTransition? {
        // Only Success and Error carry a request result; any other current state gives no
        // transition.
        val result = when (current) {
            is ImagePainter.PreviewResult.Success -> current.result
            is ImagePainter.PreviewResult.Error -> current.result
            else -> return null
        }

        val loadResult = getRequestHelper(result.request).load(PLACEHOLDER, result)
        if (loadResult !is TransitionResult) return null

        return CrossfadeTransition(
            initialPainter = if (previous is ImagePainter.PreviewResult.Loading) previous.painter else null,
            targetPainter = current.painter,
            contentScale = contentScale,
            durationMillis = loadResult.duration.toDuration(DurationUnit.MILLISECONDS),
            fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
            preferExactIntrinsicSize = loadResult.preferExactIntrinsicSize,
        )
    }
}
