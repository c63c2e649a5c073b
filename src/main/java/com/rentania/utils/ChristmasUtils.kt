/*
 * Reports whether the Christmas build flavor is active, rechecked on every read.
 */
package com.rentania.utils

import com.rentania.mpuzzle.android.constansts.BuildFlavor

object ChristmasUtils{
    @JvmStatic
    val isChristmasEnabled: Boolean
        get() = BuildFlavor.isChristmas()
}
