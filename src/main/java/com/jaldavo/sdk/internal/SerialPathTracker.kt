/*
 * Tracks the current position while descriptors are walked and renders it as a path string
 * starting with $. push and pop keep a stack of descriptors, and setIndex records the element
 * index at the top. pushKey stores a map key in its own slot, marked by index -2.
 */
package com.jaldavo.sdk.internal

import kotlinx.serialization.descriptors.SerialDescriptor

class SerialPathTracker {

    private object NullKey

    private var values = arrayOfNulls<Any>(8)

    // -1: no index set, -2: the slot holds a map key.
    private var indices = IntArray(8)
    private var depth = -1

    init {
        for (i in 0 until 8) {
            indices[i] = -1
        }
    }

    private fun grow() {
        // This runs when depth equals the array size, so depth * 2 doubles the capacity. The new
        // index slots are reset to -1.
        values = values.copyOf(depth * 2)
        indices = indices.copyOf(depth * 2)
        indices.fill(-1, depth, depth * 2)
    }

    fun toPathString(): String {
        val sb = StringBuilder()
        sb.append("$")
        // Lists print [index] once an index is set. Other descriptors add a dot segment only for
        // indices of 0 or more. Keys print ['key'] unless they are marked null.
        for (i in 0..depth) {
            val o = values[i]
            if (o is SerialDescriptor) {
                if (o.kind == SerialKinds.ListKind) {
                    if (indices[i] != -1) {
                        sb.append("[").append(indices[i]).append("]")
                    }
                } else if (indices[i] >= 0) {
                    sb.append(".").append(o.f(indices[i]))
                }
            } else if (o !== NullKey) {
                sb.append("[").append("'").append(o).append("'").append("]")
            }
        }
        return sb.toString()
    }

    fun pop() {
        // A key slot sits above its descriptor, so popping from a key removes both levels.
        if (indices[depth] == -2) {
            indices[depth] = -1
            depth--
        }
        if (depth != -1) {
            depth--
        }
    }

    fun push(sd: SerialDescriptor) {
        depth++
        if (depth == values.size) {
            grow()
        }
        values[depth] = sd
    }

    fun markNullValue() {
        if (indices[depth] == -2) {
            values[depth] = NullKey
        }
    }

    fun pushKey(key: Any?) {
        // Consecutive keys reuse the same slot instead of stacking.
        if (indices[depth] != -2) {
            depth++
            if (depth == values.size) {
                grow()
            }
        }
        values[depth] = key
        indices[depth] = -2
    }

    fun setIndex(index: Int) {
        indices[depth] = index
    }

    override fun toString(): String {
        return toPathString()
    }
}
