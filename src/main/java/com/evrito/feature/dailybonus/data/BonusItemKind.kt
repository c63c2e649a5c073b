/*
 * Lists the two kinds of daily bonus items: pieces and tickets.
 */
package com.evrito.feature.dailybonus.data

enum class BonusItemKind {
    PIECES,
    TICKETS
}
