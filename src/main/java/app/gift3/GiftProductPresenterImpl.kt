/*
 * Drives the gift dialog. On attach it fills the card from the config, loads the gift product on
 * an IO thread, caches it and starts the base class flip timer. Tapping the front or play runs
 * prepareGiftData: it looks the package up in the local store and starts a FREE download
 * preparation only when none is found, then notifies the listener and closes the view.
 * Subscriptions share one CompositeDisposable that detachView disposes, after possibly preparing
 * the gift once more without keeping that subscription.
 */
package app.gift3

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.errors.FilteringErrorConsumer
import app.mvp.members.BaseGiftPresenter
import app.mvp.members.GiftConfig
import app.mvp.members.GiftState
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.market.downloader.PrepareInfoGenerator
import com.rentania.mpuzzle.database.SocialPuzzleStore
import io.reactivex.schedulers.Schedulers
import elrotix.GiftProductCache
import elrotix.GiftProductRepository
import kotlinx.coroutines.CoroutineScope

class GiftProductPresenterImpl(
    coroutineScope: CoroutineScope,
    giftState: GiftState,

    private val productCode: String,
    private val giftConfig: GiftConfig,
    private val giftProductGettingListener: GiftProductGettingListener?,

    private val giftProductInteractor: GiftProductRepository,
    private val giftProductCache: GiftProductCache,
    private val downloadManager: PackDownloadManager3,
    private val billingSystem: BillingSystem,
    private val dbPackagesRepository: SocialPuzzleStore
) : BaseGiftPresenter<GiftProductView>(coroutineScope, giftState), GiftProductPresenter {

    /**
     * Stays null until the product load succeeds. Until then the click handlers and detach skip
     * it, and handleBackClick exits instead of flipping.
     */
    private var giftProduct: Product? = null
    private val disposables = CompositeDisposable()

    // Until the user starts the download, the gift is still prepared in the background on detach.
    private var autoDownload = true

    override fun attachView(view: GiftProductView) {
        super.attachView(view)
        init()
    }

    override fun detachView() {
        super.detachView()
        if (autoDownload) {
            // This subscription is not added to disposables, so the dispose below does not cancel
            // it and the preparation still completes after the view is gone.
            giftProduct?.let { prepareGiftData(it).subscribe({}, FilteringErrorConsumer()) }
        }
        // Cancels a pending product load or a user-started preparation, so their callbacks no
        // longer reach the view.
        disposables.dispose()
    }

    override fun init() {
        view?.init(giftConfig.title, giftConfig.description, giftConfig.titleRibbonType, giftConfig.bgType)
        view?.setLoading(true)
        disposables.add(
            giftProductInteractor.getGiftProduct(productCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onProductLoaded, FilteringErrorConsumer(::onProductLoadFailed))
        )
    }

    private fun onProductLoaded(product: Product) {
        giftProduct = product
        // Caching lets the dialog store the product in its saved instance state.
        giftProductCache.cacheGiftProduct(product)
        view?.setLoading(false)
        startFlipTimer()
    }

    private fun onProductLoadFailed(it: Throwable) {
        view?.setLoading(false)
        view?.showError()
    }

    override fun showFrontView(withAnimation: Boolean) {
        super.showFrontView(withAnimation)
        view?.initGiftProduct(giftProduct!!)
    }

    override fun onFrontClick() {
        // Clearing the flag before starting means a detach during this download does not prepare
        // the gift a second time.
        autoDownload = false
        giftProduct?.let { startDownload(it) }
    }

    override fun onPlayClick() {
        // Same path as onFrontClick, so both taps lead to the same preparation and close.
        autoDownload = false
        giftProduct?.let { startDownload(it) }
    }

    override fun handleBackClick() {
        if (giftProduct != null) {
            flipToFront()
        } else {
            view?.exit()
        }
    }

    private fun startDownload(giftProduct: Product) {
        view?.setLoading(true)
        disposables.add(
            prepareGiftData(giftProduct)
                .subscribe(::closeAfterGift, FilteringErrorConsumer(::onDownloadFailed))
        )
    }

    private fun closeAfterGift(giftData: GiftData) {
        view?.exit()
    }

    private fun onDownloadFailed(it: Throwable) {
        view?.setLoading(false)
        view?.showError()
    }

    private fun prepareGiftData(giftProduct: Product): Single<GiftData> {
        // doOnSuccess runs on the main thread before the subscriber. The listener therefore
        // receives the gift before closeAfterGift exits the view.
        return Single.fromCallable { createGiftData(giftProduct) }
            .flatMap { ensurePackageDownloaded(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(::notifyGiftListener)
    }

    private fun createGiftData(product: Product): GiftData {
        return GiftData(product, dbPackagesRepository.getPackageInfo(product.code))
    }

    private fun ensurePackageDownloaded(giftData: GiftData): Single<GiftData> {
        // If the package is already stored, the data is emitted at once. Otherwise the chain waits
        // for the download preparation and emits the same GiftData, whose packageInfo is still
        // null.
        return if (giftData.packageInfo != null) {
            Single.just(giftData)
        } else {
            prepareDownloadCompletable(giftData.product)
                .andThen(Single.just(giftData))
        }
    }

    /**
     * Requests preparation through the billing system with purchase type FREE for the gift's
     * product code. Any error reaches the subscriber's FilteringErrorConsumer.
     */
    private fun prepareDownloadCompletable(giftProduct: Product): Completable = downloadManager
        .prepareDownloadPackageCompletable(
            billingSystem,
            PrepareInfoGenerator.generatePurchasePrepareInfo(
                giftProduct.code,
                BillingHelper.PurchaseType.FREE
            )
        )

    private fun notifyGiftListener(giftData: GiftData) {
        giftProductGettingListener?.onGetGift(giftData)
    }
}
