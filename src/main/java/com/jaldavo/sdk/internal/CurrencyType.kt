/*
 * Kinds of in-game currency, one enum constant per kind.
 */
package com.jaldavo.sdk.internal

enum class CurrencyType {
    COINS,
    TICKETS,
    COLLECT_POINTS,
    TOURNAMENT_POINTS,
    MAGNETS,
    SEASON_POINTS
}
