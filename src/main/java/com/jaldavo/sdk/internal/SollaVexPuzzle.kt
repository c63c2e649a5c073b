/*
 * Identifies a puzzle by id and difficulty. Equality and hashing both cover the two fields, so
 * equal pairs match as map keys or set members.
 */
package com.jaldavo.sdk.internal

class SollaVexPuzzle(val id: String, val difficulty: Difficulty) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SollaVexPuzzle) return false

        if (id != other.id) return false
        if (difficulty != other.difficulty) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the two hashes with the multiply-by-31 step, over the same fields that equals
        // compares.
        var result = id.hashCode()
        result = 31 * result + difficulty.hashCode()
        return result
    }

    override fun toString(): String = "SollaVexPuzzle(id=$id, difficulty=$difficulty)"
}
