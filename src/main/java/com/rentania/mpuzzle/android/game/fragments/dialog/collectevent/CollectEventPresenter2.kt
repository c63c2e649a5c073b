package com.rentania.mpuzzle.android.game.fragments.dialog.collectevent

import app.analytics.EventAnalyticsData
import app.analytics.RewardCategory
import app.device.NetworkUtils
import app.errors.FilteringErrorConsumer
import app.localization.PackageType
import audio.MusicManager2
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.collectevent.core.getProgress
import com.rentania.mpuzzle.android.exceptions.NoNorsaTiaException
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.database.CategoryIdRequest
import com.rentania.mpuzzle.database.CompletenessSubRequest
import com.rentania.mpuzzle.database.NotSubscribedFilter
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.Rect2
import com.rentania.utils.analytics.EvritoAnalyticsManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Presenter for the collect event popup. The three popupState values (Begin, InProgress, End)
 * change what init records and what the close button does. Subscriptions are kept in disposables
 * and released in detachView.
 */
class CollectEventPresenter2(
    coroutineScope: CoroutineScope,
    private val collectEventManager: CollectEventManager,
    private val musicManager: MusicManager2,
    private val router: CollectEventRouter,
    private val collectEventListener: CollectEventListener,
    private val gameInteractor: GameInteractor,
    private val gameModelFactory: GameModelFactory,
    private val dbPackagesRepository: SocialPuzzleStore,
    private val popupState: CollectEventState,
    private val subscribeManager: SubscribeManager
) : BasePresenter<CollectEventView>(coroutineScope), CollectEventPresenter {
    
    private val disposables = CompositeDisposable()

    /**
     * Does nothing once the view is detached. The close sound plays only when both the skin and
     * its close sound are set.
     */
    private fun closePopup() {
        if (isViewAttached) {
            collectEventManager.skin?.let { skin ->
                skin.sfxEventPopupClose?.let { musicManager.playSound(it) }
            }
            view?.close()
        }
    }

    /**
     * State changes matter only on the Begin popup. A start notifies the listener and closes the
     * popup; a failed start hides the progress that clickButtonStart showed.
     */
    private fun onStateChanged(isStarted: Boolean) {
        if (popupState === CollectEventState.Begin) {
            if (isStarted) {
                collectEventListener.onCollectEventStarted()
                closePopup()
            } else {
                view?.setStartButtonProgressVisibility(false)
            }
        }
    }

    /**
     * Throwing NoNorsaTiaException here ends in onGameModelError, which only closes the popup.
     */
    private fun requestGameModel() {
        val gameModelSingle: Single<GameModel> = Single.create { emitter ->
            val packageTypes = listOf(PackageType.INTERNAL, PackageType.EXTERNAL)
            // Without subscription play a NotSubscribedFilter is passed; with it, no such filter
            // is passed.
            val notSubscribedFilter: NotSubscribedFilter? =
                when (subscribeManager.isSubscribePlayAvailable()) {
                    true -> null
                    else -> NotSubscribedFilter()
                }

            // First try with CompletenessSubRequest filter
            var norsaTia = dbPackagesRepository.getRandomPuzzle(
                packageTypes,
                CategoryIdRequest(19),
                notSubscribedFilter,
                CompletenessSubRequest()
            )

            // Fallback without CompletenessSubRequest filter if first attempt failed
            if (norsaTia == null) {
                norsaTia = dbPackagesRepository.getRandomPuzzle(
                    packageTypes,
                    CategoryIdRequest(19),
                    notSubscribedFilter,
                    null
                )
            }

            // If still null, throw error
            if (norsaTia == null) {
                throw NoNorsaTiaException()
            }

            // The puzzle is marked viewed now and saved before the game model is built.
            norsaTia.timeViewed = System.currentTimeMillis()
            dbPackagesRepository.savePuzzleTimeViewed(norsaTia)

            val difficulty = gameInteractor.autoChooseDifficulty()
            emitter.onSuccess(gameModelFactory.createGameModel(norsaTia, difficulty))
        }

        subscribeGameModel(gameModelSingle)
    }

    /**
     * The load runs on the io() scheduler and results come back on mainThread(), so the callbacks
     * can touch the view.
     */
    private fun subscribeGameModel(gameModelSingle: Single<GameModel>) {
        val subscription = gameModelSingle
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { gameModel -> onGameModelLoaded(gameModel) },
                FilteringErrorConsumer { e -> onGameModelError(e) }
            )
        // Held so detachView disposes it, and a load that finishes after detach never reaches the
        // view.
        disposables.add(subscription)
    }

    /**
     * Every load error that reaches here, including no puzzle found, just closes the popup.
     * Nothing is shown to the player.
     */
    private fun onGameModelError(e: Throwable) {
        closePopup()
    }

    /**
     * The popup closes before the game starts. A null model closes it without starting a game.
     */
    private fun onGameModelLoaded(gameModel: GameModel?) {
        closePopup()
        gameModel?.let { router.startGame(it) }
    }

    /**
     * pointsLeft is not clamped, e.g. checkpoint 500 with 320 collected gives 180; a reached
     * checkpoint gives zero or less. checkpointNum indexes checkpoints() directly.
     */
    private fun showCheckpointPointsHint(checkpointNum: Int) {
        val pointsLeft = collectEventManager.checkpoints()!![checkpointNum].points - collectEventManager.pointsCount
        view?.showPointsHint(pointsLeft, collectEventManager.skin!!.eventProgressbarCurrency)
    }

    /**
     * Without internet nothing is sent to the manager. With it, the progress stays visible until
     * onStateChanged reports the result.
     */
    override fun clickButtonStart() {
        if (NetworkUtils.isInternetAvailable()) {
            view?.setStartButtonProgressVisibility(true)
            collectEventManager.startButtonPressed()
        } else {
            router.showNoInternetPopup()
        }
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    /**
     * Shown-flags are set only on firstStart, so recreating the view does not record the popup
     * twice.
     */
    override fun init(firstStart: Boolean) {
        if (firstStart) {
            when (popupState) {
                CollectEventState.Begin -> collectEventManager.beginPopupWasShown()
                CollectEventState.End -> collectEventManager.endPopupWasShown()
                CollectEventState.InProgress -> { /* Do nothing */ }
            }
        }

        // The !! reads of skin and localization below rely on this early close.
        if (collectEventManager.skin == null || collectEventManager.localization == null) {
            view?.close()
            return
        }

        musicManager.playSound(collectEventManager.skin?.sfxEventPopupOpen)

        // boostValue is boostCount + 1, e.g. 2 gives 3. isEventInProgressShown is read before line
        // 180 updates it.
        view?.setupUI(
            collectEventManager.skin!!,
            collectEventManager.localization!!,
            collectEventManager.eventFinishTime,
            collectEventManager.checkpoints()!!,
            collectEventManager.pointsCount,
            collectEventManager.getNextCheckpoint(collectEventManager.pointsCount),
            collectEventManager.getCheckpointRange(collectEventManager.pointsCount).getProgress(
                collectEventManager.pointsCount
            ),
            popupState,
            collectEventManager.descriptionTextColor,
            collectEventManager.boostCount + 1,
            collectEventManager.isEventInProgressShown()
        )

        // Runs after setupUI, so this showing does not affect the flag passed above.
        if (popupState === CollectEventState.InProgress) {
            collectEventManager.setEventInProgressShown()
        }

        val subscription = collectEventManager.stateChangePublisher
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isStarted -> onStateChanged(isStarted) }
        disposables.add(subscription)
    }

    override fun onBlockedCheckpointImageClick(checkpointNum: Int) {
        showCheckpointPointsHint(checkpointNum)
    }

    override fun onCheckpointBoxClick(checkpointNum: Int) {
        showCheckpointPointsHint(checkpointNum)
    }

    override fun onCheckpointImageClick(checkpointNum: Int, checkpointViewRect: Rect2) {
        view?.showCheckpointImageHint(
            checkpointViewRect,
            checkpointNum,
            collectEventManager.skin!!.getCheckpointUnblockedImage(checkpointNum)
        )
    }

    override fun onClickButtonBye() {
        closePopup()
    }

    /**
     * Only the Begin popup skips the event; other states just close. Close stays disabled while
     * skipEvent runs, blocking a second tap. The popup closes whether the skip succeeds or not. On
     * failure the error shows only when internet is available.
     */
    override fun onClickButtonClose() {
        coroutineScope.launch {
            if (popupState !== CollectEventState.Begin) {
                closePopup()
                return@launch
            }
            view?.setStartButtonProgressVisibility(true)
            view?.setCloseButtonEnabled(false)
            if (collectEventManager.skipEvent()) {
                closePopup()
            } else {
                view?.let {
                    it.setCloseButtonEnabled(true)
                    it.setStartButtonProgressVisibility(false)
                    if (NetworkUtils.isInternetAvailable()) {
                        it.showError()
                    }
                }
                closePopup()
            }
        }
    }

    /**
     * A finished event ends through the listener; otherwise a puzzle is loaded and a game started.
     */
    override fun onClickButtonOk() {
        if (collectEventManager.isEventFinished()) {
            collectEventListener.onCollectEventEnd()
            closePopup()
        } else {
            requestGameModel()
        }
    }

    /**
     * Accelerate is recorded and boosts opened only while the event is active. The popup closes
     * either way.
     */
    override fun openBoosts() {
        if (collectEventManager.isEventActive()) {
            collectEventManager.isClickedAccelerate = true
            collectEventListener.onCollectEventOpenBoost()
        }
        closePopup()
    }

    /**
     * Sent only when both the dialog name and the current event name are present.
     */
    override fun sendDialogCloseEvent(dialogName: String?, continued: Boolean) {
        if (!dialogName.isNullOrEmpty()) {
            collectEventManager.currentEventName?.let {
                EvritoAnalyticsManager.getInstance().sendEventDialogClosed(
                    dialogName,
                    continued,
                    EventAnalyticsData(RewardCategory.COLLECT, it)
                )
            }
        }
    }
}
