/*
 * Drives the dialog: attachView reports the month product to the daily interactor, then loads the
 * package from the store on the IO scheduler and delivers it on the main thread. A success stores
 * the package, fills the view and starts the flip timer; a failure hides loading and shows an
 * error. Back flips to the front once a package is loaded and otherwise exits.
 */
package app.lanvefen

import com.rentania.mpuzzle.android.exceptions.NoPackageInfoException
import com.rentania.mpuzzle.android.interactor.DailyInteractor
import com.rentania.mpuzzle.database.SocialPuzzleStore
import app.errors.FilteringErrorConsumer
import app.localization.PackageInfo2
import app.mvp.members.BaseGiftPresenter
import app.mvp.members.GiftState
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope

class LanveFenPresenterImpl(
        coroutineScope: CoroutineScope,
        giftState: GiftState,
        private val productCode: String,
        private val dbPackagesRepository: SocialPuzzleStore,
        private val lanveFenRouter: LanveFenRouter,
        private val dailyInteractor: DailyInteractor
) : BaseGiftPresenter<LanveFenView>(coroutineScope, giftState), LanveFenPresenter {

    /**
     * Disposed in detachView, which cancels a load still in flight.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null until a load succeeds; it decides what back does, and handleView depends on it.
     */
    private var loadedPackage: PackageInfo2? = null

    override fun attachView(view: LanveFenView) {
        super.attachView(view)
        requestMonthProduct()
        init()
    }

    private fun requestMonthProduct() {
        dailyInteractor.onShowMonthProduct(productCode)
    }

    private fun loadPackageInfo(emitter: SingleEmitter<PackageInfo2>) {
        val packageInfo = dbPackagesRepository.getPackageInfo(productCode)
        if (packageInfo != null) {
            emitter.onSuccess(packageInfo)
        } else {
            // A missing package becomes an error, so it ends in onLoadError instead of a success
            // with null.
            emitter.onError(NoPackageInfoException())
        }
    }

    private fun onPackageLoaded(packageInfo: PackageInfo2) {
        loadedPackage = packageInfo
        view?.apply {
            setLoading(false)
            init(packageInfo)
        }
        // The flip timer starts only after the view has its content.
        startFlipTimer()
    }

    private fun onLoadError(error: Throwable) {
        view?.apply {
            setLoading(false)
            showError()
        }
    }

    override fun detachView() {
        super.detachView()
        disposables.dispose()
    }

    override fun handleBackClick() {
        if (loadedPackage != null) {
            flipToFront()
        } else {
            lanveFenRouter.exit()
        }
    }

    override fun handleView() {
        view?.accept()
        // Safe to dereference here because the view button listener is set only from init, which
        // runs after loadedPackage is assigned.
        val packageId = loadedPackage!!.packageId
        lanveFenRouter.moveDaily(packageId)
    }

    override fun init() {
        view?.setLoading(true)
        // Each call adds a new subscription; errors pass through FilteringErrorConsumer before
        // reaching onLoadError.
        disposables.add(Single.create(::loadPackageInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onPackageLoaded, FilteringErrorConsumer(::onLoadError)))
    }

    override fun onFrontClick() {
        lanveFenRouter.exit()
    }
}
