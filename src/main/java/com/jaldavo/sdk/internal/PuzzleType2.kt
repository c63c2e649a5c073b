/*
 * Enumerates eight puzzle type constants, SOLVE_PUZZLE through REGISTER_EMAIL.
 */
package com.jaldavo.sdk.internal

enum class PuzzleType2 {
    SOLVE_PUZZLE,
    CONNECT_PIECES,
    SECRET_PUZZLE,
    INVITE_FRIEND,
    REGISTER_FB,
    COMPLETE_CROSS_PROMO,
    BUY_PACK,
    REGISTER_EMAIL
}
