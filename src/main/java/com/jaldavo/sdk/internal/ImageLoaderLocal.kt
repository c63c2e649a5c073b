package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Image loader from the composition local, or the default one for the current context.
 */
@InlineValue
@ApiMarker
@JvmInline
value class ImageLoaderLocal(
    private val delegate: CacheHolder<ImageLoader?> = createCompositionLocal(
        stateRecord = { null },
    ),
) {
    // When nothing was provided to the composition local, its default of null falls through to the
    // loader for the current context.
    val current: ImageLoader
        @Composable get() = delegate.current ?: ImageLoaderProvider.of(LocalContext.current)
}
