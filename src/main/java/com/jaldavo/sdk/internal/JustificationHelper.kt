/*
 * Java-callable static wrapper that sets a StaticLayout.Builder's justification mode, which needs
 * API 26 or later.
 */
package com.jaldavo.sdk.internal

import android.text.StaticLayout

internal object JustificationHelper {
    @JvmStatic
    fun setJustificationMode(builder: StaticLayout.Builder, justificationMode: Int) {
        builder.setJustificationMode(justificationMode)
    }
}
