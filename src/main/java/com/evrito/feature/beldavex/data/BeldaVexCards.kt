/*
 * Pairs the free card with the premium card so both tracks travel together.
 */
package com.evrito.feature.beldavex.data

data class BeldaVexCards(
	val free: BeldaVexCard,
	val premium: BeldaVexCard
)
