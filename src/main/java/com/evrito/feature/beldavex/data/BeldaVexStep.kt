/*
 * Plain immutable step record holding its id, index, points and cards.
 */
package com.evrito.feature.beldavex.data

data class BeldaVexStep(
    val id: Int,
    val index: Int,
    val points: Int,
    val cards: BeldaVexCards
)
