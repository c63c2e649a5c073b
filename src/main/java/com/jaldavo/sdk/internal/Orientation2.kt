/*
 * Holds a flip flag and a rotation in degrees. Default is unflipped with zero rotation.
 */
package com.jaldavo.sdk.internal

class Orientation2(
    val isFlipped: Boolean,
    val rotationDegrees: Int
) {
    companion object {
        @JvmField
        val Default: Orientation2 = Orientation2(
            isFlipped = false,
            rotationDegrees = 0
        )
    }
}
