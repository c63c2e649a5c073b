/*
 * Helpers that create paths through Zh, map a path direction and throw IllegalStateException with
 * a message.
 */
package com.jaldavo.sdk.internal

import android.graphics.Path

internal fun createPath(): Path = Zh()

internal fun Path.Direction.toPathDirection(): Path.Direction = toAndroidDirection()

internal fun createPathFrom(path: Path): Path = Zh(path)

internal fun throwIllegalState(message: String) {
    throw IllegalStateException(message)
}

/**
 * Maps each Path.Direction to the same constant; the when is exhaustive over both values.
 */
private fun Path.Direction.toAndroidDirection(): Path.Direction =
    when (this) {
        Path.Direction.CCW -> Path.Direction.CCW
        Path.Direction.CW -> Path.Direction.CW
    }
