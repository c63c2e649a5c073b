/*
 * Wraps a string with value equality: two keys are equal exactly when their strings match.
 */
package com.jaldavo.sdk.internal

class OpaqueKey(private val key: String) {
    override fun equals(other: Any?): Boolean {
        // Identity check short-circuits comparing a key with itself.
        if (this === other)  {
            return true
        }
        if (other !is OpaqueKey) {
            return false
        }
        val otherKey = other
        if (key != otherKey.key) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hashing the same string that equals compares keeps equal keys in the same hash bucket.
        return key.hashCode()
    }

    override fun toString(): String {
        return "OpaqueKey(key=" + key + ")"
    }
}
