/*
 * Value holder for a chest reward: its type plus coin and magnet counts. All three fields take
 * part in equality, hashing and the text form.
 */
package com.jaldavo.sdk.internal

class LevelReward2(
    val type: ChestType,
    val coins: Int,
    val magnets: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelReward2) return false
        if (type != other.type) return false
        if (coins != other.coins) return false
        if (magnets != other.magnets) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // An Int's hashCode is its value. For a type hash h, coins 10 and magnets 2, the result is
        // (31h + 10) * 31 + 2.
        result = 31 * result + coins.hashCode()
        result = 31 * result + magnets.hashCode()
        return result
    }

    override fun toString(): String {
        return "LevelReward(type=$type, coins=$coins, magnets=$magnets)"
    }
}
