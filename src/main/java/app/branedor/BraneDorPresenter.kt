/*
 * Presenter contract the dialog calls for shop clicks, start and popups.
 */
package app.branedor

import com.rentania.mpuzzle.android.game.fragments.MvpView

interface BraneDorPresenter: MvpView<BraneDorView> {
    fun btnShopClicked()
    fun onStart()
    fun showInfoPopup(message: String)
}
