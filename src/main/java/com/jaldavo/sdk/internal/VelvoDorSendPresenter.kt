/*
 * Presents a pack that is either bought as a gift or shared, chosen by the navigation data type.
 * Attaching a view loads the product by code, keeps it as the current pack, shows its info and
 * then switches the view to price or share mode. The action routes to buying for FreeGiftData and
 * to sharing for ProductShareLink, and both do nothing until a pack is loaded.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.evrito.feature.velvodor.presentation.send.VelvoDorSendView
import app.share.model.ProductShareLink

class VelvoDorSendPresenter(
    coroutineScope: CoroutineScope,
    private val navigationData: ProductCodeBase,
    private val manager: PurchaseRepository2,
    private val router: PackGiftRouter,
    private val dataController: ShopRepository,
    private val coinsManager: CoinsManager
) : BasePresenter<VelvoDorSendView>(coroutineScope), VelvoDorSendContract {

    /**
     * Null until loadPackInfo finds the product; buy and share do nothing while it is null.
     */
    private var currentPack: StoreProduct? = null
    private var productCode: String = navigationData.productCode

    private fun buyPack(productCode: String) {
        coroutineScope.launch {
            currentPack?.let { localPack ->
                if (!coinsManager.canAfford(localPack)) {
                    router.showPurchaseError()
                    return@launch
                }

                view?.showProgress(true)
                view?.setBuyEnabled(false)

                // Only a FreeGiftData with isFree true requests the free cover.
                val result = manager.loadProductCover(productCode, isFreeGiftData())

                if (result.isSuccess) {
                    // A success with no link does nothing further, leaving progress shown and
                    // buying disabled.
                    result.getOrNull()?.link?.let {
                        val shareLink = ProductShareLink(productCode, it.url)
                        router.openShare(shareLink)
                        onViewDetached()
                    }
                } else {
                    // On failure the UI is restored so buying can be tried again.
                    view?.showProgress(false)
                    view?.setBuyEnabled(true)
                    router.showPurchaseError()
                }
            }
        }
    }

    private fun isFreeGiftData(): Boolean {
        return (navigationData as? FreeGiftData)?.isFree == true
    }

    private fun loadPackInfo() {
        coroutineScope.launch {
            // A null product leaves the view with no pack info and no mode set.
            dataController.fetchProduct(productCode)?.let { productInfo ->
                currentPack = productInfo

                view?.showPackInfo(
                    productInfo.name,
                    productInfo.coverUrlOrDefault(isFreeGiftData()),
                    productInfo.pictureCount
                )

                updateViewState()
            }
        }
    }

    private fun onSharePackGiftClicked() {
        val shareData = navigationData as ProductShareLink
        currentPack?.let { pack ->
            val productName = pack.name
            val coverUrl = pack.coverUrl
            val pictureCount = pack.pictureCount

            coroutineScope.launch {
                view?.sharePack(shareData.shareLink, productName, coverUrl, pictureCount)
                view?.close()
            }
        }
    }

    private fun updateViewState() {
        when (navigationData) {

            is FreeGiftData -> {
                // Shows a price of 0 when no pack is loaded.
                view?.showPrice(currentPack?.effectiveCoins ?: 0)
            }

            is ProductShareLink -> {
                view?.showShareMode()
            }
        }
    }

    override fun attachView(view: VelvoDorSendView) {
        super.attachView(view)
        loadPackInfo()
    }

    fun onBuyClicked() = buyPack(productCode)

    override fun onViewDetached() {
        view?.close()
    }

    override fun onActionClicked() {
        when (navigationData) {
            is FreeGiftData -> onBuyClicked()
            is ProductShareLink -> onSharePackGiftClicked()
        }
    }
}
