/*
 * A two-component float vector built on FloatArrayBuffer, where index 0 maps to v1 and index 1
 * maps to v2. Any other index reads as 0 and ignores writes. Equality and hashing compare both
 * components.
 */
package com.jaldavo.sdk.internal

class AnimationVector2D(v1: Float, v2: Float) :
    FloatArrayBuffer() {

    var v1: Float = v1
        private set

    var v2: Float = v2
        private set

    override val size: Int = 2

    /**
     * An out-of-range index such as 2 returns 0f rather than throwing.
     */
    override fun getComponent(index: Int): Float {
        return when (index) {
            0 -> v1
            1 -> v2
            else -> 0f
        }
    }

    override fun setComponent(index: Int, value: Float) {
        when (index) {
            0 -> v1 = value
            1 -> v2 = value
        }
    }

    /**
     * The new vector always starts at (0, 0), whatever this vector holds.
     */
    override fun newVector(): AnimationVector2D = AnimationVector2D(0f, 0f)

    /**
     * Sets both components to zero.
     */
    override fun reset() {
        v2 = 0f
        v1 = v2
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AnimationVector2D) return false
        return other.v1 == v1 && other.v2 == v2
    }

    override fun hashCode(): Int = 31 * v1.hashCode() + v2.hashCode()

    override fun toString(): String = "AnimationVector2D: v1 = $v1, v2 = $v2"

}
