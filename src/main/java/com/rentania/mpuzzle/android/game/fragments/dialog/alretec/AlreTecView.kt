/*
 * Callbacks the presenter uses: button visibility, countdown text and closing.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.alretec

interface AlreTecView {
    fun setNoAdsButtonVisibility(isVisible: Boolean)
    fun showSecondsRemain(time: Long)
    fun exit()
}
