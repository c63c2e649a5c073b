/*
 * Reads the font weight adjustment from the context's current resource configuration.
 */
package com.jaldavo.sdk.internal

import android.content.Context

internal object FontScaleReader {

    fun getFontWeightAdjustment(context: Context): Int {
        return context.resources.configuration.fontWeightAdjustment
    }
}
