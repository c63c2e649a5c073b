/*
 * Shared presenter logic for shop list screens. Subclasses fill listData, while this class routes
 * clicks to the navigator, starts or restores pack downloads and tracks their progress. Progress
 * comes from the loader's LiveData, which is observed from construction. Each update is copied
 * into matching items and then refreshes that pack in the view. onViewRestored decides whether to
 * reload and re-syncs download states.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import com.rentania.utils.error.ErrorHandler
import com.rentania.utils.error.Error as ErrorInfo
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.game.fragments.shop.DownloadState
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.utils.analytics.PaywallSource
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope

abstract class ShopListPresenterBase<T : ShopListBaseView>(
    coroutineScope: CoroutineScope,
    private val productLoader: ShopListProductLoader,
    protected val router: ShopListNavigator,
    protected val forceUpdateProvider: UpdateState,
    private val errorHandler: ErrorHandler,
    private val downloadManager: PackDownloadManager3,
    protected val subscribeManager: SubscribeManager,
    protected val offersManager: OffersManager
) : BasePresenter<T>(coroutineScope), ShopListContract<T> {

    var listData: MutableList<ShopItem>? = null
    var firstStart = false

    init {
        // observeForever is tied to no lifecycle, so this observer stays registered until it is
        // removed. Updates that arrive while listData is null are dropped.
        productLoader.getDownloadUpdate().observeForever { onDownloadUpdate(it) }
    }

    /**
     * Example: two items for pack A, at 100 and then at 40, leave needHide false because the later
     * match wins. An update that matches no item leaves needHide true and hides the indicator.
     */
    private fun applyDownloadUpdate(info: DownloadUpdate) {
        listData?.let { data ->
            if (data.isNotEmpty()) {
                // the last item matching the pack decides whether the loader can be hidden
                var needHide = true
                for (item in data) {
                    item.product?.let {
                        if (it.code == info.id) {
                            item.updateDownloadInfo(info)
                            needHide = item.downloadProgress >= 100
                        }
                    }
                }
                if (needHide) {
                    view?.updateLoadIndicator(false)
                }
            }
        }
    }

    /**
     * The pack row is refreshed only when the update carries a non-empty id.
     */
    protected open fun onDownloadUpdate(info: DownloadUpdate) {
        applyDownloadUpdate(info)
        (info.id?.takeIf { it.isNotEmpty() })?.let { packCode ->
            view?.updatePack(packCode)
        }
    }

    /**
     * Asset products are restored at once. Other products are marked DOWNLOAD before the view
     * refresh, so the row shows the new state. BIG_OFFER is passed only while a BelvaDor flow is
     * in process.
     */
    protected fun handleDownload(model: ShopItem) {
        if (model.type == ShopItem.ItemType.ASSET_PRODUCT) {
            model.updateAssetProductRestored()
            productLoader.restoreAssetProduct(model.assetProduct)
            view?.updatePack(model.assetProduct.packCode)
        } else {
            model.downloadState = DownloadState.DOWNLOAD
            view?.updatePack(model.product.code)
            productLoader.startDownload(model.product,
                if (offersManager.isBelvaDorInProcess) BillingHelper.PurchaseType.BIG_OFFER else null,
                null)
        }
    }

    /**
     * An active download takes precedence over a pending one. Items that match neither check keep
     * their state, and a null list does nothing.
     */
    fun initDownloadProgress(data: List<ShopItem>?) {
        data?.let {
            it.forEach { item ->
                item.product?.let { product ->
                    when {
                        downloadManager.isActiveDownload(product.code) -> item.downloadState = DownloadState.DOWNLOAD
                        downloadManager.isDownloadOrPrepare(item.product.code) -> item.downloadState = DownloadState.WAITING_DOWNLOAD
                    }
                }
            }
        }
    }

    override fun onClickListItem(model: ShopItem) {
        router.onClickListItem(model)
    }

    override fun onClickSubscribeItem(model: ShopItem) {
        if (subscribeManager.isSubscribeWasPurchased()) {
            router.moveSubscribeContinue(model.product.code, PaywallSource.MyPurchases)
        } else {
            router.moveSubscribe(PaywallSource.MyPurchases)
        }
    }

    override fun onDownloadClick(model: ShopItem) {
        handleDownload(model)
    }

    override fun onViewRestored(firstStart: Boolean) {
        this.firstStart = firstStart
        val needForceUpdate = forceUpdateProvider.needForceUpdate()
        val needLocalUpdate = forceUpdateProvider.needLocalUpdate()

        // Reloads on a force or local update request, or when listData is null or empty; otherwise
        // the kept list is reused.
        if (needForceUpdate || listData?.isEmpty() ?: true || needLocalUpdate) {
            updateData(needForceUpdate)
        }
        initDownloadProgress(listData)
    }

    open fun processError(error: ErrorInfo) {
        errorHandler.onError(error)
    }

    /**
     * Base step for subclasses: it syncs download states and shows the loading indicator, which
     * applyDownloadUpdate can hide later.
     */
    open fun updateData(needForceUpdate: Boolean) {
        initDownloadProgress(listData)
        view?.updateLoadIndicator(true)
    }
}
