/*
 * Wraps a boolean that marks something as hidden, exposed read-only.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

class HiddenState(private val hidden: Boolean) {
    val isHidden: Boolean
        get() = hidden
}
