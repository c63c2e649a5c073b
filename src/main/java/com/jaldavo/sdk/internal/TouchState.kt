/*
 * Value class over an Int with five instances, 0 through 4; Third is private, so only four are
 * reachable outside.
 */
package com.jaldavo.sdk.internal

@N02
@kotlin.jvm.JvmInline
value class TouchState internal constructor(private val value: Int) {
    companion object {
        val First = TouchState(0)
        val Second = TouchState(1)
        val Fourth = TouchState(2)
        private val Third = TouchState(3)
        val Fifth = TouchState(4)
    }
}
