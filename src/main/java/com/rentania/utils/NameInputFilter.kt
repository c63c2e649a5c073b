package com.rentania.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter for player names: typed or pasted text keeps only letters, digits and spaces.
 */
class NameInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c.isLetterOrDigit() || c == ' ') {
                kept.append(c)
            }
        }
        // Null keeps the input as it is; only input that lost characters is replaced.
        return if (kept.length == end - start) null else kept
    }
}
