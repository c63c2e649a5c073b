/*
 * Adapts a platform PathMeasure to PathMeasureCompat by forwarding each call to the wrapped
 * instance. Paths handed in must be AndroidPath instances, and setPath or getSegment throws
 * UnsupportedOperationException for any other Path implementation.
 */
package com.jaldavo.sdk.internal

import android.graphics.PathMeasure
import android.graphics.Path

internal class AndroidPathMeasure(private val internalPathMeasure: PathMeasure) : PathMeasureCompat {
    override fun setPath(path: Path?, forceClosed: Boolean) {
        // A null path is forwarded as null without the AndroidPath check.
        internalPathMeasure.setPath(
            path?.let<Path, android.graphics.Path> {
                if (it is AndroidPath) it.t()
                else throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            },
            forceClosed
        )
    }

    override fun getSegment(
        startDistance: Float,
        stopDistance: Float,
        destination: Path,
        startWithMoveTo: Boolean
    ): Boolean {
        // The destination is checked before measuring, so a wrong type throws without touching the
        // measure.
        val destinationAndroidPath = if (destination is AndroidPath) {
            destination.t()
        } else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        return internalPathMeasure.getSegment(
            startDistance,
            stopDistance,
            destinationAndroidPath,
            startWithMoveTo
        )
    }

    override fun getLength(): Float {
        return internalPathMeasure.length
    }
}
