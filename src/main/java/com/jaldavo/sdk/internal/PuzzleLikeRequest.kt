/*
 * A puzzle-like command of type PUZZLE_LIKE whose own serialized field is args, written by Gson
 * under the key "args".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class PuzzleLikeRequest(
    @SerializedName("args")
    private val args: PuzzleLikeArgs
) : CommandWrapper(RequestType2.PUZZLE_LIKE) {
    override fun toString(): String {
        return "PuzzleLikeRequest(args=$args)"
    }

    /**
     * Equality and hashCode depend only on args, so two requests with equal args are equal
     * whatever state CommandWrapper holds.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PuzzleLikeRequest) return false

        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        return args.hashCode()
    }
}
