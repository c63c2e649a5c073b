/*
 * Immutable value type grouping a step's id, index, points and card pair.
 */
package com.jaldavo.sdk.internal

internal data class BeldaVexStep(
    val id: Int,
    val index: Int,
    val points: Int,
    val cards: CardPair,
)
