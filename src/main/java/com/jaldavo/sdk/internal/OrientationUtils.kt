/*
 * Maps the context's current orientation to a readable name, with "Error" for any value outside
 * the three known constants.
 */
@file:JvmName("OrientationUtils")

package com.jaldavo.sdk.internal

import android.content.Context
import android.content.res.Configuration

fun Context.getOrientationName(): String {
    return when (resources.configuration.orientation) {
        Configuration.ORIENTATION_UNDEFINED -> "Undefined"
        Configuration.ORIENTATION_LANDSCAPE -> "Landscape"
        Configuration.ORIENTATION_PORTRAIT -> "Portrait"
        else -> "Error"
    }
}
