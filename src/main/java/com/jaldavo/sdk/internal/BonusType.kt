/*
 * Enumerates the two kinds of bonus, coins and magnets.
 */
package com.jaldavo.sdk.internal

internal enum class BonusType {
    COINS,
    MAGNETS,
}
