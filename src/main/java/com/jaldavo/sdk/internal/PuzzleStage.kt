/*
 * Two puzzle stages; START is declared first, so its ordinal is 0.
 */
package com.jaldavo.sdk.internal

enum class PuzzleStage { START, SOLVE }
