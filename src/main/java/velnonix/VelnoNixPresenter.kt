/*
 * Presenter contract for the dialog: MvpView attach and detach, plus the two button actions.
 */
package velnonix

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface VelnoNixPresenter : MvpView<VelnoNixView> {
    fun onBuyClicked()
    fun onCloseClicked()
}
