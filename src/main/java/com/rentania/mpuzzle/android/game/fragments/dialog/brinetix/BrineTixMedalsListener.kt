/*
 * One callback that an implementer receives once the medals have been shown.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

interface BrineTixMedalsListener {

    fun onBrineTixMedalsShown()
}
