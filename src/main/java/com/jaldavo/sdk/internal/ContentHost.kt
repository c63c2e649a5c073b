/*
 * Abstraction for anything that accepts a composable lambda as its content.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

interface ContentHost {

    fun setContent(block: @Composable () -> Unit)
}
