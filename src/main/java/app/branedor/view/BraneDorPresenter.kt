package app.branedor.view

import com.rentania.mpuzzle.android.game.fragments.MvpView
import offers2.OfferType

interface BraneDorPresenter<T:BraneDorView>: MvpView<T> {

    // Attach view to presenter
    override fun attachView(view: T)
    // Detach view from presenter
    override fun detachView()

    fun checkBraneDor()

    /**
     * Takes the offers2 OfferType, not StoreOffer.OfferType, matching updateBraneDorNewTab.
     */
    fun onBraneDorNewClicked(offerSystemState: OfferType)
    fun moveBraneDor()

}
