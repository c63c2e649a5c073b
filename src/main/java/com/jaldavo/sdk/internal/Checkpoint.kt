/*
 * Holds one checkpoint's points, packs, coins and coinsIfUserHaveAllPacks, read by Gson from JSON
 * fields with the same names. The setters are private, so only this class or Gson's reflective
 * field writes can set the values. Equality and hashing use all four numbers.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class Checkpoint {
    @SerializedName("points")
    var points: Int = 0
        private set

    @SerializedName("packs")
    var packs: Int = 0
        private set

    @SerializedName("coins")
    var coins: Int = 0
        private set

    @SerializedName("coinsIfUserHaveAllPacks")
    var coinsIfUserHaveAllPacks: Int = 0
        private set

    /**
     * Two checkpoints are equal only when all four counts match, which keeps equals consistent
     * with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Checkpoint) {
            return false
        }
        if (points != other.points) {
            return false
        }
        if (packs != other.packs) {
            return false
        }
        if (coins != other.coins) {
            return false
        }
        return coinsIfUserHaveAllPacks == other.coinsIfUserHaveAllPacks
    }

    /**
     * Combines the four counts with the usual multiplier of 31. For example, 1, 2, 3 and 4 give
     * ((1·31+2)·31+3)·31+4 = 31810.
     */
    override fun hashCode(): Int {
        var result = points
        result = 31 * result + packs
        result = 31 * result + coins
        result = 31 * result + coinsIfUserHaveAllPacks
        return result
    }

    override fun toString(): String {
        return "Checkpoint(points=$points, packets=$packs, coins=$coins, coinsIfUserHaveAllPacks=$coinsIfUserHaveAllPacks)"
    }
}
