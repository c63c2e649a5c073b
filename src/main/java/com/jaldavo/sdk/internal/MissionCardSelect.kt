package com.jaldavo.sdk.internal

/**
 * A gift card for the mission that also carries the expiration time supplied by the caller.
 */
class MissionCardSelect(
    mission: Mission,
    val expirationTime: Long,
) : GiftCard(mission)
