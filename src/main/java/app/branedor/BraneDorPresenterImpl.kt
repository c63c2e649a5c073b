/*
 * Drives the discount offer dialog. It requests the "packdiscount" product price as soon as it is
 * constructed. On each view attach it starts the offer, subscribes to timer ticks and clears three
 * offersManager viewed/visited flags. A price result reaches the view only if one is attached when
 * it arrives, so an earlier result is dropped. Timer subscriptions are held in a
 * CompositeDisposable that is cleared on detach, and each attach adds a fresh one.
 */
package app.branedor

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope
import offers.NonPayedDiscountOffer
import io.reactivex.disposables.CompositeDisposable

class BraneDorPresenterImpl(
    scope: CoroutineScope,
    private val router: BraneDorRouter,
    private val nonPayedDiscountOfferManager: NonPayedDiscountOffer,
    private val billingSystem: BillingSystem,
    private val offersManager: OffersManager
) : BasePresenter<BraneDorView>(scope), BraneDorPresenter {

    private val disposables = CompositeDisposable()

    init {
        // Runs once per presenter, not once per attach.
        requestPrice()
    }

    private fun requestPrice() {
        billingSystem.requestProductAsync(
            "packdiscount",
            object : BillingSystem.ProductRequestListener {
                override fun onGetProduct(product: ProductDetails2) {
                    onPriceReceived(product.price)
                }

                override fun onGetProductError(productId: String) {
                    notifyPriceError()
                }
            })
    }

    private fun notifyPriceError() {
        if (isViewAttached) {
            view?.closeWithError()
        }
    }

    private fun onPriceReceived(price: String) {
        if (isViewAttached) {
            view?.onPriceLoaded(price)
        }
    }

    override fun attachView(view: BraneDorView) {
        super.attachView(view)
        nonPayedDiscountOfferManager.startOffer()
        subscribeToTimer()
        offersManager.isProductViewedWithoutPurchase = false
        offersManager.isPackageViewed = false
        offersManager.isShopVisitedWithoutPurchase = false
    }

    private fun subscribeToTimer() {
        disposables.add(
            nonPayedDiscountOfferManager.timerEventsPublisher().subscribe(::handleTimerTick)
        )
    }

    /**
     * Each tick forwards the remaining seconds, and a value of 0 or below, such as -1, also ends
     * the offer through timerFinished.
     */
    private fun handleTimerTick(time: Long) {
        view?.updateTimer(time)

        if (time <= 0) {
            view?.timerFinished()
        }
    }

    override fun detachView() {
        super.detachView()
        // Unlike dispose, clear leaves the container reusable for the next attach's subscription.
        disposables.clear()
    }

    override fun btnShopClicked() {
        router.moveShop()
    }

    override fun onStart() {
        // Closes the dialog on start, without waiting for a tick, when the offer's time has
        // already ended.
        if (nonPayedDiscountOfferManager.isTimeEnded) {
            view?.timerFinished()
        }
    }

    override fun showInfoPopup(message: String) {
        router.showInfoPopup(message)
    }
}
