/*
 * A ChangeObserver that can receive Compose content through setContent and be switched off through
 * deactivate.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

interface ComposeContentHost : ChangeObserver {
    fun setContent(content: @Composable () -> Unit)

    fun deactivate()
}
