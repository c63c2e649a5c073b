/*
 * Two composable overloads that get an image loader from Ul4.a with the current Android context
 * and pass every other argument unchanged to Xr. The first passes a transform and one state
 * callback to Xr.d. The second passes placeholder, error and fallback values with separate
 * loading, success and error callbacks to Xr.c.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

/**
 * Version of AsyncImage which uses singleton ImageLoaders
 */
@Composable
internal fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    transform: (bs.e) -> bs.e = bs.z.a(),
    onState: ((bs.e) -> Unit)? = null,
    alignment: wd = wd.a.d(),
    contentScale: Ne0 = Ne0.a.d(),
    alpha: Float = 1.0f,
    colorFilter: androidx.compose.ui.graphics.d? = null,
    filterQuality: Int = KS0.c.b(),
    clipToBounds: Boolean = true,
) {
    // LocalContext.current is read during composition, so the loader comes from whichever context
    // hosts this composable.
    val imageLoader = Ul4.a(LocalContext.current)
    // Only imageLoader is supplied here; all other parameters are forwarded by name as the caller
    // gave them.
    Xr.d(
        model = model,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        transform = transform,
        onState = onState,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
        clipToBounds = clipToBounds,
    )
}

/**
 * Version of AsyncImage which uses singleton ImageLoaders
 */
@Composable
internal fun AsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: b53? = null,
    error: b53? = null,
    fallback: b53? = error,
    onLoading: ((bs.e.c) -> Unit)? = null,
    onSuccess: ((bs.e.d) -> Unit)? = null,
    onError: ((bs.e.b) -> Unit)? = null,
    alignment: wd = wd.a.d(),
    contentScale: Ne0 = Ne0.a.d(),
    alpha: Float = 1.0f,
    colorFilter: androidx.compose.ui.graphics.d? = null,
    filterQuality: Int = KS0.c.b(),
    clipToBounds: Boolean = true,
) {
    val imageLoader = Ul4.a(LocalContext.current)
    // fallback defaults to the caller's error value, so setting only error makes both cases show
    // the same thing.
    Xr.c(
        model = model,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        fallback = fallback,
        onLoading = onLoading,
        onSuccess = onSuccess,
        onError = onError,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter,
        filterQuality = filterQuality,
        clipToBounds = clipToBounds,
    )
}
