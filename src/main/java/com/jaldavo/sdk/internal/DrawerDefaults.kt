package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

/** Defaults for elements in Drawer **/
object DrawerDefaults {
    private val scrimCache = TweenSpec<Float>(durationMillis = 256)
    val elevation = 16.dp

    /**
     * Returns the Scrim color according to the theme.
     */
    val scrimColor: ThemeColor
        /**
         * Scrim base at 32% alpha, read from the theme on each call.
         */
        @Composable
        get() = LocalGameTheme.colors.scrimBase.copy(alpha = 0.32f)

    val backgroundColor
        @Composable
        get() = LocalGameTheme.colors.background

    /**
     * Theme-backed getters, so drawer colors and shape follow theme changes.
     */
    val shape: Shape
        @Composable
        get() = LocalGameTheme.shapes.drawerShape
}
