/*
 * Provides a CompositionLocal whose default is a fixed style: one primary color, with a copy at
 * 40% alpha as its container color.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

internal object ThemeHolder {
    /**
     * The factory runs only when the local is read without a provided value, after defaultStyle
     * has been set.
     */
    private val lazyDefaultStyle = compositionLocalOf { getDefaultStyle() }

    /**
     * @return CompositionLocal with the default theme related settings
     */
    fun getLazyDefaultStyle() = lazyDefaultStyle

    private val primaryColor: Color = Color(0xFF4286F4)

    private val defaultStyle: ThemeStyle =
        ThemeStyle(
            primary = primaryColor,
            primaryContainer = primaryColor.copy(
                alpha = 0.4f
            )
        )

    private fun getDefaultStyle() = defaultStyle
}
