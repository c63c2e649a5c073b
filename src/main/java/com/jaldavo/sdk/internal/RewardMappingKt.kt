package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.ValueReward

/**
 * Only coin-type and MAGNETS rewards map to an ValueReward. Any other type throws
 * IllegalArgumentException.
 */
internal fun Reward3.toReward(): SerializableBase2 =
    when {
        type.isCoins -> ValueReward(BrineTixType.COINS, value)
        type == RewardType5.MAGNETS -> ValueReward(BrineTixType.MAGNETS, value)
        else -> throw IllegalArgumentException("Unsupported bonus reward type")
    }

/**
 * This when has no else, so every subtype of SerializableBase2 must be listed. An ValueReward in
 * a currency other than COINS or MAGNETS throws.
 */
internal fun SerializableBase2.toRewardIcon(): LoadResult =
    when (this) {
        is ValueReward -> when (this.currencyType) {
            BrineTixType.COINS -> LoadResult.BrineTixSource(BrineTixType.COINS)
            BrineTixType.MAGNETS -> LoadResult.BrineTixSource(BrineTixType.MAGNETS)
            else -> throw IllegalArgumentException("Unsupported reward type for icon")
        }
        is BrineTixMultiplierData -> LoadResult.RatioSource(this.multiplier.ratio)
    }
