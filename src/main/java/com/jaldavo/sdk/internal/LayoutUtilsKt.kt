/*
 * Layout helpers for images: zero constraints, rounding packed sizes, clamping to constraint
 * bounds, building image requests and mapping content scale.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Constraints

/**
 * Built once at file initialization and returned by every getZeroConstraints call.
 */
private val ZeroConstraints = Constraints.c(0, 0)

internal fun getZeroConstraints() = ZeroConstraints

/**
 * Reads width and height from the packed value, rounds each, and packs them as an integer size.
 */
internal fun mapSize(packedValue: Long) =
    packIntSize(width = NoInstances.roundToInt(Color2.getWidth(packedValue)), height = NoInstances.roundToInt(Color2.getHeight(packedValue)))

/**
 * With minHeight 50 and maxHeight 200, height 300 becomes 200 and 20 becomes 50; coerceIn throws
 * if the minimum exceeds the maximum.
 */
fun coerceHeight(constraints: Long, height: Float) = height.coerceIn(Constraints.minHeight(constraints).toFloat(),
    Constraints.maxHeight(constraints).toFloat()
)

/**
 * Same clamping as coerceHeight, against the width bounds.
 */
fun coerceWidth(constraints: Long, width: Float) = width.coerceIn(Constraints.minWidth(constraints).toFloat(),
    Constraints.maxWidth(constraints).toFloat()
)

/**
 * An existing request passes through unchanged; anything else, null included, becomes the data of
 * a new request built with the composition's context.
 */
@Composable
fun requestOf(model: Any?): ImageLoadRequest {
    if (model is ImageLoadRequest) {
        return model
    }
    return ImageLoadRequest.Builder(LocalContext.current).data(model).build()
}


/**
 * The two matched values map to FIT; every other scale falls to FILL.
 */
internal fun ContentScale.toContentScale(): Scale {
    return if (this == ContentScale.d() || this == ContentScale.e())
        Scale.FIT
    else
        Scale.FILL
}
