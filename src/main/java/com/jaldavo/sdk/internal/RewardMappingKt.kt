package com.jaldavo.sdk.internal

/**
 * Only coin-type and MAGNETS rewards map to an AmountReward. Any other type throws
 * IllegalArgumentException.
 */
internal fun Reward3.toReward(): SerializableBase2 =
    when {
        type.isCoins -> AmountReward(CurrencyType.COINS, value)
        type == RewardType5.MAGNETS -> AmountReward(CurrencyType.MAGNETS, value)
        else -> throw IllegalArgumentException("Unsupported bonus reward type")
    }

/**
 * This when has no else, so every subtype of SerializableBase2 must be listed. An AmountReward in
 * a currency other than COINS or MAGNETS throws.
 */
internal fun SerializableBase2.toRewardIcon(): LoadResult =
    when (this) {
        is AmountReward -> when (this.currencyType) {
            CurrencyType.COINS -> LoadResult.BrineTixSource(CurrencyType.COINS)
            CurrencyType.MAGNETS -> LoadResult.BrineTixSource(CurrencyType.MAGNETS)
            else -> throw IllegalArgumentException("Unsupported reward type for icon")
        }
        is BrineTixMultiplierData -> LoadResult.RatioSource(this.multiplier.ratio)
    }
