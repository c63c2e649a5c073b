/*
 * Drives the top bar settings menu. attachView pushes the starting state of each item into the
 * view. Click handlers either hand navigation to the router, or flip a stored setting and mirror
 * the new value into the music manager, the view and, for sound, the ad provider. Stored values
 * are read asynchronously in coroutines on the base presenter's coroutineScope, while the offer
 * stream is an Rx subscription kept in disposables until detachView. Each click handler also plays
 * a click sound.
 */
package com.rentania.mpuzzle.android.game.fragments.topbar.menu

import audio.MusicManager2
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.analytics.AnalyticsPropertiesProvider
import com.rentania.utils.analytics.SettingsMenuListener
import com.rentania.utils.ChristmasUtils
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TopBarMenuPresenterImpl(
    val scope: CoroutineScope,
    private val topBarMenuRouter: TopBarMenuRouter,
    private val christmasManager: ChristmasUtils,
    private val appSettings: GameSettings,
    private val appDataStore: AsyncSettings,
    private val musicManager: MusicManager2,
    private val settingsMenuAnalyticsTracker: SettingsMenuListener,
    private val offersManager: OffersManager,
    private val adsMediation: AdProvider,
    private val helpshiftMetadataProviderUseCase: AnalyticsPropertiesProvider,
    private val referralManager: ReferralManager,
    private val behaviourManager: BehaviourConfig,
    private val analyticsManager: EvritoAnalyticsManager,
) : BasePresenter<TopBarMenuView>(scope), TopBarMenuPresenter {

    /**
     * Holds the offer subscription made on attach. clear() disposes it but leaves the container
     * usable, so the next attach can add a new one.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Clearing the subscription stops offer events from reaching the view after it is gone. The
     * close event pairs with the onOpen sent in attachView.
     */
    override fun detachView() {
        super.detachView()
        disposables.clear()
        settingsMenuAnalyticsTracker.onClose()
    }

    override fun onAboutClick() {
        topBarMenuRouter.moveAbout()
        musicManager.playClick()
    }

    override fun onAccountClick() {
        topBarMenuRouter.moveAccount()
        musicManager.playClick()
    }

    /**
     * A tap outside the items closes the menu with the router's default animation.
     */
    override fun onBackgroundClick() {
        topBarMenuRouter.close()
        musicManager.playClick()
    }

    override fun onFriendsInvitationClicked() {
        topBarMenuRouter.moveFriendsInvitation()
        musicManager.playClick()
    }

    /**
     * The setting is inverted first and then read back, so the music manager and the switch both
     * receive the new value, not the old one.
     */
    override fun onMusicClick() {
        appSettings.invertMusicEnabled()
        musicManager.setEnabledMusic(appSettings.isMusicEnabled)
        view?.setMusicEnabled(appSettings.isMusicEnabled)
        musicManager.playClick()
    }

    override fun onNoAdsClick() {
        topBarMenuRouter.moveNoAdsPopup()
        musicManager.playClick()
    }

    /**
     * All steps run in one coroutine in this order. The analytics read comes after the invert, so
     * it reports the new state. updatePiecesRotationSwitch launches its own coroutine, so the
     * switch may refresh after the event is sent.
     */
    override fun onPiecesRotationClick() {

        coroutineScope.launch {
            appDataStore.invertPiecesRotation()
            appDataStore.setPiecesRotationMovedToMenuTutorialComplete(true)
            updatePiecesRotationSwitch()
            musicManager.playClick()

            val isPiecesRotationEnabled = appDataStore.isPiecesRotationEnabled()
            analyticsManager.sendRotationChangedEvent(isPiecesRotationEnabled)
        }
    }

    override fun onQaClick() {
        topBarMenuRouter.moveQa()
        musicManager.playClick()
    }

    override fun onSoundClick() {
        appSettings.invertSoundEnabled()
        musicManager.setSoundEnabled(appSettings.isSoundEnabled)
        view?.setSoundEnabled(appSettings.isSoundEnabled)
        // Ads are muted exactly when sound has just been turned off.
        adsMediation.muteSound(!appSettings.isSoundEnabled)
        musicManager.playClick()
    }

    /**
     * The metadata is built inside the coroutine, so navigation and the click sound wait until the
     * provider returns.
     */
    override fun onSupportClick() {
        coroutineScope.launch {
            topBarMenuRouter.moveSupport(helpshiftMetadataProviderUseCase.invoke())
            musicManager.playClick()
        }
    }

    /**
     * The Qa item is always hidden. The rotation item is shown and synced only when the behaviour
     * flag is on; otherwise it keeps the view's own default. The no-ads, rotation and invite items
     * are filled in later, when their async reads finish.
     */
    override fun attachView(view: TopBarMenuView) {
        super.attachView(view)
        view.apply {
            setAccountVisibility(true)
            setSupportVisibility(true)
            setAboutVisibility(true)
            setQaVisibility(false)
            setSoundEnabled(appSettings.isSoundEnabled)
            setMusicEnabled(appSettings.isMusicEnabled)
            updateNoAdsMenuItemState()
            subscribeToVelnoNix()
            if (behaviourManager.isWithoutRotationEnabled()) {
                setPiecesRotationMenuItemVisibility(true)
                updatePiecesRotationSwitch()
            }
            updateInviteFriendsMenuVisibility()
            settingsMenuAnalyticsTracker.onOpen()
        }
    }

    /**
     * Work is subscribed on the io scheduler but observed on the main thread, so
     * handleNoAdsChanged touches the view on the UI thread.
     */
    private fun subscribeToVelnoNix() {
        disposables.add(
            offersManager.velnoNixAccepted
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { noAdsEnabled -> handleNoAdsChanged(noAdsEnabled) }
        )
    }

    /**
     * Only a true value re-queries isNoAdsEnabled for the menu item. The switch is set for either
     * value.
     */
    private fun handleNoAdsChanged(noAdsEnabled: Boolean) {
        if (noAdsEnabled) {
            updateNoAdsMenuItemState()
        }
        view?.updateNoAdsSwitcher(noAdsEnabled)
    }

    /**
     * The view is read after the suspending call returns, so the result goes to whatever view is
     * attached then, and is skipped when none is.
     */
    private fun updateInviteFriendsMenuVisibility() {
        coroutineScope.launch {
            val isAvailable = referralManager.isInviteFriendsMenuAvailable()
            view?.updateInviteFriendsMenuVisibility(isAvailable)
        }
    }

    private fun updateNoAdsMenuItemState() {
        coroutineScope.launch {
            view?.updateNoAdsMenuItemState(offersManager.isNoAdsEnabled())
        }
    }

    private fun updatePiecesRotationSwitch() {
        coroutineScope.launch {
            view?.updatePiecesRotationSwitch(appDataStore.isPiecesRotationEnabled())
        }
    }

}
