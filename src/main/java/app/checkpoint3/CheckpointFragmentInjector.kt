/*
 * Contract with one method that injects into a GameCheckpointFragment.
 */
package app.checkpoint3

import com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint.GameCheckpointFragment

interface CheckpointFragmentInjector {
    fun inject(fragment: GameCheckpointFragment)
}
