/*
 * Declares a single source for a rectangle, read through getBounds.
 */
package com.jaldavo.sdk.internal

import android.graphics.Rect

interface BoundsProvider {

    fun getBounds(): Rect
}
