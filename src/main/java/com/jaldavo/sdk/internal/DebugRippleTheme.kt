/*
 * Supplies the ripple color and the ripple alpha by calling the ContentColorProvider defaults,
 * passing Duration.defaultValue() and true to each.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

internal object DebugRippleTheme : ContentColorProvider {
    @Composable
    override fun contentColor(): Long {
        return ContentColorProvider.defaultRippleColor(Duration.defaultValue(), true)
    }

    @Composable
    override fun contentColorFor(): RippleAlpha {
        return ContentColorProvider.defaultRippleAlpha(Duration.defaultValue(), true)
    }
}
