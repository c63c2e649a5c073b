/*
 * Sealed base for indexed float storage with reset, per-component access and copying.
 */
package com.jaldavo.sdk.internal

sealed class FloatArrayBuffer {
    abstract fun reset()

    abstract fun size(): Int

    abstract fun getComponent(index: Int): Float

    abstract fun setComponent(index: Int, value: Float)

    abstract fun copy(): FloatArrayBuffer
}
