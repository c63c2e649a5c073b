/*
 * Exposes one file-level scale state, passing h a block that returns 1.0f.
 */
package com.jaldavo.sdk.internal

private val scaleState = h {
    defaultScale()
}

private fun defaultScale(): Float {
    return 1.0f
}

fun getScaleState() = scaleState
