/*
 * Wraps the Delivery returned when a gift pack is bought with coins.
 */
package com.evrito.feature.velvodor.domain

import app.puzzle.model.Delivery

data class BuyPackGiftCoinsResult(
    val gift: Delivery
)
