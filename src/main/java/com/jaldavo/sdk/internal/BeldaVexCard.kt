/*
 * Data class grouping a card's type, icon, value, collection status and rewards.
 */
package com.jaldavo.sdk.internal

internal data class BeldaVexCard(
    val type: CardType,
    val icon: String,
    val value: String,
    val status: CollectionStatus,
    val rewards: List<BeldaVexReward2>
)
