/*
 * Progress snapshot with step and puzzle numbers as plain Ints, plus a list of item strings.
 */
package com.evrito.feature.sollavex.data

data class SollaVexProgress(val step: Int, val puzzle: Int, val items: List<String>)
