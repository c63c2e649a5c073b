/*
 * Serializable data class whose nextPuzzles and isShown can change while belviBexState cannot.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

data class GameBelviBexState(
    var nextPuzzles: List<Item2?>?,
    var isShown: Boolean,
    val belviBexState: BelviBexStateHolder
) : Serializable
