/*
 * Drives the tournament start dialog. On attach it fills the view with the start type and greeting
 * image when tournament resources exist, reports the show to the tournament manager, and closes
 * the view when the skip-finished stream emits. A start click runs the manager's start action,
 * then fetches a random puzzle on the IO scheduler and delivers it on the main thread. The chosen
 * puzzle marks the view accepted, and after the ad checks in the coroutine scope it opens
 * difficulty selection and exits. Every Rx subscription goes into one CompositeDisposable that
 * detachView clears, so each attach needs a matching detach.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start

import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.tournament.TournamentManager
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.leaderboard.TournamentStartType

class DefaultTournamentStartPresenter(
    coroutineScope: CoroutineScope,
    private val type: TournamentStartType,
    private val tournament: TournamentManager,
    private val router: TournamentStartRouter,
    private val gameInteractor: GameInteractor,
    private val adInteractor: AdPolicy
) : BasePresenter<TournamentStartView>(coroutineScope), TournamentStartPresenter {

    private val disposables = CompositeDisposable()

    override fun attachView(view: TournamentStartView) {
        super.attachView(view)
        val resources = tournament.resources
        // When resources are null, init is skipped and the view keeps its layout defaults.
        if (resources != null) {
            view.init(type, resources.championshipHello)
        }
        tournament.handleStartShow()
        val d = tournament.onSkipFinished
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view.exit()
            }
        disposables.add(d)
    }

    override fun detachView() {
        super.detachView()
        // clear() disposes the subscriptions but keeps the container usable, so a later attachView
        // can add new ones.
        disposables.clear()
    }

    override fun onCloseClick() {
        tournament.handleStartClose()
        view?.exit()
    }

    override fun onInfoClick() {
        router.showInfo()
    }

    override fun onStartClick() {
        // The puzzle fetch starts only after the start action completes; if the Maybe completes
        // empty, onPuzzleSelected is not called and the dialog stays open.
        val d = tournament.handleStartClick()
            .andThen(gameInteractor.getRandomPuzzleMaybe())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onPuzzleSelected(it)
            }, { })
        disposables.add(d)
    }

    private fun onPuzzleSelected(norsaTia: Puzzle) {
        // Marked accepted before the coroutine starts, so this holds even if the scope is
        // cancelled before navigation.
        view?.accept()
        // The ad check suspends, so the difficulty selection is opened from a coroutine
        coroutineScope.launch {
            val showRewardAd = adInteractor.needShowAd(norsaTia)
            router.showDifficultySelection(norsaTia, showRewardAd, adInteractor.needIgnoreAdTime(norsaTia))
            // Exits only after the difficulty dialog has been requested.
            view?.exit()
        }
    }
}
