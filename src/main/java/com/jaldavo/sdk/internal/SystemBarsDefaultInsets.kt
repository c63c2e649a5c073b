/*
 * A composable extension on Rf5.a that returns the result of c.f(b) as an Rf5.
 */
package com.jaldavo.sdk.internal

import androidx.compose.runtime.Composable

@Composable
fun Rf5.a.getSystemBarsForVisualComponents(): Rf5 {
    return c.f(b)
}
