/*
 * Drives the top bar view: it mirrors unread-mail, referral, level-progress, coin and TalmeTro
 * state onto the attached view and turns its clicks into sounds, navigation, analytics and event
 * emissions. Rx subscriptions go into one CompositeDisposable that detachView clears, while
 * TalmeTro work runs as coroutine Jobs in the supplied scope that detachView4 cancels. attachView
 * starts the unread and referral-click streams, onResume subscribes referral visibility, and
 * startListening starts TalmeTro loading. Referral visibility combines a suspend availability
 * check with the flag set through setCanShowTopBar.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarPresenter
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarView
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import app.events.EventSource
import menu.MenuScreen

class TopBarPresenterImpl(
	coroutineScope: CoroutineScope,
	private val gameNotificationManager: NotificationController,
	private val router: MenuScreen,
	private val randomboxScheduler: TimerController,
	private val levelManager: LevelProgressRepository,
	private val coinsManager: CoinsManager,
	private val levelClickEventProvider: EventSource,
	private val talmeTro: TalmeTroManager,
	private val musicManager: SoundManager,
	private val deviceHelper: DeviceHelper,
	private val referralClickEventProvider: BooleanSubjectHolder,
	private val referralManager: ReferralManager,
	private val gameConfigsManager: GameConfigsManager,
	private val studioAnalyticsManager: AnalyticsManager,
	private val beldaVexManager: BeldaVexManager,
) : BasePresenter2<TopBarView>(coroutineScope), TopBarPresenter {

	/**
	 * Last unread state pushed to the view, so the view is only updated when the value changes.
	 */
	private var hasUnreadMail: Boolean = false
	/**
	 * Starts false; while false, active-flow values are not forwarded to setReferralEnabled.
	 */
	private var isReferralVisibleAllowed: Boolean = false
	/**
	 * Held so a new fetch can cancel the previous one and detachView4 can stop it.
	 */
	private var talmeTroJob: Job? = null
	private var rewardListenerJob: Job? = null
	private var canShowTopBar: Boolean = false
	private val disposables = CompositeDisposable()
	/**
	 * Kept apart from the composite so a repeated resume can drop the earlier config subscription
	 * before adding a new one.
	 */
	private var configsDisposable: Disposable? = null
	private var isFirstResume: Boolean = true

	/**
	 * Cancelling first means only the latest fetch can update the view; a null result hides the
	 * TalmeTro element.
	 */
	private fun checkTalmeTro() {
		talmeTroJob?.cancel()
		talmeTroJob = coroutineScope.launch {
			val result = talmeTro.fetchCurrent()
			if (result != null) {
				view?.showTalmeTro(result.ratio, result.finishTime)
			} else {
				view?.setTalmeTroVisible(false)
			}
		}
	}

	/**
	 * Every change emission re-runs checkTalmeTro; collection lasts until this Job is cancelled.
	 */
	private fun listenTalmeTro() {
		rewardListenerJob?.cancel()

		rewardListenerJob = coroutineScope.launch {
			talmeTro.observeChanges().collect {
				checkTalmeTro()
			}
		}
	}

	/**
	 * Deduplicates: starting from false, the emissions false, true, true produce a single
	 * setUnreadVisible(true) call.
	 */
	private fun setUnreadState(hasUnread: Boolean) {
		if (hasUnreadMail != hasUnread) {
			hasUnreadMail = hasUnread
			view?.setUnreadVisible(hasUnread)
		}
	}

	/**
	 * Results are moved to the main thread because setUnreadState touches the view and an
	 * unsynchronized field.
	 */
	private fun subscribeUnreadStatus() {
		gameNotificationManager.getResultsFlow()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe { setUnreadState(it.hasUnread()) }
				.also { disposables.add(it) }
	}

	/**
	 * Evaluates once immediately, then again on every loaded-state emission; removing the old
	 * disposable from the composite also disposes it, so resumes do not stack subscriptions.
	 */
	private fun subscribeReferralVisibility() {
		updateReferralVisibility()

		configsDisposable?.let { disposables.remove(it) }
		gameConfigsManager.getLoadedState()
				.subscribe { updateReferralVisibility() }
				.also { configsDisposable = it; disposables.add(it) }
	}

	/**
	 * The active flow is also written to by onTopBarClick, which pushes false through this
	 * subscription.
	 */
	private fun subscribeReferralClicks() {
		gameNotificationManager.getActiveFlow()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe {
					if (isReferralVisibleAllowed) {
						view?.setReferralEnabled(it)
					}
				}
				.also { disposables.add(it) }
	}

	/**
	 * Each call launches its own coroutine; the referral shows only when both hold, e.g. available
	 * but canShowTopBar false gives false.
	 */
	private fun updateReferralVisibility() {
		coroutineScope.launch {
			val isReferralAvailable = referralManager.isReferralAvailable()
			view?.setReferralVisible(isReferralAvailable && canShowTopBar)
		}
	}

	override fun onTalmeTroTimerClick() {
		coroutineScope.launch {
			// passedDays is the BeldaVex file's points only while BeldaVex is active, otherwise
			// null; the timer is shown only if a current TalmeTro exists.
			val passedDays = if (beldaVexManager.isBeldaVexActive()) {
				beldaVexManager.getBeldaVexFile()?.points
			} else null

			talmeTro.fetchCurrent()?.let {
				view?.showTalmeTroTimer(it.ratio, passedDays)
			}
		}
	}

	override fun onTopBarClick() {
		musicManager.playClickSound()
		// Offline, only the no-network screen is shown; no routing, flow reset or analytics
		// happen.
		if (deviceHelper.isNetworkAvailable()) {
			router.routeToStudioGames()
			gameNotificationManager.getActiveFlow().accept(false)
			studioAnalyticsManager.trackButtonPressed("StudioGamesOnTopBar")
		} else {
			router.showNoNetwork()
		}
	}

	override fun onCoinsClick() {
		view?.setTimerVisible(true)
		gameNotificationManager.clearCurrent()
	}

	override fun refreshCoins() {
		view?.setCoins(coinsManager.coins)
	}

	override fun detachView() {
		super.detachView()
		// clear disposes every subscription but leaves the composite reusable for the next
		// attachView; coroutine Jobs are not touched here.
		disposables.clear()
	}

	override fun startListening() {
		checkTalmeTro()
		listenTalmeTro()
	}

	override fun subscribeLevelProgress() {
		// zip emits only after both level and progress succeed; the empty error handler leaves the
		// view unchanged on failure.
		Single.zip(
				levelManager.getLevel(),
				levelManager.observeProgress(),
				{ level, progress -> level to progress }
		)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					view?.showLevelProgress(it.first, it.second)
				}, { })
				.also { disposables.add(it) }
	}

	override fun onLevelClick() {
		musicManager.playClickSound()
		router.openLevels()
	}

	override fun attachView(view: TopBarView) {
		super.attachView(view)
		// These streams are added on each attach and released by detachView's clear.
		subscribeUnreadStatus()
		subscribeReferralClicks()
	}

	override fun onSettingsClick() {
		musicManager.playClickSound()
		levelClickEventProvider.subject.accept(LevelClickEvent.Singleton)
	}

	override fun onRandomBoxClick() {
		musicManager.playClickSound()
		router.openRandomBox()
	}

	override fun hideReferral() {
		view?.setReferralVisible(false)
	}

	override fun onReferralClick() {
		musicManager.playClickSound()
		if (deviceHelper.isNetworkAvailable()) {
			router.openReferral()
		} else {
			router.showNoNetwork()
		}
	}

	override fun onPause() {
	}

	override fun setCanShowTopBar(canShow: Boolean) {
		this.canShowTopBar = canShow
		// Recomputes visibility right away so the new flag takes effect without waiting for a
		// config emission.
		updateReferralVisibility()
	}

	override fun onResume() {
		onPause()
		// Each resume rebuilds the referral-visibility subscription.
		subscribeReferralVisibility()
	}

	override fun setNeedShow(needShow: Boolean) {
		view?.setNeedShow(needShow)
	}

	override fun detachView4() {
		// Stops TalmeTro work and hides it; Rx subscriptions stay active.
		talmeTroJob?.cancel()
		rewardListenerJob?.cancel()
		view?.setTalmeTroVisible(false)
	}

	override fun onMusicClick() {
		musicManager.playClickSound()
		referralClickEventProvider.subject.accept(true)
	}

}
