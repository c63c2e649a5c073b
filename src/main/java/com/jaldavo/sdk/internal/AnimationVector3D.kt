/*
 * Holds three mutable floats as a fixed-size buffer addressed by index 0 to 2, with equality and
 * hashing based on those three values.
 */
package com.jaldavo.sdk.internal

internal class AnimationVector3D(
    private var v1: Float,
    private var v2: Float,
    private var v3: Float
) : FloatArrayBuffer() {

    override val size: Int = 3

    override fun get(index: Int): Float {
        // Indices outside 0..2 read as 0f instead of throwing.
        return when (index) {
            0 -> v1
            1 -> v2
            2 -> v3
            else -> 0f
        }
    }

    override fun reset() {
        v1 = 0f
        v2 = 0f
        v3 = 0f
    }

    override fun set(index: Int, value: Float) {
        // Writes to indices outside 0..2 change nothing.
        when (index) {
            0 -> v1 = value
            1 -> v2 = value
            2 -> v3 = value
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AnimationVector3D) return false
        return other.v1 == v1 && other.v2 == v2 && other.v3 == v3
    }

    override fun hashCode(): Int {
        var result = v1.hashCode()
        result = 31 * result + v2.hashCode()
        result = 31 * result + v3.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimationVector3D: v1 = $v1, v2 = $v2, v3 = $v3"
    }

    /**
     * Returns a new zeroed vector; this vector's values are not carried over.
     */
    override fun newVector(): AnimationVector3D {
        return AnimationVector3D(0f, 0f, 0f)
    }
}
