package com.jaldavo.sdk.internal

import androidx.compose.ui.Modifier

/**
 * Extends e.b with updateSize, which receives a size packed into a Long.
 */
interface SizeAwareModifier : e.b {
    fun updateSize(size: Long)
}
