package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

/**
 * Holds one shared composable lambda that draws nothing.
 */
object GoldTicketComposables {

    // Composable content that draws nothing
    val content: @Composable LayoutScope.() -> Unit = {}

}
