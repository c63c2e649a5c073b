/*
 * Gson-mapped response holding one MessageContent under the "puzzle" key; equals, hashCode and
 * toString all read puzzle, so they throw if the key was missing and the field was never set.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class PuzzleShareFriendsResponse : ResponseData {

    @SerializedName("puzzle")
    lateinit var puzzle: MessageContent
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PuzzleShareFriendsResponse) return false
        if (puzzle != other.puzzle) return false
        return true
    }

    override fun hashCode(): Int = puzzle.hashCode()

    override fun toString(): String = "PuzzleShareFriendsResponse(puzzle=$puzzle)"
}
