/*
 * Composable wrapper that calls its content directly and applies no theme of its own.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

@Composable
internal fun PlatformMaterialTheme(content: @Composable () -> Unit) {
  content()
}
