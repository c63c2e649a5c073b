/*
 * Passes a flag to StaticLayout.Builder that decides whether fallback fonts affect line spacing.
 */
package com.jaldavo.sdk.internal

import android.text.StaticLayout

internal object LineSpacingHelper {
    @JvmStatic
    fun setUseFallbackLineSpacing(builder: StaticLayout.Builder, useFallbackLineSpacing: Boolean) {
        builder.setUseLineSpacingFromFallbacks(useFallbackLineSpacing)
    }
}
