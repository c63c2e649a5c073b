/*
 * Decides what the dialog's buttons lead to. Every path that leaves the dialog first tells the
 * view to exit and then asks the router to navigate. The ad button is enabled or disabled on each
 * resume from whether a random box is available. Calls go through view?. so they are skipped when
 * no view is attached.
 */
package app.notenoughcoins

import io.reactivex.disposables.CompositeDisposable
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import kotlinx.coroutines.CoroutineScope
import app.device.DeviceInfo

class NotEnoughCoinsPresenterImpl(coroutineScope: CoroutineScope,
                                  val router: NotEnoughCoinsRouter,
                                  val randomboxScheduler: RandomboxController,
                                  private val deviceHelper: DeviceInfo) : BasePresenter<NotEnoughCoinsView>(coroutineScope),
    NotEnoughCoinsPresenter {

    val compositeDisposable = CompositeDisposable()

    private fun updateAdButton() {
        view?.initAdButton(randomboxScheduler.isRandomboxAvailable())
    }

    override fun detachView() {
        super.detachView()
        compositeDisposable.dispose()
    }

    override fun handleSolvePuzzle() {
        view?.exit()
        router.movePackageSelector()
    }

    override fun handleWatchAd() {
        if (deviceHelper.isInternetAvailable()) {
            view?.exit()
            router.moveRandomBox()
        } else {
            // Without internet the dialog stays open and only the no-internet popup is shown.
            router.showNoInternet()
        }
    }

    override fun onResume() {
        updateAdButton()
    }
}
