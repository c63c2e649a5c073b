/*
 * Returns the display-scaled horizontal and vertical scroll factors of a given ViewConfiguration,
 * with one getter per axis.
 */
package com.jaldavo.sdk.internal

import android.view.ViewConfiguration

internal object ScrollFactorProvider {

    fun getHorizontalScrollFactor(viewConfiguration: ViewConfiguration): Float {
        return viewConfiguration.scaledHorizontalScrollFactor
    }

    fun getVerticalScrollFactor(viewConfiguration: ViewConfiguration): Float {
        return viewConfiguration.scaledVerticalScrollFactor
    }
}
