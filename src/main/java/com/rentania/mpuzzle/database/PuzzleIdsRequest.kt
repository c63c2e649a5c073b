/*
 * Excludes each given puzzle id with AND-joined clauses; isEmpty flags when no ids were given.
 */
package com.rentania.mpuzzle.database

class PuzzleIdsRequest(vararg val puzzleId: Long) : IdFilter {
    override val request
        get() = puzzleId.joinToString("  AND  ") { "puzzle_info.id != $it" }
    override val isEmpty = puzzleId.isEmpty()
}
