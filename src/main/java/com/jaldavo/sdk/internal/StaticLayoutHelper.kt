/*
 * Static JVM-callable wrappers around StaticLayout APIs: one reads the fallback line spacing flag,
 * the other applies a line break configuration built from the given style and word-style values.
 */
package com.jaldavo.sdk.internal

import android.graphics.text.LineBreakConfig
import android.text.StaticLayout

internal object StaticLayoutHelper {

    @JvmStatic
    fun isFallbackLineSpacingEnabled(layout: StaticLayout): Boolean = layout.isFallbackLineSpacingEnabled

    @JvmStatic
    fun setLineBreakConfig(builder: StaticLayout.Builder, lineBreakStyle: Int, lineBreakWordStyle: Int) {
        builder.setLineBreakConfig(
            LineBreakConfig.Builder()
                .setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle)
                .build()
        )
    }
}
