/*
 * Presenter contract for the progress dialog: setup, starting the animation, and reactions to the
 * view's animation callbacks and to the prizes dialog closing.
 */
package seldeto

import com.rentania.mpuzzle.android.game.fragments.MvpView
import com.rentania.utils.Position

interface SeldeToPresenter : MvpView<SeldeToView> {
    fun init()
    fun getLastNextCheckpoint(): Int
    fun startProgressChangeAnimations()
    fun onAllAnimationsFinished(checkpointCoordinates: List<Position>)
    fun onCheckPointPreAchieved()
    fun onCheckpointAchievedAnimationStart(openedCheckpoints: List<Int>)
    fun onCollectPrizesDialogClosed()
    fun onRainbowShown()
}
