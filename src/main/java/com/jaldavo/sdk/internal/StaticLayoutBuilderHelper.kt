/*
 * Static helper, callable from Java, that turns off bounds-based width on a StaticLayout builder.
 */
package com.jaldavo.sdk.internal

import android.text.StaticLayout

internal object StaticLayoutBuilderHelper {

    @JvmStatic
    fun disableBoundsForWidth(builder: StaticLayout.Builder) {
        builder.setUseBoundsForWidth(false)
    }
}
