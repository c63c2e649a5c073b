package com.rentania.mpuzzle.android.game.fragments.dialog.randombox

/**
 * The gift-choice dialog as its presenter drives it.
 */
interface CalriLorView {
    /**
     * Closes the dialog; accept tells whether the user went on to choose a gift.
     */
    fun exit(accept: Boolean)
}
