/*
 * Forwards four edge coordinates to Drawable.setBounds through an extension function.
 */
package com.jaldavo.sdk.internal

import android.graphics.drawable.Drawable

internal fun Drawable.setDrawableBounds(left: Int, top: Int, right: Int, bottom: Int) {
    setBounds(left, top, right, bottom)
}
