/*
 * Callback that receives a DifficultySelectorFragment once that fragment is ready.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectorFragment

interface FragmentReadyListener {
    fun onFragmentReady(fragment: DifficultySelectorFragment)
}
