/*
 * Maps the SDK ScaleType to ImageView.ScaleType. None and a null receiver both return null, so no
 * Android scale type is chosen.
 */
package com.jaldavo.sdk.internal

internal fun ScaleType?.toScaleType(): android.widget.ImageView.ScaleType? {
    return when (this) {
        ScaleType.None,
        null,
        -> null

        ScaleType.ToFill -> android.widget.ImageView.ScaleType.FIT_XY
        ScaleType.AspectFill -> android.widget.ImageView.ScaleType.CENTER_CROP
        ScaleType.AspectFit -> android.widget.ImageView.ScaleType.CENTER_INSIDE
    }
}
