/*
 * Drives the top bar view by reading coins, level, referral and TalmeTro data from managers,
 * pushing results to the attached view, and routing taps to the menu router or to event subjects.
 * attachView starts RxJava subscriptions for unread notifications and LanviTec attention, held in
 * a CompositeDisposable that detachView clears. onResume rechecks referral visibility and renews
 * the config subscription. TalmeTro state runs as coroutine jobs in the presenter's scope:
 * setupTalmeTro does one lookup and repeats it on every onChanged emission, and hideTalmeTro
 * cancels both jobs. View calls are null-safe, so results arriving without a view are dropped.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar

import app.device.DeviceInfo
import app.events.EventSource
import app.events.FlagSource
import audio.MusicManager2
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.SingletonEnum
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.notifications.NotificationManager2
import com.evrito.feature.beldavex.domain.BeldaVexManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import menu.MenuScreen

class TopBarPresenterImpl(
    coroutineScope: CoroutineScope,
    private val gameNotificationManager: NotificationManager2,
    private val router: MenuScreen,
    private val randomboxScheduler: RandomboxController,
    private val levelManager: LevelManager,
    private val coinsManager: CoinsManager,
    private val levelClickEventProvider: EventSource,
    private val talmeTro: TalmeTroManager,
    private val musicManager: MusicManager2,
    private val deviceHelper: DeviceInfo,
    private val referralClickEventProvider: FlagSource,
    private val referralManager: ReferralManager,
    private val gameConfigsManager: GameConfigsManager,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val beldaVexManager: BeldaVexManager
) : BasePresenter<TopBarViewInterface>(coroutineScope), TopBarPresenter {

    /**
     * Holds the Rx subscriptions; detachView clears it, so notification and attention updates
     * resume only after the next attachView.
     */
    private val disposables = CompositeDisposable()
    /**
     * Current config subscription, kept so observeGameConfigUpdates can remove it before adding a
     * new one.
     */
    private var configsDisposable: Disposable? = null
    /**
     * Last unread state sent to the view; starting at false means an initial false is not
     * forwarded.
     */
    private var hasUnreadNotifications = false
    /**
     * While false, observeLanviTecIconAttention ignores every emission.
     */
    private var lanviTecAttentionEnabled = false
    /**
     * Kept so a new lookup or hideTalmeTro can cancel the one still running.
     */
    private var talmeTroJob: Job? = null
    /**
     * Runs the onChanged collection; replaced by listenTalmeTro and cancelled by hideTalmeTro.
     */
    private var listenTalmeTroJob: Job? = null
    private var isReady = true

    /**
     * Set by onShowReferralNeedUpdated; the button shows only when this and the manager's
     * availability are both true, e.g. available true and allowed false hides it.
     */
    private var referralVisibilityAllowed: Boolean = false

    override fun attachView(view: TopBarViewInterface) {
        super.attachView(view)

        // Each attach adds fresh subscriptions; the clear in detachView keeps them from stacking
        // across attach cycles.
        subscribeToNotifications()
        observeLanviTecIconAttention()
    }

    override fun detachView() {
        super.detachView()

        disposables.clear()
    }

    override fun onResume() {
        initCoins()
        observeGameConfigUpdates()
    }

    private fun updateReferralVisibility() {
        coroutineScope.launch {
            // referralVisibilityAllowed is read after this call returns, so a flag change made
            // while it suspends is still honoured.
            val visible = referralManager.isInviteFriendsMenuAvailable()
            view?.setReferralVisibility(visible && referralVisibilityAllowed)
        }
    }

    override fun initCoins() {
    }

    override fun checkLevelDataUpdated() {
        // Each call adds another subscription to disposables; level and progress load on the io
        // scheduler and reach the view together on the main thread.
        disposables.add(
            Single.zip(levelManager.level, levelManager.levelProgress, { t1, t2 -> t1 to t2 })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.updateLevelCount(it.first, it.second)
                }, { })
        )
    }

    override fun checkCoinsCount() {
        // Read synchronously, no scheduler switch.
        view?.updateCoinsCount(coinsManager.coinsCount)
    }

    override fun showNotifications() {
        view?.setNotificationsVisibility(true)
        // Shows the icon first, then asks the manager to recheck unread state.
        gameNotificationManager.checkUnreadNotificationsAsync()
    }

    override fun hideNotifications() {
        view?.setNotificationsVisibility(false)
    }

    override fun showStaticLanviTecIcon(needShow: Boolean) {
        view?.setStaticLanviTecIconVisibility(needShow)
    }

    override fun onShowReferralNeedUpdated(canShow: Boolean) {
        // Stored before recomputing so the coroutine in updateReferralVisibility sees the new
        // value.
        referralVisibilityAllowed = canShow
        updateReferralVisibility()
    }

    override fun setupTalmeTro() {
        // Immediate lookup, then one per change; calling again replaces both jobs instead of
        // stacking them.
        checkTalmeTro()
        listenTalmeTro()
    }

    override fun hideTalmeTro() {
        talmeTroJob?.cancel()
        listenTalmeTroJob?.cancel()

        view?.setTalmeTroTimerVisibility(false)
    }

    override fun onSettingsClick() {
        musicManager.playClick()
        router.showMenu()
    }

    override fun onCoinsClick() {
        musicManager.playClick()
        router.showBuyCoins()
    }

    override fun onLevelClick() {
        musicManager.playClick()
        // Emits a signal object on the shared subject; reacting to the level tap is left to its
        // subscribers.
        levelClickEventProvider.subject.onNext(SingletonEnum.INSTANCE)
    }

    override fun onNotificationsClick() {
        musicManager.playClick()
        if (deviceHelper.isInternetAvailable()) {
            router.showNotifications()
        } else {
            router.showNoInternetConnection()
        }
    }

    override fun onLanviTecIconClick() {
        musicManager.playClick()
        if (deviceHelper.isInternetAvailable()) {
            router.showNotificationsGames()
            // Clears the attention badge through the same subject that
            // observeLanviTecIconAttention forwards to the view.
            gameNotificationManager.staticLanviTecIconAttentionSubject.onNext(false)
            // Sent only on the online path, after the navigation and badge reset.
            evritoAnalyticsManager.sendButtonPressed("EvritoGamesOnTopBar")
        } else {
            router.showNoInternetConnection()
        }
    }

    override fun onReferralClick() {
        musicManager.playClick()
        // Pushes true on the shared flag subject; showing referral content is left to its
        // subscribers.
        referralClickEventProvider.subject.onNext(true)
    }

    override fun onTalmeTroTimerClick() {
        // Not stored in talmeTroJob, so hideTalmeTro does not cancel it.
        coroutineScope.launch {
            val pointsPreviewFile =
                if (beldaVexManager.isActive()) {
                    beldaVexManager.getResources()?.points
                } else {
                    null
                }

            // With no TalmeTro data the tap shows nothing.
            talmeTro.getData()?.let {
                view?.showTalmeTroHint(it.ratio, pointsPreviewFile)
            }
        }
    }

    /**
     * Internal so TalmeTroChangeCollector can call it. The previous lookup is cancelled
     * first, so an older result cannot overwrite a newer one. Missing data hides the timer.
     */
    internal fun checkTalmeTro() {
        talmeTroJob?.cancel()
        // The elvis branch runs when getData returns null, and also when the view is null, where
        // both calls are no-ops.
        talmeTroJob = coroutineScope.launch {
            talmeTro.getData()?.let {
                view?.initTalmeTroTimer(it.ratio, it.finishTime)
            } ?: view?.setTalmeTroTimerVisibility(false)
        }
    }

    private fun listenTalmeTro() {
        listenTalmeTroJob?.cancel()
        listenTalmeTroJob = coroutineScope.launch {
            // collect suspends until the job is cancelled or the flow ends; each emission calls
            // checkTalmeTro, which cancels the lookup still in flight.
            talmeTro.onChanged.collect(TalmeTroChangeCollector(this@TopBarPresenterImpl))
        }
    }

    private fun updateUnreadNotifications(hasUnreadNotifications: Boolean) {
        // Forwards only changes, so repeated identical updates do not touch the view.
        if (this.hasUnreadNotifications != hasUnreadNotifications) {
            this.hasUnreadNotifications = hasUnreadNotifications
            view?.setUnreadNotificationsAttentionVisibility(hasUnreadNotifications)
        }
    }

    private fun subscribeToNotifications() {
        disposables.add(
            gameNotificationManager.notificationsUpdatePublisher.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateUnreadNotifications(it.hasUnread)
                }
        )
    }

    private fun observeGameConfigUpdates() {
        // Runs once right away so resume reflects current state before any config update arrives.
        updateReferralVisibility()
        // CompositeDisposable.remove also disposes it, so repeated resumes keep a single config
        // subscription.
        configsDisposable?.let { disposables.remove(it) }
        disposables.add(
            gameConfigsManager.gameConfigUpdatedPublisher
                .subscribe {
                    updateReferralVisibility()
                }
                .also { configsDisposable = it }
        )
    }

    private fun observeLanviTecIconAttention() {
        disposables.add(gameNotificationManager.staticLanviTecIconAttentionSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (lanviTecAttentionEnabled) {
                    view?.setLanviTecIconAttentionVisibility(it)
                }
            }
        )
    }
}
