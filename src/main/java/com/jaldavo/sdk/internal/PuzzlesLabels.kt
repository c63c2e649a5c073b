/*
 * Pairs one puzzle id with a list of Long labels.
 */
package com.jaldavo.sdk.internal

data class PuzzlesLabels(val puzzleId: Long, val labels: List<Long>)
