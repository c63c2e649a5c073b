/*
 * Exposes the fragment's animatePlayButton as a Function0 returning Unit.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

import kotlin.jvm.functions.Function0

private class FunctionZeroAdapter(private val fragment: DifficultySelectorFragment) : Function0<Unit> {
    override fun invoke() = fragment.animatePlayButton()
}
