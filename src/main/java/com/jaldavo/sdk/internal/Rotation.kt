/*
 * Holds a flip flag and a rotation angle in degrees, with an unflipped zero-degree default.
 */
package com.jaldavo.sdk.internal

class Rotation(val isFlipped: Boolean, val rotationDegrees: Int) {
    companion object {
        @JvmField
        val DEFAULT = Rotation(isFlipped = false, rotationDegrees = 0)
    }
}
