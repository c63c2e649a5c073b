/*
 * Wraps this receiver in an Rj, tagged "AnimatedVisibility" when q() is null.
 */
package com.jaldavo.sdk.internal

fun MU4<Boolean>.createAnimatedVisibility(): Rj {
    val tag = q() ?: "AnimatedVisibility"
    return Rj(
        this,
        tag,
    )
}
