/*
 * Maps a Compose font weight and style to an android.graphics.Typeface style constant.
 */
package com.jaldavo.sdk.internal

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontStyle

internal val FontWeight.Companion.AndroidBold: FontWeight
    get() = j()

internal fun fontsGetData(fontWeight: FontWeight, fontStyle: FontStyle): Int {
    // FontWeight compares by numeric weight, so any weight at or above AndroidBold counts as bold;
    // only the italic style counts as italic.
    return fontsGetData(fontWeight >= FontWeight.AndroidBold, fontStyle == FontStyle.a())
}

internal fun fontsGetData(isBold: Boolean, isItalic: Boolean): Int {
    return if (isItalic && isBold) {
        Typeface.BOLD_ITALIC
    } else if (isBold) {
        Typeface.BOLD
    } else if (isItalic) {
        Typeface.ITALIC
    } else {
        Typeface.NORMAL
    }
}
