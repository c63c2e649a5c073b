/*
 * Builds a size-resolving wrapper around a view, subtracting padding unless told not to.
 */
package com.jaldavo.sdk.internal

import android.view.View

/**
 * Creates a [SizedView] for [view].
 */
fun <T : View> createSizedView(
    view: T,
    subtractPadding: Boolean = true
): SizedView<T> {
    return ViewSizeResolver2(
        target = view,
        subtractPadding = subtractPadding
    )
}
