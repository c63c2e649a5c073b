/*
 * Drives a shop product list and keeps each ShopListItem's download state in step with the
 * download manager and incoming download updates. Updates reach onProductInfo through the consumer
 * registered in init. That method updates matching items, then sets the view's loading flag and
 * product code. onDataLoaded decides whether to refresh and marks download states, and click
 * handlers either open router popups or start a purchase or download. The shared state is the
 * products list, which may be null, and view, which is copied into a local before each use because
 * it may be null.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.market.downloader.DownloadManager
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState
import com.rentania.utils.error.ErrorHandler
import syneza.ForceUpdateProvider
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.utils.analytics.PaywallSource
import com.rentania.mpuzzle.android.game.fragments.shop.list.DownloadUpdate

abstract class ProductListPresenter<T : ShopModelBase>  constructor(
    coroutineScope: CoroutineScope,
    productLoader: PurchaseHandler,
    protected val router: ProductRouter,
    protected val forceUpdateProvider: ForceUpdateProvider,
    private val errorHandler: ErrorHandler,
    downloadManager: DownloadManager,
    subscribeManager: SubscribeManager,
    offersManager: OffersManager
) : BasePresenter<T>(coroutineScope),
    ShopItemListener<T> {
    /**
     * Null and empty are treated alike: no item updates and no loading change in
     * updateProductsForInfo, and a refresh in onDataLoaded.
     */
    var products: MutableList<ShopListItem>? = null
    private val productLoader: PurchaseHandler

    private val downloadManager: DownloadManager
    protected val subscribeManager: SubscribeManager
    protected val offersManager: OffersManager
    /**
     * Set only from the argument of onDataLoaded.
     */
    var isFirstStart: Boolean = false
        private set

    init {
        this.productLoader = productLoader
        this.downloadManager = downloadManager
        this.subscribeManager = subscribeManager
        this.offersManager = offersManager
        // Runs during construction, passing a consumer that forwards each DownloadUpdate to
        // onProductInfo.
        productLoader.getDownloadState().k(ValueConsumer<DownloadUpdate> { info -> onProductInfo(info) })
    }

    private fun updateProductsForInfo(
        info: DownloadUpdate
    ) {
        if (products != null && !products!!.isEmpty()) {
            val productCode = info.productCode
            // Stays true when no item's pack code matches, so loading is switched off even if
            // nothing was updated.
            var isAllReceived = true
            if (products != null) {
                for (model in products!!) {
                    val pack = model.pack
                    if (pack != null && pack.getCode() == productCode) {
                        model.onDownloadEvent(info)
                        // the last matching item decides whether loading is finished
                        isAllReceived = model.downloadProgress >= 100
                    }
                }
            }
            val view = view
            if (view != null && isAllReceived) {
                view.setLoading(false)
            }
        }
    }

    /**
     * Subclasses overriding this should call super, or items stop receiving download events.
     */
    protected open fun onProductInfo(info: DownloadUpdate) {
        updateProductsForInfo(info)
        val productId = info.productCode
        val view = view
        // Blank or missing product codes are not sent to the view.
        if (view != null && productId != null && !productId.isEmpty()) {
            view.setProductCode(productId)
        }
    }

    fun markDownloadStates(data: List<ShopListItem>?) {
        if (data != null) {
            for (model in data) {
                val pack = model.pack
                if (pack != null) {
                    // hasProduct is checked first, so DOWNLOAD wins over WAITING_DOWNLOAD. Items
                    // matching neither keep their current state.
                    if (downloadManager.hasProduct(pack.getCode())) {
                        model.downloadState = DownloadState.DOWNLOAD
                    } else if (downloadManager.isPendingOrOwned(pack.getCode())) {
                        model.downloadState = DownloadState.WAITING_DOWNLOAD
                    }
                }
            }
        }
    }

    open fun onError(error: ProductError) {
        errorHandler.handle(error)
    }

    /**
     * Asset items finish locally and report the asset. Other items are marked DOWNLOAD before
     * their pack download starts.
     */
    protected fun purchaseProduct(model: ShopListItem) {
        if (model.type == ShopListItem.ShopItemType.ASSET_PRODUCT) {
            model.finishAssetDownload()
            productLoader.onAssetProductChanged(model.asset)
            val view = view
            view?.setProductCode(model.asset.getDescription())
        } else {
            model.downloadState = DownloadState.DOWNLOAD
            val view = view
            view?.setProductCode(model.pack.getCode())
            // BIG_OFFER access applies only once the tutorial is done; otherwise null is passed.
            val accessType = if (offersManager.isTutorialDone()) Offers.AccessType.BIG_OFFER else null
            productLoader.startDownload(model.pack, accessType, null)
        }
    }

    /**
     * Re-marks states from the manager, then shows loading until updateProductsForInfo sees a
     * finished item.
     */
    open fun refreshProducts(needForceUpdate: Boolean) {
        markDownloadStates(products)

        val view = view
        if (view != null) {
            view.setLoading(true)
        }
    }

    override fun onDataLoaded(firstStart: Boolean) {
        isFirstStart = firstStart
        val needForceupdate = forceUpdateProvider.needsForceUpdate()
        val needsUpdate = forceUpdateProvider.needsUpdate()
        val productsNull = (products == null || products!!.isEmpty())

        // Any one condition is enough, for example an empty list with no pending updates.
        if (needForceupdate || productsNull || needsUpdate) {
            refreshProducts(needForceupdate)
        }
        // Runs whether or not a refresh happened, so states always reflect the download manager.
        markDownloadStates(products)
    }

    override fun onItemClick(model: ShopListItem) {
        // When renewal is needed, the popup targets this item's pack code; otherwise a generic
        // popup opens. Both use the MyPurchases source.
        if (subscribeManager.isRenewalNeeded()) {
            router.showProductPopup(model.pack.getCode(), PaywallSource.MyPurchases)
        } else {
            router.showPopup(PaywallSource.MyPurchases)
        }
    }

    override fun onSendClick(model: ShopListItem) {
        router.onSendClick(model)
    }

    override fun onDownloadClick(model: ShopListItem) {
        purchaseProduct(model)
    }
}
