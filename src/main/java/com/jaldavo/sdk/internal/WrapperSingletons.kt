/*
 * Holds one shared composable lambda whose body renders nothing.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

object WrapperSingletons {

    val content: @Composable () -> Unit = { }
}
