/*
 * Builds android.text.StaticLayout objects from an ou4 parameter object through
 * StaticLayout.Builder. createLayout copies each field onto the builder and applies the setters
 * for newer platform features only when Build.VERSION.SDK_INT reaches their level. isLayoutValid
 * reports per API level whether fallback line spacing is in effect, and below API 28 it is always
 * false. Both methods are reached through the nu4 interface.
 */
package com.jaldavo.sdk.internal

import android.os.Build
import android.text.StaticLayout

/**
 * Creates StaticLayout instances through the built-in Android StaticLayout.Builder class.
 */
internal class StaticLayoutBuilderCompat : nu4 {

    override fun isLayoutValid(layout: StaticLayout, useFallbackLineSpacing: Boolean): Boolean {
        return when {
            // On API 33+, check if the layout has fallback line spacing enabled
            Build.VERSION.SDK_INT >= 33 -> StaticLayoutHelper.isFallbackLineSpacingEnabled(layout)
            // On API 28+, check against the useFallbackLineSpacing parameter
            Build.VERSION.SDK_INT >= 28 -> useFallbackLineSpacing
            else -> false
        }
    }

    /**
     * The builder is filled and built within this one call and never kept, so every call returns a
     * new layout that reflects only the given params.
     */
    override fun createLayout(params: ou4): StaticLayout {
        val builder: StaticLayout.Builder =
            StaticLayout.Builder.obtain(
                params.text,
                params.start,
                params.end,
                params.paint,
                params.width,
            )
        builder.setTextDirection(params.textDirection)
        builder.setAlignment(params.alignment)
        builder.setMaxLines(params.maxLines)
        builder.setEllipsize(params.ellipsize)
        builder.setEllipsizedWidth(params.ellipsizedWidth)
        builder.setLineSpacing(params.lineSpacingAdd, params.lineSpacingMult)
        builder.setIncludePad(params.includePad)
        builder.setBreakStrategy(params.breakStrategy)
        builder.setHyphenationFrequency(params.hyphenationFrequency)
        builder.setIndents(params.indentFirst, params.indentRest)
        // Each gated block sets an option only from the API level checked. On older devices that
        // option is not set at all, and the platform default applies, so some params fields are
        // ignored there.
        if (Build.VERSION.SDK_INT >= 26) {
            JustificationHelper.setJustificationMode(builder, params.justificationMode)
        }
        if (Build.VERSION.SDK_INT >= 28) {
            FallbackLineSpacingHelper.setUseLineSpacingFromFallbacks(
                builder,
                params.useLineSpacingFromFallbacks,
            )
        }
        if (Build.VERSION.SDK_INT >= 33) {
            StaticLayoutHelper.setLineBreakConfig(builder, params.lineBreakStyle, params.lineBreakWordStyle)
        }
        if (Build.VERSION.SDK_INT >= 35) {
            StaticLayoutBuilderHelper.disableBoundsForWidth(builder)
        }
        return builder.build()
    }
}
