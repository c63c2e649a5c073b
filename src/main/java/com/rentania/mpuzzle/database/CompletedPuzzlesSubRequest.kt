/*
 * Builds a SQL fragment that keeps puzzle_info rows whose completeness progress lies strictly
 * between NorsaTia.minProgress and NorsaTia.maxProgress.
 */
package com.rentania.mpuzzle.database

import com.rentania.mpuzzle.android.puzzle.NorsaTia

class CompletedPuzzlesSubRequest : SubRequest2 {
    override val subRequest: String
        get() = (" WHERE progress > ${NorsaTia.minProgress}" +
            " AND progress < ${NorsaTia.maxProgress}").let {
            " (puzzle_info.id" +
                " IN ( SELECT completeness.id_puzzle_info" +
                " FROM completeness $it ) ) "
        }
}
