/*
 * Holds one step's decor action with its icon, sounds, animation and optional loop animation, plus
 * item selector position, items and puzzles.
 */
package com.jaldavo.sdk.internal

data class SollaVexStep(
    val action: DecorAction,
    val actionIcon: String,
    val actionSound: List<String>,
    val animation: String,
    val animationLoop: String?,
    val itemSelectorPosition: ItemPosition,
    val items: List<String>,
    val puzzles: List<SollaVexPuzzle>,
)
