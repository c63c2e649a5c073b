/*
 * Immutable snapshot of step and puzzle integers plus a list of strings.
 */
package com.jaldavo.sdk.internal

data class SollaVexProgress(
   val step: Int,
   val puzzle: Int,
   val items: List<String>
)
