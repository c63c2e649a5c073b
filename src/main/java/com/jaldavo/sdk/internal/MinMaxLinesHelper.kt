/*
 * Builds layout constraints whose minimum height fits a requested number of text lines. It
 * measures the height of one line and the extra height each added line adds once, by laying out
 * one- and two-line paragraphs with the direction-resolved style, then caches both values.
 * getOrCreate first reuses the helper the caller passes in, then the last one it created, when
 * layout direction, resolved style, density value and font resolver all match. Otherwise it
 * creates a new helper and remembers it.
 */
package com.jaldavo.sdk.internal

import kotlin.ranges.coerceAtLeast
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DensityKt

class MinMaxLinesHelper(
    val layoutDirection: LayoutDirection,
    val inputTextStyle: TextStyle,
    val density: Density,
    val fontFamilyResolver: FontFamily.b,
) {
    private val resolvedStyle = inputTextStyle.resolveForDirection(layoutDirection)

    /**
     * NaN means not yet measured, which triggers the measurement on the first calculateConstraints
     * call.
     */
    private var oneLineHeight = Float.NaN
    private var lineHeightStep = Float.NaN

    fun calculateConstraints(inConstraints: Long, minLines: Int): Long {
        var txtHeight = oneLineHeight
        var riseHeight = lineHeightStep
        // The one- and two-line heights are measured once and then reused.
        if (txtHeight.isNaN() || riseHeight.isNaN()) {
            txtHeight = TextLayoutFactory.createParagraph(
                text = LineSeparators.getHorizontalRule(),
                textStyle = resolvedStyle,
                constraints = ConstraintsBuilder.create(),
                density = density,
                fontFamilyResolver = fontFamilyResolver,
                maxLines = 1,
                overflow = OverflowMode.defaultMode()
            ).getHeight()
            // The step is the two-line height minus the one-line height; for example 44 minus 20
            // gives 24.
            riseHeight = TextLayoutFactory.createParagraph(
                text = LineSeparators.getDoubleHorizontalRule(),
                textStyle = resolvedStyle,
                constraints = ConstraintsBuilder.create(),
                density = density,
                fontFamilyResolver = fontFamilyResolver,
                maxLines = 2,
                overflow = OverflowMode.defaultMode()
            ).getHeight() - txtHeight

            oneLineHeight = txtHeight
            lineHeightStep = riseHeight
        }
        // A single line uses the incoming constraints' value from Constraints.m directly, without
        // the measured heights.
        val txtHeightInt = if (minLines == 1) {
            Constraints.m(inConstraints)
        } else {
            // For example, one line of 20 and a step of 24 with minLines 3 gives 20 + 48 = 68,
            // which is then capped by the value later passed as maxHeight, so the minimum never
            // exceeds the maximum.
            val base = Math.round(txtHeight + riseHeight * (minLines - 1))
                .coerceAtLeast(0)
            base.coerceAtMost(Constraints.k(inConstraints))
        }
        return ConstraintsBuilder.create(
            minWidth = Constraints.n(inConstraints),
            maxWidth = Constraints.l(inConstraints),
            minHeight = txtHeightInt,
            maxHeight = Constraints.k(inConstraints)
        )
    }

    companion object {
        /**
         * Holds the most recently created helper so that later calls with matching inputs can
         * share it.
         */
        private var instance: MinMaxLinesHelper? = null

        fun getOrCreate(
            minMaxUtil: MinMaxLinesHelper?,
            layoutDirection: LayoutDirection,
            paramStyle: TextStyle,
            density: Density,
            fontFamilyResolver: FontFamily.b
        ): MinMaxLinesHelper {
            // Density is matched only by getDensity, so font scale is not compared, while the font
            // resolver must be the same instance.
            if (
                minMaxUtil != null &&
                layoutDirection == minMaxUtil.layoutDirection &&
                paramStyle.resolveForDirection(layoutDirection) == minMaxUtil.inputTextStyle &&
                density.getDensity() == minMaxUtil.density.getDensity() &&
                fontFamilyResolver === minMaxUtil.fontFamilyResolver
            ) {
                return minMaxUtil
            }

            val currentUtil = instance
            if (
                currentUtil != null &&
                layoutDirection == currentUtil.layoutDirection &&
                paramStyle.resolveForDirection(layoutDirection) == currentUtil.inputTextStyle &&
                density.getDensity() == currentUtil.density.getDensity() &&
                fontFamilyResolver === currentUtil.fontFamilyResolver
            ) {
                return currentUtil
            }

            // Stores the style already resolved, which is why the checks above compare resolved
            // styles, and a density rebuilt through DensityKt.a from the current density and font
            // scale.
            return MinMaxLinesHelper(
                layoutDirection = layoutDirection,
                inputTextStyle = paramStyle.resolveForDirection(layoutDirection),
                density = DensityKt.a(
                    density.getDensity(),
                    density.getFontScale()
                ),
                fontFamilyResolver = fontFamilyResolver
            ).also {
                instance = it
            }
        }
    }
}
