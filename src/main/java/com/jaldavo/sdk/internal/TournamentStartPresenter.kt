/*
 * Drives the tournament start modal. Attaching shows the image from the tournament's resources,
 * resumes the tournament and hides the view on any tournament update. A start click pairs the
 * start stream with the latest game state, hides the view and starts the route in a coroutine with
 * two ad checks for that state. Retry goes to the router, and close goes to the tournament and
 * then hides the view.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

internal class DefaultTournamentStartPresenter(
        coroutineScope: CoroutineScope,
        private val type: ChainMode,
        private val tournament: Tournament,
        private val router: TournamentRouter,
        private val gameInteractor: GameInteractor,
        private val adInteractor: AdInteractor
) : BasePresenter<PhotoView>(coroutineScope), ModalScreenView {

    private val disposables = CompositeDisposable()

    override fun detachView() {
        super.detachView()
        // clear disposes the current subscriptions but keeps the container usable, so a later
        // attach can add new ones.
        disposables.clear()
    }

    override fun attachView(view: PhotoView) {
        super.attachView(view)
        tournament.getTournamentResources()?.run {
            view.showImage(type, championshipHelloFile)
        }
        tournament.resume()
        // Updates are delivered on the main thread because the subscriber touches the view.
        disposables.add(tournament.observeUpdates().observeOn(AndroidSchedulers.mainThread()).subscribe {
            view.hide()
        })
    }

    override fun onRetryClick() {
        router.retry()
    }

    override fun onCloseClick() {
        tournament.close()
        view?.hide()
    }

    override fun onStartClick() {
        disposables.add(tournament.getStartStream()
                .withLatestFrom(gameInteractor.getGameState())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { norsaTia ->
                    view?.reset()
                    view?.hide()
                    // The view is already hidden when the route starts; ad checks use the same
                    // norsaTia that is passed to router.start.
                    coroutineScope.launch {
                        router.start(
                                norsaTia, adInteractor.checkAvailability(norsaTia)
                                , adInteractor.isAvailable(norsaTia)
                        )
                    }
                }
        )
    }
}
