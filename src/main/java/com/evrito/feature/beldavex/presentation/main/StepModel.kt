/*
 * Pairs a free reward card and a premium reward card for one step index.
 */
package com.evrito.feature.beldavex.presentation.main

data class StepModel(
    val index: Int,
    val freeCard: StepRewardCard,
    val premiumCard: StepRewardCard
)
