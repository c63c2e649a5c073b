/*
 * Immutable value pairing a position with a score, where equality compares both.
 */
package com.jaldavo.sdk.internal

data class ScoreData(
    val position: Int,
    val score: Int
)
