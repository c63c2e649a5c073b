/*
 * Composable helpers that read resources through composition locals. dimensionResource returns dp
 * rather than pixels, so 48 px at density 2 gives 24.
 */
package com.jaldavo.sdk.internal

import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources

@Composable
internal fun dimensionResource(@DimenRes id: Int): Float {
    val density = LocalDensity.current
    return LocalResources.current.getDimension(id) / density.density
}

@Composable
internal fun integerResource(@IntegerRes id: Int): Int = LocalResources.current.getInteger(id)
