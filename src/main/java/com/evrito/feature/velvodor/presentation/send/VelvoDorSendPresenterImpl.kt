/*
 * Drives a popup that either buys a pack as a gift for coins or shares an existing gift link,
 * choosing the path by the runtime type of navigationData. Attaching a view loads the product by
 * its code, caches it, fills the view and shows the matching state. The confirm button then runs
 * the buy or share path, and both need the cached product, doing nothing before it arrives.
 */
package com.evrito.feature.velvodor.presentation.send

import router.PackAsGiftRouter
import app.puzzle.model.Product
import app.share.model.ProductShare
import app.share.model.ProductShareLink
import app.share.model.ShareBase
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VelvoDorSendPresenterImpl(
    coroutineScope: CoroutineScope,
    private val navigationData: ShareBase,
    private val manager: PackGiftInteractor,
    private val router: PackAsGiftRouter,
    private val dataController: ShopRepository,
    private val coinsManager: CoinsManager
) : BasePresenter<VelvoDorSendView>(coroutineScope), VelvoDorSendPresenter {

    private var product: Product? = null
    private var productCode = navigationData.productCode

    /**
     * Checks coins before any loading state appears, so a purchase that cannot start changes
     * nothing on screen; on success with a gift it opens the share screen with the gift url and
     * closes this popup.
     */
    private fun buyPack(productCode: String) {
        coroutineScope.launch {
            val product = product ?: return@launch
            if (!coinsManager.canBuyForCoins(product)) {
                router.showNotEnoughCoins()
                return@launch
            }
            view?.setLoadingVisibility(true)
            view?.setConfirmButtonEnabled(false)
            manager.buyPackGiftCoins(productCode)
                .onSuccess {
                    it.gift?.let { packGift ->
                        router.showVelvoDorSend(
                            ProductShareLink(
                                productCode = productCode,
                                shareLink = packGift.url
                            )
                        )
                        onCloseClicked()
                    }
                }
                .onFailure {
                    // Only this failure branch restores the indicator and button, and any failure
                    // is shown as not enough coins.
                    view?.setLoadingVisibility(false)
                    view?.setConfirmButtonEnabled(true)
                    router.showNotEnoughCoins()
                }
        }
    }

    private fun loadPackInfo() {
        coroutineScope.launch {
            val product = dataController.getProductAsync(productCode)
            product?.run {
                this@VelvoDorSendPresenterImpl.product = this
                view?.initProduct(name, bigIconUrl, pictureCount)
                showPackState()
            }
        }
    }

    private fun sharePack() {
        // The cast holds because onConfirmBtnClicked only calls this for a ProductShareLink.
        val shareBase = navigationData as ProductShareLink
        product?.let { product ->
            val packName = product.name
            val packImage = product.bigIconUrl
            val picturesCount = product.pictureCount
            coroutineScope.launch {
                view?.shareVelvoDor(shareBase.shareLink, packName, packImage, picturesCount)
                view?.closePopup()
            }
        }
    }

    private fun showPackState() = when (navigationData) {
        is ProductShareLink -> view?.showSharePackState()
        is ProductShare -> {
            // The 0 fallback is not reached from loadPackInfo, which sets product before calling
            // this.
            view?.showBuyCoinsPackState(product?.actualCoins ?: 0)
        }
    }

    override fun onBuyPackCoinsClicked() = buyPack(productCode)

    /**
     * The Elvis to Unit makes this return Unit whether or not a view is attached.
     */
    override fun onCloseClicked() = view?.closePopup() ?: Unit

    override fun onConfirmBtnClicked() = when (navigationData) {
        is ProductShare -> onBuyPackCoinsClicked()
        is ProductShareLink -> sharePack()
    }

    /**
     * Each attach reloads the product, so a reattached view is filled and its state shown again.
     */
    override fun attachView(view: VelvoDorSendView) {
        super.attachView(view)
        loadPackInfo()
    }
}
