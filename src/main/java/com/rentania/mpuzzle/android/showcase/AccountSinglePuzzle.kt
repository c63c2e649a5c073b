/*
 * Wraps an account's puzzle record and maps its raw integer share and source codes to enums,
 * yielding null for unknown codes.
 */
package com.rentania.mpuzzle.android.showcase

import java.util.Date

data class AccountSinglePuzzle(
    val id: Long,
    val isSubscription: Boolean,
    val updatedAt: Date,
    val shareType: Int,
    val isRoulette: Boolean,
    val source: Int,
    val singlePuzzle : SinglePuzzle
){
    /**
     * Getter recomputes on each read.
     */
    val shareInfo: ShareState?
        get() = when (shareType) {
            0 -> ShareState.NOT_SHARED
            1 -> ShareState.SHARED_OPEN
            2 -> ShareState.SHARED_HIDDEN
            else -> null
        }

    /**
     * Codes 0 to 4 match SinglePuzzleSource's declaration order, so 3 yields SHARED_HIDDEN.
     */
    val sourceInfo: SinglePuzzleSource?
        get() = when(source){
            0 -> SinglePuzzleSource.DEFAULT
            1 -> SinglePuzzleSource.ROULETTE
            2 -> SinglePuzzleSource.SHARED
            3 -> SinglePuzzleSource.SHARED_HIDDEN
            4 -> SinglePuzzleSource.ANNIVERSARY_15

            else -> null
        }
}
