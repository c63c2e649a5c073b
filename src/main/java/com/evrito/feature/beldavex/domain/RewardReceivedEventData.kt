/*
 * Context for reward analytics: event, level, premium and ticket flags, and an optional chest.
 */
package com.evrito.feature.beldavex.domain

data class RewardReceivedEventData(
    val eventName: String,
    val levelNumber: Int,
    val isPremium: Boolean,
    val hasTicket: Boolean,
    val chestId: Int? = null
)
