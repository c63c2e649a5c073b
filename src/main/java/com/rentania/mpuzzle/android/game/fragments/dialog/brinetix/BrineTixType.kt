/*
 * Resource kinds for value cards; only COINS and MAGNETS map to icons.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

enum class BrineTixType {

    COINS,
    TICKETS,
    COLLECT_POINTS,
    TOURNAMENT_POINTS,
    MAGNETS,
    SEASON_POINTS

}
