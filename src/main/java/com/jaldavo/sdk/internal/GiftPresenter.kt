/*
 * Loads the gift product for productCode as soon as a view attaches, caches it and shows it. When
 * the screen stops or showResult is called, it makes sure the product's package is available
 * locally, downloading it with free access if not, then passes the GiftData to the listener and
 * dismisses the view. needLoadOnScreenShown records whether that step has already started. If it
 * has not, onDestroy runs it once more, outside the disposables, so disposing does not cancel it.
 * All Rx work runs on the io scheduler and delivers results on the main thread.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.market.downloader.DownloadManager
import app.errors.ErrorConsumer
import app.mvp.members.GiftConfig
import elrotix.GiftProductCache
import app.mvp.members.GiftState

class GiftPresenter(
	coroutineScope: CoroutineScope,
	giftState: GiftState,
	private val productCode: String,
	private val giftConfig: GiftConfig,
	private val giftProductGettingListener: GiftProductGettingCallback?,
	private val giftProductInteractor: ProductQuery,
	private val giftProductCache: GiftProductCache,
	private val downloadManager: DownloadManager,
	private val billingSystem: BillingSystem,
	private val dbPackagesRepository: PackagesRepository,
) : BasePresenter<GiftView>(coroutineScope, giftState), GiftProductGettingPresenter {

	private val disposables = CompositeDisposable()
	private var giftProduct: StoreProduct? = null
	/**
	 * Cleared by onStop and showResult, so onDestroy prepares gift data only when neither of them
	 * ran first.
	 */
	private var needLoadOnScreenShown = true

	override fun onDestroy() {
		super.onDestroy()
		if (needLoadOnScreenShown) {
			giftProduct?.let {
				prepareGiftData(it).subscribe({}, ErrorConsumer { })
			}
		}
		disposables.dispose()
	}

	override fun onStop() {
		needLoadOnScreenShown = false
		val product = giftProduct ?: return
		downloadGift(product)
	}

	override fun showResult() {
		needLoadOnScreenShown = false
		val product = giftProduct ?: return
		downloadGift(product)
	}

	override fun onContentShown(withAnimation: Boolean) {
		super.onContentShown(withAnimation)
		// Relies on content being shown only after loadGiftProduct succeeded and set giftProduct.
		view?.showGiftProduct(giftProduct!!)
	}

	override fun onBackPressed() {
		when {
			// Once a product is loaded, back hides the content instead of dismissing the screen.
			giftProduct != null -> hideContent()
			else -> view?.dismiss()
		}
	}

	override fun attachView(view: GiftView) {
		super.attachView(view)

		loadGiftProduct()
	}

	fun loadGiftProduct() {
		view?.showGiftInfo(giftConfig.getTitle(), giftConfig.getMessage(), giftConfig.getImage(), giftConfig.getButtonText())
		view?.setLoading(true)
		disposables.add(
			giftProductInteractor
				.loadProduct(productCode)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ product: StoreProduct ->
					giftProduct = product
					giftProductCache.put(product)
					view?.setLoading(false)
					showContent()
				}, ErrorConsumer { error ->
					view?.setLoading(false)
					view?.showError()
				})
		)
	}

	private fun prepareGiftData(product: StoreProduct): Single<GiftData> {
		return Single
			.fromCallable { GiftData(product, dbPackagesRepository.findLocalPackages(product.getPackageId())) }
			.flatMap {
				// Non-null local packages mean nothing needs downloading, so the data is emitted
				// unchanged.
				if (it.localPackages != null) {
					Single.just(it)
				} else {
					// The download must complete before the same GiftData is emitted, and a
					// download error fails the whole Single.
					prepareDownloadCompletable(it.storeProduct)
						.andThen(Single.just(it))
				}
			}
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess {
				// Runs on the main thread before the subscriber's success handler, for example
				// before downloadGift dismisses the view.
				giftProductGettingListener?.onGiftDataReady(it)
			}
	}

	private fun prepareDownloadCompletable(product: StoreProduct): Completable {
		// The package is requested with the FREE access type, so the gift is fetched without a
		// paid purchase.
		val packageRequest = product.getPackageId().toPurchaseRequest(Offers.AccessType.FREE)
		return downloadManager.M(billingSystem, packageRequest)
	}

	private fun downloadGift(product: StoreProduct) {
		view?.setLoading(true)
		disposables.add(
			prepareGiftData(product)
				.subscribe({
					view?.dismiss()
				}, ErrorConsumer { error ->
					view?.setLoading(false)
					view?.showError()
				})
		)
	}
}
