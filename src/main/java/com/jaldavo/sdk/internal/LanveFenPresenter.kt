/*
 * Presents a package screen for one product code. Attaching a view calls purchase with that code
 * on the billing source, then loads the package from the repository on an io thread. On the main
 * thread the result is either stored and shown, or turned into an error view. Close actions go to
 * the dialog callbacks, and whether a package has loaded decides which path back takes.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.exceptions.NoPackageInfoException
import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import app.localization.PackageInfo2

class LanveFenPresenter : BasePresenter<PackageView>, DismissableListener{
    private val productCode: String
    private val packagesRepository: PackagesRepository
    private val dailyInteractor: PuzzleBillingSource
    private val lanveFenRouter: DailyDialogCallbacks

    /**
     * Null until loading succeeds; onBackPressed uses it to choose between navigateBack and
     * closing.
     */
    private var packageInfo: PackageInfo2? = null

    constructor(
        coroutineScope: CoroutineScope,
        giftState: GiftState,
        productCode: String,
        dbPackagesRepository: PackagesRepository,
        lanveFenRouter: DailyDialogCallbacks,
        dailyInteractor: PuzzleBillingSource): super(coroutineScope, giftState){
            this.productCode = productCode
            this.packagesRepository = dbPackagesRepository
            this.lanveFenRouter = lanveFenRouter
            this.dailyInteractor = dailyInteractor
        }



    /**
     * Holds load subscriptions; it is disposed in onDestroy, after which anything added is
     * disposed immediately.
     */
    private val compositeDisposable = CompositeDisposable()

    private fun trackProductView() {
        dailyInteractor.purchase(productCode)
    }

    override fun attachView(view: PackageView) {
        super.attachView(view)
        trackProductView()
        loadPackage()
    }

    fun loadPackage() {
        view?.setLoading(true)
        val subscription = Single
            .f<PackageInfo2> { emitter -> loadPackageInfo(emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ packageInfo -> onPackageInfoLoaded(packageInfo) }, DefaultErrorConsumer { throwable -> onPackageInfoError(throwable) })
        compositeDisposable.add(subscription)
    }

    override fun onCloseClicked() {
        lanveFenRouter.close()
    }

    override fun onCloseRequested() {
        view?.hideContent()
        // Requires a loaded package; before loading succeeds the non-null assertion throws.
        lanveFenRouter.openPackage(packageInfo!!.packageId)
    }

    override fun onBackPressed() {
        if (packageInfo != null) {
            navigateBack()
        } else {
            lanveFenRouter.close()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    /**
     * Emits the package, or a NoPackageInfoException when the repository has none for the product
     * code, which leads to onPackageInfoError.
     */
    private fun loadPackageInfo(emitter: yk4<PackageInfo2>) {
        val packageInfo: PackageInfo2? = packagesRepository.getPackage(productCode)
        if (packageInfo != null) {
            emitter.onSuccess(packageInfo)
        } else {
            emitter.onError(NoPackageInfoException())
        }
    }

    private fun onPackageInfoLoaded(packageInfo: PackageInfo2?) {
        this.packageInfo = packageInfo
        view?.setLoading(false)
        view?.showPackageInfo(packageInfo!!)
        refreshView()
    }

    /**
     * The throwable is not inspected, so every failure shows the same error.
     */
    private fun onPackageInfoError(throwable: Throwable) {
        view?.setLoading(false)
        view?.showError()
    }
}
