/*
 * Holds a separator colour as a hex string, white by default.
 */
package com.evrito.feature.beldavex.presentation.main

data class MainColors(
    val separator: String = "#FFFFFF"
)
