/*
 * Presenter for the offer dialog, reacting to apply and close clicks.
 */
package obdevik

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface ObdeVikPresenter : MvpView<ObdeVikView> {
    fun onApplyClicked()
    fun onCloseClicked()
}
