/*
 * Presents one day's pair of cards, a free puzzle and an extra one, in a daily dialog, keeping
 * solved and unlocked state on a shared DailyDayItem. initData must run first, since attachView
 * and every action read that item; attachView then pushes it to the view and starts listening for
 * subscription changes. The extra card can be unlocked by a coin purchase run on an io thread, or
 * by any subscription emission; each path changes the item and then tells the view. Rx work is
 * held in one CompositeDisposable that detachView clears, while difficulty choice runs in the
 * coroutine scope. The coin and subscription actions first check for maintenance.
 */
package com.rentania.mpuzzle.android.game.fragments.daily.dialogs

import com.rentania.mpuzzle.android.PuzzleListener
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.maintenance.MaintenanceManager
import app.daily.DailyDayItem
import app.daily.DailyElementStatus
import app.device.NetworkUtils
import app.errors.ErrorConsumer
import app.core.MainThreadPoster
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.model2.PictureIdHolder
import app.daily.navigation.ExtraCardInteractor
import app.model.unlock.UnlockInfo

class DailyDoubleCardPresenterImpl(
    coroutineScope: CoroutineScope,
    private val router: DailyDialogView2,
    private val extraCardInteractor: ExtraCardInteractor,
    private val adSettings: AdSettings,
    private val packagesRepository: SocialPuzzleStore,
    private val adInteractor: AdPolicy,
    private val subscribeManager: SubscribeManager,
    private val maintenanceManager: MaintenanceManager
) : BasePresenter<DailyPuzzleView>(coroutineScope), DailyDialogView {

    /**
     * Holds the coin-unlock and subscription streams; clear() disposes them but leaves the
     * container usable for a later attachView.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only by initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var dayInfo: DailyDayItem

    override fun initData(dayInfo: DailyDayItem) {
        this.dayInfo = dayInfo
    }

    override fun updateCardsOnPuzzleSolved(solvedPuzzleId: Long, unlockForce: Boolean) {
        // With no extra card, the bonus id counts as the free card: mHasExtra false and
        // solvedPuzzleId equal to mBonusPuzzleId gives freeSolved true, and extraSolved is true as
        // well, but the free branch wins below.
        val freeSolved =
            solvedPuzzleId == dayInfo.mFreePuzzleId || !dayInfo.mHasExtra && solvedPuzzleId == dayInfo.mBonusPuzzleId
        val extraSolved = solvedPuzzleId == dayInfo.mBonusPuzzleId
        if (freeSolved || extraSolved) {
            // Read before the flag is set, so it is true only the first time this card is reported
            // solved.
            val isNewlySolved = if (freeSolved) !dayInfo.mIsFreeCompleted else !dayInfo.mIsBonusCompleted
            if (freeSolved) dayInfo.mIsFreeCompleted = true
            else dayInfo.mIsBonusCompleted = true
            // Moves the state only when the free card is solved and the bonus is still open, and
            // never downgrades an already unlocked bonus; unlockForce picks unlocked over locked.
            if (freeSolved && !dayInfo.mIsBonusCompleted && dayInfo.mState != DailyElementStatus.SolvedFreeUnlockedBonus) {
                dayInfo.mState = if (unlockForce) DailyElementStatus.SolvedFreeUnlockedBonus else DailyElementStatus.SolvedFreeLockedBonus
            }
            view?.updateSolvedCard(dayInfo,
                freeSolved,
                isNewlySolved,
                isAdAvailable(),
                !adSettings.isAdAvailableAndNoGoldPack(),
            )
        }
    }

    private fun onExtraPuzzleUnlocked(pictureId: Long, unlockInfo: UnlockInfo) {
        MainThreadPoster.getInstance()
            .post(PictureIdHolder(pictureId))
        dayInfo.mPicture.setIsUnlocked(true)
        dayInfo.mPicture.unlockInfo = unlockInfo
        dayInfo.mState = DailyElementStatus.SolvedFreeUnlockedBonus
        // dayInfo is updated even with no view, so a later attachView shows the card as unlocked.
        if (isViewAttached) {
            view?.setLoadingVisibility(false)
            view?.onExtraPuzzleUnlocked(dayInfo, unlockInfo)
        }
    }

    private fun onUnlockError(e: Throwable) {
        if (!isViewAttached) {
            return
        }
        // Runs only while a view is attached; it hides the spinner and shows the error popup on
        // the UI thread.
        view?.doOnUiThread {
            view?.setLoadingVisibility(false)
            router.showErrorPopup()
        }
    }

    override fun buyExtraForCoins() {
        if (maintenanceManager.isMaintenanceRunningNow()) {
            router.showMaintenanceRunningPopup()
            return
        }
        // Does nothing when mPicture is null or no view is attached; inside run, parent and
        // imageCode belong to the picture.
        dayInfo.mPicture?.run {
            if (isViewAttached) {
                view?.setLoadingVisibility(true)
                val pictureId = dayInfo.mPictureId
                // The request runs on io and its result arrives on the main thread; adding it to
                // disposables lets detachView cancel a pending unlock.
                disposables.add(extraCardInteractor.unlockExtraForCoins(
                    pictureId = pictureId,
                    packageId = parent.packageId,
                    imageCode = imageCode
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { unlockInfo -> onExtraPuzzleUnlocked(pictureId, unlockInfo) },
                        ErrorConsumer { e -> onUnlockError(e) }
                    ))
            }
        }
    }

    override fun buySubscription() {
        if (maintenanceManager.isMaintenanceRunningNow()) {
            router.showMaintenanceRunningPopup()
            return
        }
        router.moveSubscribe(getExtraPuzzleType())
        view?.close()
    }

    /**
     * An unavailable day opens the paywall with source DailyDate, any other day with ExtraPuzzles.
     */
    private fun getExtraPuzzleType() = if (dayInfo.isUnavailable) {
        PaywallSource.DailyDate
    } else PaywallSource.ExtraPuzzles

    private fun isAdAvailable() = adSettings.isAdAvailable()

    override fun checkUnlockForCoinsPossibility() {
        if (maintenanceManager.isMaintenanceRunningNow()) {
            router.showMaintenanceRunningPopup()
            return
        }
        // Only picks which popup to show; the actual purchase happens later in buyExtraForCoins.
        if (extraCardInteractor.isEnoughCoinsForUnlock) {
            router.showUnlockExtraForCoins(100)
        } else {
            router.showNotEnoughCoins()
        }
    }

    override fun chooseDifficulty(gameListener: PuzzleListener, isExtra: Boolean) {
        if (isExtra && dayInfo.mPicture == null) {
            return
        }
        GameSettings.getInstance()
            .setDailyLastDay(dayInfo.mFreePuzzleId)
        val id = if (isExtra) dayInfo.mBonusPuzzleId else dayInfo.mFreePuzzleId
        coroutineScope.launch {
            // The !! throws NullPointerException inside this coroutine if the repository returns
            // null for the id.
            val norsaTia = packagesRepository.getNorsaTiaAsync(id)!!
            router.showDifficultyChoosePopup(
                gameListener,
                dayInfo.mPackageDbId,
                id,
                adInteractor.needShowAd(norsaTia),
                norsaTia.needHidePreview(),
                adInteractor.needIgnoreAdTime(norsaTia),
            )
            // The dialog closes only after the difficulty popup is shown, which happens after the
            // lookup finishes.
            view?.close()
        }
    }

    override fun attachView(view: DailyPuzzleView) {
        super.attachView(view)
        val isAdAvailable =
            isAdAvailable() && NetworkUtils.isInternetAvailable()
        val isDailySubscribeAvailable = subscribeManager.isDailySubscribeAvailable()
        view.showData(
            dayInfo,
            isAdAvailable,
            isDailySubscribeAvailable,
            !adSettings.isAdAvailableAndNoGoldPack(),
        )
        // Each attach adds a new subscription; detachView clears the previous one first.
        subscribeToSubscriptionChanges()
    }

    private fun subscribeToSubscriptionChanges() {
        val disposable = subscribeManager.subscriptionObservable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Any emission counts as an unlock, whatever value it carries.
                unlockExtraPuzzle()
            }
        disposables.add(disposable)
    }

    private fun unlockExtraPuzzle() {
        if (isViewAttached) {
            dayInfo.unlock()
            view?.onExtraPuzzleUnlocked(dayInfo, UnlockInfo(5))
        }
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }
}
