/*
 * Converts Android colors, given as hex strings, packed ints or resource ids, into AndEngine Color
 * objects; the hex and resource paths both go through colorFromInt.
 */
package com.rentania.mpuzzle.android.game.utils

import android.graphics.Color
import com.rentania.utils.AppContext

fun colorFromHex(colorHex: String): org.andengine.util.color.Color = colorFromInt(
    Color.parseColor(colorHex)
)

/**
 * Scales each 8-bit channel to 0..1, so red 255 becomes 1.0 and 128 about 0.502; the alpha byte is
 * not passed on.
 */
fun colorFromInt(color: Int): org.andengine.util.color.Color =
    org.andengine.util.color.Color(
        Color.red(color) / 255f,
        Color.green(color) / 255f,
        Color.blue(color) / 255f
    )

fun colorFromRes(colorRes: Int): org.andengine.util.color.Color = colorFromInt(AppContext.getInstance().getColor(colorRes))
