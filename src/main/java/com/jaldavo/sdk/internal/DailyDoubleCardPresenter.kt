/*
 * Drives the daily puzzle card screen, turning user taps and puzzle completions into router calls,
 * view updates and changes to the shared DailyPuzzleEntry. setDayInfo must run before attachView
 * or any handler, since every path reads the lateinit dayInfo. Bonus unlocking runs as an Rx query
 * whose result mutates dayInfo and shows a reward dialog. Subscription events also unlock the
 * bonus. All Rx subscriptions go into one CompositeDisposable that detachView clears, so callbacks
 * stop once the view is gone.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.daily.navigation.DailyRouter
import com.rentania.mpuzzle.android.game.fragments.daily.DailyPresenter
import com.evrito.api.maintenanceserver.Maintenance
import app.daily.DailyElementStatus

class DailyDoubleCardPresenter(
    coroutineScope: CoroutineScope,
    private val router: DailyRouter,
    private val extraCardInteractor: DownloadRepository,
    private val adSettings: AdSettings2,
    private val packagesRepository: PuzzleRepository3,
    private val adInteractor: PuzzleAvailabilityChecker2,
    private val subscribeManager: SubscriptionManager,
    private val maintenanceManager: MaintenanceManager,
) : BasePresenter2<DailyView>(coroutineScope), DailyPresenter {

    /**
     * Set only through setDayInfo; accessing it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dayInfo: DailyPuzzleEntry
    /**
     * Holds the bonus query and the subscription-event stream; cleared on detach so neither
     * callback reaches a detached view.
     */
    private val disposables = CompositeDisposable()

    override fun chooseDifficulty(gameListener: GameListener, isExtra: Boolean) {
        // Without bonus info there is no extra puzzle to open, so the call does nothing.
        if (isExtra && dayInfo.mBonusInfo == null) return
        // Records the free puzzle id even when the extra puzzle is being started.
        GamePreferences.getInstance().setDailyLastStartedDayId(dayInfo.mFreePuzzleId)
        val dailyPuzzleId = if (isExtra) dayInfo.mBonusPuzzleId else dayInfo.mFreePuzzleId
        // The puzzle lookup is suspending, so routing and closing the view happen inside the
        // launched coroutine rather than before it returns.
        coroutineScope.launch {
            val norsaTia = packagesRepository.getNorsaTiaSuspend(dailyPuzzleId)!!
            val packageId = dayInfo.mPackageDbId
            val isExtraAvailable = adInteractor.checkAvailability(norsaTia)
            router.openPuzzle(gameListener, packageId, dailyPuzzleId, isExtraAvailable, norsaTia.getMode(), adInteractor.isAvailable(norsaTia))
            view?.close()
        }
    }

    override fun detachView() {
        super.detachView()
        // Clearing instead of disposing keeps the container reusable, so a later attachView can
        // add new subscriptions.
        disposables.clear()
    }

    override fun attachView(view: DailyView) {
        super.attachView(view)
        // The ad button also needs a network connection, not just ad availability.
        val showAdButton = canShowAd() && DeviceUtils2.hasInternetConnection()
        val showPremiumButton = subscribeManager.isPremiumExpired()
        val showRemoveAdButton = !adSettings.isReady()
        view.updateButtons(dayInfo, showAdButton, showPremiumButton, showRemoveAdButton)
        // Called on every attach, and detach clears it, so only one event stream is active at a
        // time.
        subscribeToSubscriptionChanges()
    }

    override fun onPlayClicked() {
        // Maintenance mode takes priority over every other action on this screen.
        if (maintenanceManager.isMaintenanceActive()) {
            router.openMaintenance()
            return
        }
        if (dayInfo.mBonusInfo == null || !hasView()) return
        view?.setLoading(true)
        val pictureId = dayInfo.mPictureId
        val fileName = dayInfo.mBonusInfo!!.getImage().getPath()
        val fileUrl = dayInfo.mBonusInfo!!.getSource()
        // The query runs on the io scheduler and delivers on the main thread, so the dayInfo
        // mutations and view calls below run on the main thread.
        val disposable = extraCardInteractor.query(pictureId, fileName, fileUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ reward ->
                AppEventBus.getInstance().post(PuzzleUnlockedEvent(pictureId))
                // dayInfo is updated even if the view has detached, so the unlocked state survives
                // for the next attach.
                dayInfo.mBonusInfo!!.setOpened(true)
                dayInfo.mBonusInfo!!.setReward(reward)
                dayInfo.mState = DailyElementStatus.SolvedFreeUnlockedBonus
                if (hasView()) {
                    view?.setLoading(false)
                    view?.showRewardDialog(dayInfo, reward)
                }
            }, {
                if (hasView()) {
                    // The dialog callback both clears the loading state and closes the screen, so
                    // a failed unlock leaves this card.
                    view?.showError { view?.setLoading(false); router.closeScreen() }
                }
            })
        disposables.add(disposable)
    }

    override fun onWatchAdClicked() {
        if (maintenanceManager.isMaintenanceActive()) {
            router.openMaintenance()
            return
        }
        // When extraCardInteractor reports availability the paywall opens instead of the ad flow.
        if (extraCardInteractor.isAvailable()) {
            router.openPaywall(100)
        } else {
            router.openWatchAd()
        }
    }

    override fun onCloseClicked() {
        if (maintenanceManager.isMaintenanceActive()) {
            router.openMaintenance()
            return
        }
        router.openDestination(getDestination())
        view?.close()
    }

    override fun onPuzzleSolved(solvedPuzzleId: Long, unlockForce: Boolean) {
        // With no extra puzzle, the bonus id also counts as free. Example: mHasExtra false and
        // solvedPuzzleId equals mBonusPuzzleId, so isFreePuzzle and isBonusPuzzle are both true,
        // and the free branches below win.
        val isFreePuzzle =
            solvedPuzzleId == dayInfo.mFreePuzzleId || (!dayInfo.mHasExtra && solvedPuzzleId == dayInfo.mBonusPuzzleId)

        val isBonusPuzzle = solvedPuzzleId == dayInfo.mBonusPuzzleId

        if (!isFreePuzzle && !isBonusPuzzle) return

        // Read before the completion flags are set, so it is true only on the first solve of that
        // puzzle.
        val isFirst =
            if (isFreePuzzle) !dayInfo.mIsFreeCompleted else !dayInfo.mIsBonusCompleted

        if (isFreePuzzle) {
            dayInfo.mIsFreeCompleted = true
        } else {
            dayInfo.mIsBonusCompleted = true
        }

        if (isFreePuzzle && !dayInfo.mIsBonusCompleted) {
            // An already unlocked bonus is never moved back to locked; otherwise unlockForce picks
            // the unlocked or locked state.
            if (dayInfo.mState != DailyElementStatus.SolvedFreeUnlockedBonus) {
                dayInfo.mState = if (unlockForce) {
                    DailyElementStatus.SolvedFreeUnlockedBonus
                } else {
                    DailyElementStatus.SolvedFreeLockedBonus
                }
            }
        }
        view?.updateState(dayInfo, isFreePuzzle, isFirst, canShowAd(), !adSettings.isReady())
    }

    override fun setDayInfo(dayInfo: DailyPuzzleEntry) {
        this.dayInfo = dayInfo
    }

    private fun getDestination(): BlockKind {
        // Future days lead back to the date view; other days lead to the extra puzzles list.
        return if (dayInfo.isUnavailableFuture()) BlockKind.DailyDate else BlockKind.ExtraPuzzles
    }

    private fun canShowAd(): Boolean {
        return adSettings.isAdAvailable()
    }

    private fun subscribeToSubscriptionChanges() {
        val subscription = subscribeManager.getEvents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshDayInfo() }
        disposables.add(subscription)
    }

    private fun refreshDayInfo() {
        if (hasView()) {
            dayInfo.unlockBonus()
            // Runs only while a view is attached, so subscription events arriving after detach
            // change nothing.
            view?.showRewardDialog(dayInfo, AskInfo(5))
        }
    }
}
