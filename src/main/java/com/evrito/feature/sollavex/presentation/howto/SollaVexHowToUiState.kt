/*
 * Screen state for the how-to dialog; defaults are empty text and no image.
 */
package com.evrito.feature.sollavex.presentation.howto

import java.io.File

data class UIState(
    val title: String = "",
    val description: String = "",
    val image: File? = null,
    val isTablet: Boolean = false,
)
