package com.jaldavo.sdk.internal

import android.graphics.Path

internal fun createPath(): Path2 = Zh()

internal fun Path2.Direction.toPathDirection(): Path.Direction = toAndroidDirection()

internal fun createPathFrom(path: Path): Path2 = Zh(path)

/**
 * Always throws. The declared return is Unit, so the compiler does not treat code after a call as
 * unreachable.
 */
internal fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}

/**
 * Exhaustive mapping, so a new Direction value will not compile until it is mapped here.
 */
private fun Path2.Direction.toAndroidDirection(): Path.Direction =
    when (this) {
        Path2.Direction.CounterClockwise -> Path.Direction.CCW
        Path2.Direction.Clockwise -> Path.Direction.CW
    }
