/*
 * Card data pairing a resource type with an amount; hasMultiplier is true only for a ratio
 * strictly above 1.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import com.rentania.mpuzzle.android.user.RewardValue

data class ValueReward(
        val type: BrineTixType,
        val value: RewardValue) : BrineTixData() {

    val hasMultiplier: Boolean
        get() = value.ratio > 1f

    override fun toString() = "BrineTixResourceData(type=$type, value=$value)"

}
