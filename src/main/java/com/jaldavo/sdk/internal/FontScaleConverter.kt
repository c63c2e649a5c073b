/*
 * Converts packed text units between sp and pixels using fontScale, with linear scaling unless the
 * scale is non-linear.
 */
package com.jaldavo.sdk.internal

interface FontScaleConverter {
    val fontScale: Float

    fun Long.spToPx(): Float {
        // Calling spToPx on a unit that is not sp throws instead of converting.
        if (TextUnitOps.typeOf(this) != TextUnitType.sp) {
            PreconditionErrors.throwIllegalStateException("Only Sp can convert to Px")
        }
        // Non-linear scaling goes through a lookup converter when one exists for the current scale.
        return if (!FontScaleHelper.isNonLinear(fontScale)) {
            DensityUtils.roundPx(TextUnitOps.rawValue(this) * fontScale)
        } else {
            // If no lookup converter exists for this scale, the value falls back to linear
            // scaling. For example, 10 sp at scale 1.5 gives 15 before rounding.
            val result = FontScaleHelper.converterFor(fontScale)?.spToPx(TextUnitOps.rawValue(this))
                ?: TextUnitOps.rawValue(this) * fontScale
            DensityUtils.roundPx(result)
        }
    }

    fun Float.pxToSp(): Long {
        return if (!FontScaleHelper.isNonLinear(fontScale)) {
            DurationUnits.pack(this / fontScale)
        } else {
            DurationUnits.pack(
                FontScaleHelper.converterFor(fontScale)?.dpToPx(this) ?: (this / fontScale)
            )
        }
    }
}
