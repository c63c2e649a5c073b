/*
 * Lists the kinds of player actions that missions can count.
 */
package com.rentania.mpuzzle.android.missions

enum class ActionType {
    SOLVE_PUZZLE,
    CONNECT_PIECES,
    SECRET_PUZZLE,
    INVITE_FRIEND,
    REGISTER_FB,
    COMPLETE_CROSS_PROMO,
    BUY_PACK,
    REGISTER_EMAIL
}
