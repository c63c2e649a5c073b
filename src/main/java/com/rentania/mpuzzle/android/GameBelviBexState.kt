package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.BelviBexState
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import java.io.Serializable

/**
 * Serializable, so every BelviBexItem and the BelviBexState must serialize too.
 */
data class GameBelviBexState(
    var nextPuzzles: List<BelviBexItem>?,
    var isShown: Boolean,
    var belviBexState: BelviBexState
) : Serializable
