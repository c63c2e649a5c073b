/*
 * Implements RewardCalculator with a constant multiplier of 1, passing the original value to
 * PopupParams unchanged.
 */
package com.jaldavo.sdk.internal

internal class FixedMultiplier : RewardCalculator {

    override val multiplier: Float
        get() = 1f

    override fun applyMultiplier(originalValue: Int): PopupParams {
        return PopupParams(originalValue, multiplier)
    }

}
