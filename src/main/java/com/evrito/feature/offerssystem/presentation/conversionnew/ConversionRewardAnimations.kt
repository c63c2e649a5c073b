/*
 * Shows reward feedback for coins or magnets by amount, and for packs by product code.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

interface ConversionRewardAnimations {
    fun showCoinsRewardAnimations(amount: Int)

    fun showMagnetsRewardAnimations(amount: Int)

    fun showPackRewardAnimations(productCode: String)
}
