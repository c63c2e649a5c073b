/*
 * Computes two snackbar colors as Long values from the theme colors given by Xm2.a.a(composer, 6),
 * blending an adjusted color over another with B40.g. Each getter calls ka0.Y before its work and
 * ka0.X after it, each behind its own ka0.P() check.
 */
package com.jaldavo.sdk.internal

object SnackbarDefaults {
    fun getBackgroundColor(composer: U90?, changed: Int): Long {
        if (ka0.P()) {
            ka0.Y(
                1630911716, changed, -1,
                "androidx.compose.material.SnackbarDefaults.<get-backgroundColor> (Snackbar.kt:201)"
            )
        }
        val theme = Xm2.a
        val color = B40.g(
            m40.o(theme.a(composer, 6).i(), 0.8f, 0.0f, 0.0f, 0.0f, 14, null),
            theme.a(composer, 6).n()
        )
        if (ka0.P()) {
            ka0.X()
        }
        return color
    }

    fun getPrimaryActionColor(composer: U90?, changed: Int): Long {
        if (ka0.P()) {
            ka0.Y(
                -810329402, changed, -1,
                "androidx.compose.material.SnackbarDefaults.<get-primaryActionColor> (Snackbar.kt:221)"
            )
        }
        val colors: P50 = Xm2.a.a(composer, 6)
        // When colors.o() is true, the result is colors.n() adjusted through m40.o and blended
        // over colors.j(); otherwise it is colors.k() unchanged.
        val color = if (colors.o()) {
            val background = colors.j()
            B40.g(m40.o(colors.n(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null), background)
        } else {
            colors.k()
        }
        if (ka0.P()) {
            ka0.X()
        }
        return color
    }
}
