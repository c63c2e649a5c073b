/*
 * Drives the moneybox offer screen. Attaching a view sets up its progress bar and starts an
 * asynchronous price request for the level's product. A successful lookup fills the view with the
 * old and new progress, the coins and the price, and then records the new state on the offer
 * manager. A failed lookup closes the view and routes to a billing error. The looping progress
 * sound's stream id, reported by the play callback, is kept so the sound can be stopped when the
 * animation ends or the view detaches.
 */
package app.animation2

import audio.SoundPlayListener
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import kotlinx.coroutines.CoroutineScope
import moneybox2.MoneyboxOffer
import moneybox2.MoneyboxProgressState

class MoneyboxOfferPresenter(coroutineScope: CoroutineScope,
                             val router: MoneyboxRouter,
                             val moneyboxOfferManager: MoneyboxOffer,
                             val moneyboxSoundsProvider: MoneyboxSoundsProvider,
                             val billingSystem: BillingSystem) : BasePresenter<MoneyboxView>(coroutineScope), MoneyboxPresenter {
    /**
     * Null until the play callback reports a stream; while it is null, stopping the sound does
     * nothing.
     */
    private var progressStreamId: Int? = null

    override fun attachView(view: MoneyboxView) {
        super.attachView(view)
        with(moneyboxOfferManager.level) {
            val checkpoint = checkpoint
            // The bar runs from zero to the level's full amount, with the checkpoint as its only
            // marker.
            view.initProgress(0, full, listOf(checkpoint))
        }
        loadPrice()
    }

    private fun loadPrice() {
        billingSystem.requestProductAsync(moneyboxOfferManager.level.sku, object : BillingSystem.ProductRequestListener {
            override fun onGetProductError(productId: String) {
                // The reply can arrive after detach, so both callbacks act only while a view is
                // attached.
                if (isViewAttached) {
                    view?.exit()
                    router.showBillingError()
                }
            }

            override fun onGetProduct(product: ProductDetails2) {
                if (isViewAttached) {
                    showOffer(product.actualPrice)
                }
            }
        })
    }

    override fun detachView() {
        stopProgressSound()
        super.detachView()
    }

    private fun stopProgressSound() {
        progressStreamId?.let { moneyboxSoundsProvider.stopProgressAnimationSound(it) }
    }

    override fun onCloseClicked() {
        view?.exit()
    }

    override fun onConfirmClicked() {
        // When the manager disallows buying, the tap is ignored.
        if (moneyboxOfferManager.isCanBuyMoneybox) {
            billingSystem.purchaseCoinsPack(moneyboxOfferManager.level.sku)
        }
    }

    override fun onStartedProgressAnimation() {
        moneyboxSoundsProvider.playProgressAnimationSound(object : SoundPlayListener {
            override fun onPlay(streamId: Int) {
                progressStreamId = streamId
            }
        })
    }

    override fun onStoppedProgressAnimation() {
        stopProgressSound()
    }

    private fun showOffer(productPrice: String) {
        val newCoins = moneyboxOfferManager.accumulatedCoins
        val progressState = moneyboxOfferManager.moneyboxProgressState

        // updateState runs only after this call, so the view gets the manager's values from before
        // this showing.
        view?.updateContent(prevProgressState = moneyboxOfferManager.prevMoneyboxProgressState,
                progressState = progressState,
                prevCoins = moneyboxOfferManager.lastShownCoins,
                newCoins = newCoins,
                price = productPrice,
                levelInfo = moneyboxOfferManager.level)

        // For example, a stored count of 2 becomes 3 and sets the flag, while a count of 3 becomes
        // 4 and leaves it false.
        var increaseShownCounter = false

        // The counter is bumped on every full-moneybox showing; only the first three set the flag
        if (progressState == MoneyboxProgressState.COMPLETED_FULL
                && ++moneyboxOfferManager.moneyboxCompletedFullMainPopupShownCount <= 3) {
            increaseShownCounter = true
        }

        moneyboxOfferManager.updateState(newCoins, increaseShownCounter)
    }
}
