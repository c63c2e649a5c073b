/*
 * A two-part key for hash-based collections. Both parts take part in equality and in the hash, and
 * either part may be null.
 */
package com.jaldavo.sdk.internal

class JoinedKey(
    private val left: Any?,
    private val right: Any?
) {

    // Enums hash by ordinal so the value stays stable across runs
    private fun Any?.hashCodeOf(): Int = when (this) {
        is Enum<*> -> this.ordinal
        else -> this.hashCode()
    }

    /**
     * For example, a left hash of 2 and a right hash of 5 give 31*2+5 = 67. A null part hashes to
     * 0.
     */
    override fun hashCode(): Int {
        var result = left.hashCodeOf()
        result = 31 * result + right.hashCodeOf()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinedKey) return false
        // Equal enums have the same ordinal, so using ordinals in hashCode still agrees with this
        // equality.
        return left == other.left && right == other.right
    }

    override fun toString(): String =
        "JoinedKey(left=$left, right=$right)"
}
