package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.draw.SimpleDropShadowElement
import androidx.compose.ui.draw.SimpleInnerShadowElement

/**
 * Drop shadow modifier drawn with the given [shape] and [shadow].
 */
fun Modifier.dropShadow(
    shape: OutlineShape,
    shadow: ShadowParams
): Modifier = this.then(
    SimpleDropShadowElement(
        shape = shape,
        shadow = shadow
    )
)

/**
 * Inner shadow modifier drawn with the given [shape] and [shadow].
 */
fun Modifier.innerShadow(
    shape: OutlineShape,
    shadow: ShadowParams
): Modifier = this.then(
    SimpleInnerShadowElement(
        shape = shape,
        shadow = shadow
    )
)

/**
 * Shadow modifier backed by a graphics layer; clips by default only when [elevation] is positive.
 */
fun Modifier.graphicsLayerShadow(
    elevation: Float,
    shape: OutlineShape = OutlineShapes.defaultShape(),
    clip: Boolean = DensityUtils.compare(elevation, DensityUtils.dp(0)) > 0,
    ambientColor: Long = ShadowColors.defaultColor(),
    spotColor: Long = ShadowColors.defaultColor()
): Modifier {
    // Without elevation and clipping there is nothing to apply.
    if (DensityUtils.compare(elevation, DensityUtils.dp(0)) <= 0 && !clip) {
        // Returning the receiver adds no element to the chain, so a zero-elevation unclipped
        // shadow costs nothing.
        return this
    }
    // With the default clip, which is true exactly when elevation is positive, reaching here with
    // defaults means positive elevation and clipping.
    return this.then(
        ShadowGraphicsLayerElement(
            elevation = elevation,
            shape = shape,
            clip = clip,
            ambientColor = ambientColor,
            spotColor = spotColor
        )
    )
}
