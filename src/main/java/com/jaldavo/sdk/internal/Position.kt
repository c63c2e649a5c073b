/*
 * Serializable pair of integer coordinates with value equality on both x and y and a matching
 * hash.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

class Position(val x: Int, val y: Int) : Serializable {

    override fun equals(other: Any?) = when {
        this === other -> {
            true
        }
        other !is Position -> {
            false
        }
        x != other.x -> {
            false
        }
        y != other.y -> {
            false
        }
        else -> {
            true
        }
    }

    /**
     * Example: (1, 2) hashes to 31 + 2 = 33, the same as (0, 33), and equals tells the two apart.
     */
    override fun hashCode() = 31 * x.hashCode() + y.hashCode()

    override fun toString() = "Position(x=$x, y=$y)"
}
