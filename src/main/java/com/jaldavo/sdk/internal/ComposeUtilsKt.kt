/*
 * Reads composition locals to build an edge-effect factory, and picks an input scale factor from a
 * source kind.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color

private val DefaultColor = Color(4284900966L)
private val DefaultPadding = androidx.compose.foundation.layout.r.g(0.0f, 0.0f, 3, null)

fun sourceScale(source: Int): Float = scaleForSource(source)

/**
 * Returns null when no overscroll configuration is provided; otherwise passes the context, the
 * density and the configuration's glow color and draw padding to the factory.
 */
fun CompositionLocalReader.createWindowSize(): OverscrollEffectFactory? {
    val context = currentValueOf(LocalContext)
    val density = currentValueOf(DensityLocals.localDensity())
    val config = currentValueOf(OverscrollLocals.localOverscrollConfiguration()) ?: return null

    return EdgeEffectFactory(
        context,
        density,
        config.glowColor,
        config.drawPadding
    )
}

/**
 * The scaled pointer kind gives 4; every other source gives 1.
 */
private fun scaleForSource(source: Int): Float =
    if (PointerKind.isSame(source, PointerKind.scaledKind)) 4f else 1f
