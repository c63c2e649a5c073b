/*
 * Lists the two reward kinds, coins and magnets.
 */
package com.jaldavo.sdk.internal

enum class RewardType10 {
    COINS, MAGNETS
}
