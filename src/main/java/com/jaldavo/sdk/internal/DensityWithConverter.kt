/*
 * Adapts a DensityConverter3 to DensityConverter2: Sp text units pass through spToPx and floats
 * through dpToPx, each result wrapped by a helper.
 */
package com.jaldavo.sdk.internal

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

internal data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: DensityConverter3
) : DensityConverter2 {
    override fun TextUnit.toPx(): Float {
        // Throws IllegalStateException for any TextUnit that is not Sp, including Em and
        // Unspecified.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return DensityUtils.toPxFloat(value = converter.spToPx(value))
    }

    override fun Float.toSp() = DurationUnits.pack(converter.dpToPx(this))
}
