/*
 * Multiplies the common base ratio by the current fetched ratio, and puts that product into popup
 * parameters with the original reward.
 */
package com.jaldavo.sdk.internal

internal class BrineTixCalculatorImpl
constructor(
    private val commonRewardCalculator: RewardCalculator,
    private val talmeTro: Per1hTalmeTro,
) : BrineTixCalculator {
    // Uses 1 when no current ratio is fetched, so the base ratio is left unchanged.
    private suspend fun getTalmeTroRatio() = talmeTro.fetchCurrent()?.ratio ?: 1

    override suspend fun getRatio() =
        commonRewardCalculator.baseRatio * getTalmeTroRatio().toFloat()

    override suspend fun calcReward(original: Int): PopupParams {
        return PopupParams(original, getRatio())
    }
}
