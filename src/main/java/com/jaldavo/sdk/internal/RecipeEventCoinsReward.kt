/*
 * Coin reward subtype of SealedBase2 that is compared and hashed by its coin count alone, so two
 * rewards with the same coins are equal.
 */
package com.jaldavo.sdk.internal

class RecipeEventCoinsReward(val coins: Int) : SealedBase2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeEventCoinsReward) return false

        if (coins != other.coins) return false

        return true
    }

    override fun hashCode(): Int {
        return coins.hashCode()
    }

    override fun toString(): String {
        return "RecipeEventCoinsReward(coins=$coins)"
    }

}
