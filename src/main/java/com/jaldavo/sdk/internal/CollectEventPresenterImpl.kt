/*
 * Presenter for the collect-event popup: it binds event data from the CollectEventManager to the
 * view and reacts to the view's button and checkpoint callbacks. How the close, first-start and
 * confirm paths behave depends on the injected popupState (Begin, InProgress, End). Two kinds of
 * asynchronous work run here: coroutines on the base coroutineScope, and RxJava subscriptions kept
 * in one CompositeDisposable that detachView clears. Most paths finish in releaseResources, which
 * plays the close sound and closes the view. The Back path can instead load a puzzle off the main
 * thread and hand the built GameModel to the router.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.exceptions.NoNorsaTiaException
import java.util.Date
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.GameModel
import app.analytics.EventAnalyticsData as DialogParams
import app.analytics.RewardCategory as DialogType
import com.rentania.mpuzzle.android.game.fragments.dialog.collectevent.CollectEventListener
import com.rentania.mpuzzle.android.user.SubscribeManager
import ads.RewardType
import com.rentania.utils.Rect2

class CollectEventPresenterImpl(
    coroutineScope: CoroutineScope,
    private val collectEventManager: CollectEventManager,
    private val musicManager: MusicManager,
    private val router: GameEventListener,
    private val collectEventListener: CollectEventListener,
    private val gameInteractor: GameInteractor,
    private val gameModelFactory: GameModelFactory,
    private val dbPackagesRepository: PackagesRepository,
    private val popupState: PopupState,
    private val subscribeManager: SubscribeManager
) : BasePresenter<CollectEventView>(coroutineScope), CollectEventPresenter {

    /**
     * Holds the state-observer and game-model subscriptions so that detaching the view cancels any
     * pending delivery to it.
     */
    private val disposables = CompositeDisposable()

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    override fun onClickButtonClose() {
        // Runs in the coroutine scope because the Begin branch waits on awaitPurchase before it
        // decides how to update the view.
        coroutineScope.launch {
            when (popupState) {
                PopupState.Begin -> {
                    view?.let {
                        it.setButtonsEnabled(true)
                        it.setCharityVisible(false)
                    }
                    // The charity element is hidden while the purchase is awaited; if nothing was
                    // bought, it is restored, the buttons are disabled and online content is shown
                    // when a connection exists.
                    val isPurchased = collectEventManager.awaitPurchase()
                    if (!isPurchased) {
                        view?.apply {
                            setCharityVisible(true)
                            setButtonsEnabled(false)
                            if (hasInternetConnection()) showOnlineContent()
                        }
                    }
                    // The popup closes whether or not the purchase went through.
                    releaseResources()
                }
                PopupState.InProgress,
                PopupState.End -> releaseResources()
            }
        }
    }

    override fun onClickButtonBack() {
        // When the event is paused, Back confirms the close; otherwise it loads a new game model,
        // which closes the popup once it succeeds or fails.
        if (collectEventManager.isPaused()) {
            collectEventListener.onCloseConfirmed()
            releaseResources()
        } else {
            loadGameModel()
        }
    }

    override fun onDetach() {
        releaseResources()
    }

    override fun onDialogShown(dialogName: String?, continued: Boolean) {
        // Tracking happens only when the dialog has a non-empty name and the manager has a source
        // id.
        if (!dialogName.isNullOrEmpty()) {
            collectEventManager.getSourceId()?.let { sourceId ->
                AnalyticsManager.getInstance().trackDlgWithEventData(
                    dialogName,
                    continued,
                    DialogParams(DialogType.COLLECT, sourceId)
                )
            }
        }
    }

    override fun onClickButtonGo() {
        // Enabling and the go confirmation happen only while the event is running, but the popup
        // closes in every case.
        if (collectEventManager.isRunning()) {
            collectEventManager.setEnabled(true)
            collectEventListener.onGoConfirmed()
        }
        releaseResources()
    }

    override fun onCheckpointViewRect(checkpointNum: Int, checkpointViewRect: Rect2) {
        // Expects the manager to have a level here, because getLevel() is asserted non-null.
        view?.updateCheckpointRect(checkpointViewRect, checkpointNum, collectEventManager.getLevel()!!.getCheckpointUnblocked(checkpointNum))
    }

    override fun onFirstStart(firstStart: Boolean) {
        // Only on first start: Begin refreshes the manager's data, End resets it, and InProgress
        // leaves it as it is.
        if (firstStart) {
            when (popupState) {
                PopupState.Begin -> collectEventManager.refresh()
                PopupState.End -> collectEventManager.reset()
                else -> {}
            }
        }

        // Without a level or a boost there is nothing to show, so the popup closes before the
        // non-null assertions below are reached.
        if (collectEventManager.getLevel() == null ||
            collectEventManager.getBoost() == null
        ) {
            view?.close()
            return
        }

        musicManager.play(collectEventManager.getLevel()?.getSfxEventPopupOpen())
        view?.bindEventData(
            collectEventManager.getLevel()!!,
            collectEventManager.getBoost()!!,
            collectEventManager.getTimestamp(),
            collectEventManager.getRewards()!!,
            collectEventManager.getPoints(),
            collectEventManager.spendPoints(collectEventManager.getPoints()),
            SeldeToMapper.map(collectEventManager.createBoost(collectEventManager.getPoints()), collectEventManager.getPoints()),
            popupState,
            collectEventManager.getEventName(),
            collectEventManager.getCount() + 1,
            collectEventManager.isSubscribed()
        )
        // InProgress clears the boosts only after their state has been passed to bindEventData
        // above.
        if (popupState == PopupState.InProgress) collectEventManager.clearBoosts()
        // State is observed on the IO scheduler and delivered on the main thread, so
        // onConfirmResult can touch the view.
        val disposable = collectEventManager.observeState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isChecked -> onConfirmResult(isChecked) }

        disposables.add(disposable)
    }

    override fun onClickPlay() {
        // With a connection the event is finished here; without one, the router is told that the
        // game has finished.
        if (hasInternetConnection()) {
            view?.setButtonsEnabled(true)
            collectEventManager.finish()
        } else {
            router.onGameFinished()
        }
    }

    override fun onCheckpointClick(checkpointNum: Int) {
        updateCheckpointProgress(checkpointNum)
    }

    override fun onCheckpointLongClick(checkpointNum: Int) {
        updateCheckpointProgress(checkpointNum)
    }

    private fun onConfirmResult(isConfirmed: Boolean) {
        // Confirmation results matter only in the Begin state; a negative result leaves the popup
        // open with its buttons disabled.
        if (popupState == PopupState.Begin) {
            if (isConfirmed) {
                collectEventListener.onCollectConfirmed()
                releaseResources()
            } else {
                view?.setButtonsEnabled(false)
            }
        }
    }

    private fun updateCheckpointProgress(checkpointNum: Int) {
        // Points still needed for a checkpoint, e.g. a checkpoint reward of 500 points with 320
        // collected gives 180; checkpointNum indexes the rewards list directly.
        val points = collectEventManager.getRewards()!![checkpointNum].getPoints() - collectEventManager.getPoints()
        view?.setProgressbarCurrency(points, collectEventManager.getLevel()!!.getEventProgressbarCurrency())
    }

    private fun loadGameModel() {
        // The puzzle lookup, timestamping and deletion run inside Single.create, so a thrown
        // NoNorsaTiaException reaches the subscriber as an error rather than a crash.
        val gameModelSingle: Single<GameModel> = Single.create { emitter ->
            val sourceTypes = listOf(PackageSource.INTERNAL, PackageSource.EXTERNAL)
            val filter = if (subscribeManager.shouldShowPaywall()) null else PuzzleFilter()
            var norsaTia = dbPackagesRepository.findPuzzle(sourceTypes, PuzzleQuery(19), filter, PuzzleFilterFallback())
            // Retry without the fallback filter before giving up
            if (norsaTia == null) norsaTia = dbPackagesRepository.findPuzzle(sourceTypes, PuzzleQuery(19), filter, null) ?: throw NoNorsaTiaException()
            // The found puzzle gets the current time before it is passed to deleteNorsaTia and
            // turned into a game model with the interactor's current state.
            norsaTia.setTimestamp(Date().time)
            dbPackagesRepository.deleteNorsaTia(norsaTia)

            val gameState = gameInteractor.getState()
            emitter.onSuccess(gameModelFactory.createGameModel(norsaTia, gameState))
        }

        subscribeGameModel(gameModelSingle)
    }

    private fun subscribeGameModel(gameModelSingle: Single<GameModel>) {
        val disposable = gameModelSingle
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { model: GameModel?  ->
                    releaseResources()
                    model?.let { router.onGameModelUpdated(it) }
                }, { releaseResources() }
            )

        disposables.add(disposable)
    }

    private fun releaseResources() {
        // Does nothing without an attached view, so repeated calls after closing are harmless.
        if (hasView()) {
            collectEventManager.getLevel()?.getSfxEventPopupClose()?.let { sfxKey ->
                musicManager.play(sfxKey)
            }
            view?.close()
        }
    }

    companion object
}
