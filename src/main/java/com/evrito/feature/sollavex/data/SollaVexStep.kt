/*
 * Setup for one step: its action, assets named by strings, where the item selector sits, and its
 * items and puzzles; only animationLoop may be null.
 */
package com.evrito.feature.sollavex.data

data class SollaVexStep(
    val action: SollaVexStage,
    val actionIcon: String,
    val actionSound: List<String>,
    val animation: String,
    val animationLoop: String?,
    val itemSelectorPosition: ItemSelectorPosition,
    val items: List<String>,
    val puzzles: List<SollaVexPuzzle>
)
