/*
 * Contract for composing content under a key and later releasing that key.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

internal interface KeyedContentSlot {
    @Composable
    fun composeContent(key: Any, content: @Composable () -> Unit)
    fun releaseKey(key: Any)
}
