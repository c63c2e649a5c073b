/*
 * Builds StaticLayouts from parameters and checks whether a layout is valid for a given fallback
 * line-spacing setting.
 */
package com.jaldavo.sdk.internal

import android.text.StaticLayout

internal interface StaticLayoutFactory {
    fun createLayout(params: StaticLayoutParams): StaticLayout

    fun isLayoutValid(layout: StaticLayout, useFallbackLineSpacing: Boolean): Boolean
}
