package com.jaldavo.sdk.internal

import android.view.View

/**
 * Creates [SizeResolver] from [View]
 *
 * @param view a [View] to get size from
 * @param subtractPadding whether the view's padding is subtracted from the size; defaults to `true`
 */
fun <T : View> sizeResolver(view: T, subtractPadding: Boolean = true): SizeResolver<T> {
    // A new resolver is made on every call; nothing is cached here.
    return ViewSizeResolver(view, subtractPadding)
}
