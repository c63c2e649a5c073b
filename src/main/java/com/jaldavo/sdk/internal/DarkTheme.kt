/*
 * Composable wrapper that returns readSystemDarkTheme's dark-theme flag.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

@Composable
fun isSystemInDarkTheme(): Boolean {
    return readSystemDarkTheme()
}
