package com.jaldavo.sdk.internal

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils

/**
 * Picks BoringLayoutApi33 on API 33 and above, and LegacyLayoutCompat on older levels. The same
 * arguments go to both where each accepts them.
 */
internal object BoringLayoutFactory2 {
    /**
     * A wrapper method creating a [BoringLayout] for all API levels.
     *
     * @param text the text to format
     * @param paint the [android.text.TextPaint] used to format the text
     * @param width the width of the box that should be used when measuring the text,
     * as well as the width of the [android.text.Layout] that is created.
     * @param metrics the [android.text.BoringLayout.Metrics] that represent the measurements that
     * other layouts normally have to compute
     * @param includePadding whether to use the ascent and descent from the Metrics
     * for the top and bottom of the overall Layout.
     */
    fun createLayout(
        text: CharSequence,
        paint: TextPaint,
        width: Int,
        metrics: BoringLayout.Metrics,
        alignment: Layout.Alignment,
        includePadding: Boolean,
        useFallbackLineSpacing: Boolean,
        ellipsize: TextUtils.TruncateAt?,
        ellipsizedWidth: Int
    ): BoringLayout {
        // Both widths are checked before any layout is built. Zero passes, and any negative value
        // throws IllegalArgumentException.
        if (!(width >= 0)) {
            Preconditions4.throwIllegalArgumentException("negative width")
        }
        if (!(ellipsizedWidth >= 0)) {
            Preconditions4.throwIllegalArgumentException("negative ellipsized width")
        }

        // Only the API 33 path receives useFallbackLineSpacing, so the flag has no effect on older
        // levels. Both paths pass the same 1.0f and 0.0f.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BoringLayoutApi33.createLayout(
                text,
                paint,
                width,
                alignment,
                1.0f,
                0.0f,
                metrics,
                includePadding,
                useFallbackLineSpacing,
                ellipsize,
                ellipsizedWidth
            )
        } else {
            LegacyLayoutCompat.createLayout(
                text,
                paint,
                width,
                alignment,
                1.0f,
                0.0f,
                metrics,
                includePadding,
                ellipsize,
                ellipsizedWidth
            )
        }
    }

    /**
     * Asks the API 33 helper about the layout; always false on older API levels.
     */
    fun isNativeLayout(layout: BoringLayout): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BoringLayoutApi33.isNativeLayout(layout)
        } else {
            false
        }
    }

    /**
     * Returns the boring-layout metrics of the text, using the helper for the current API level.
     */
    fun getMetrics(
        text: CharSequence,
        paint: TextPaint,
        textDir: TextDirectionHeuristic
    ): BoringLayout.Metrics? {
        // The result is nullable, so callers must check it before calling createLayout, which
        // needs non-null metrics.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            BoringLayoutApi33.getMetrics(text, paint, textDir)
        } else {
            LegacyLayoutCompat.getMetrics(text, paint, textDir)
        }
    }
}
