/*
 * A one-element float buffer around a single mutable value: index 0 reads and writes it, other
 * indices read 0.0f and ignore writes, and reset sets it to 0.
 */
package com.jaldavo.sdk.internal

class ScalarVector1D(initVal: Float) : FloatArrayBuffer(null) {

    var value: Float = initVal
        private set
    private val size: Int = 1

    override fun get(index: Int): Float {
        return if (index == 0) value else 0.0f
    }

    override fun size(): Int = size

    override fun reset() {
        value = 0f
    }

    override fun set(index: Int, value: Float) {
        if (index == 0) {
            this.value = value
        }
    }

    override fun copy(): ScalarVector1D = ScalarVector1D(value)

    /**
     * Equality and hash depend only on value, so two vectors both holding 1.5f are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ScalarVector1D && other.value == value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "AnimationVector1D: value = $value"
    }
}
