/*
 * Presents the top-bar settings menu. attachView sets fixed menu visibility and the current sound
 * and music states, subscribes to VIP status through RxJava, and launches presenterScope
 * coroutines for the referral, no-ads and rotation lookups. detachView clears that subscription
 * and reports the close to analytics. Toggle callbacks flip a stored setting, read the stored
 * value back into musicManager and the view, and most callbacks end with
 * musicManager.applyChanges.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.constansts.AppSettings
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuView
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.utils.analytics.AnalyticsPropertiesProvider

internal class TopBarMenuPresenterImpl(
    private val scope: CoroutineScope,
    private val topBarMenuRouter: TopBarMenuActions,
    private val appSettings: AppSettings,
    private val appDataStore: AsyncSettings,
    private val musicManager: MusicManager,
    private val settingsMenuAnalyticsTracker: ApiService,
    private val offersManager: OffersManager,
    private val adsMediation: AdProvider,
    private val helpshiftMetadataProviderUseCase: AnalyticsPropertiesProvider,
    private val referralManager: ReferralManager,
    private val behaviourManager: BehaviourManager,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<TopBarMenuView>(scope),
    ViewCallbacks2 {

    /**
     * Holds the VIP-status subscription made on each attach. detachView clears it, which disposes
     * the subscription but keeps the container usable for the next attach, so subscriptions do not
     * pile up.
     */
    private val disposables = CompositeDisposable()

    private fun observeAdsState() {
        // Status is observed on the io scheduler and delivered on the main thread, where
        // onAdsStateChanged updates the view.
        disposables.add(
            offersManager.observeVipStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::onAdsStateChanged),
        )
    }

    private fun onAdsStateChanged(adsEnabled: Boolean) {
        // The no-ads checked state is refreshed only on a true emission, while setAdsEnabled
        // receives every value.
        if (adsEnabled) {
            updateNoAdsMenuItemState()
        }
        view?.setAdsEnabled(adsEnabled)
    }

    private fun updateInviteFriendsMenuVisibility() {
        // Runs in presenterScope and uses view?, since the view may be detached by the time the
        // lookup finishes.
        presenterScope.launch {
            val isReferralEnabled = referralManager.isReferralEnabled()
            view?.setInviteFriendsVisible(isReferralEnabled)
        }
    }

    private fun updateNoAdsMenuItemState() {
        presenterScope.launch {
            view?.setNoAdsChecked(offersManager.isNewUser())
        }
    }

    private fun updatePiecesRotationSwitchState() {
        presenterScope.launch {
            view?.setPiecesRotationChecked(appDataStore.isPiecesRotationEnabled())
        }
    }

    override fun onRetry() {
        topBarMenuRouter.close()
        musicManager.applyChanges()
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
        settingsMenuAnalyticsTracker.onClose()
    }

    /**
     * Toggles music and reads the stored value back. For example, music that was on becomes off,
     * so the manager and the checkbox both get false.
     */
    override fun onCancel() {
        appSettings.toggleSettingsMusic()
        musicManager.setMusicEnabled(appSettings.isSettingsMusic())
        view?.setMusicChecked(appSettings.isSettingsMusic())
        musicManager.applyChanges()
    }

    override fun attachView(view: TopBarMenuView) {
        super.attachView(view)
        view.setSoundMenuVisible(true)
        view.setMusicMenuVisible(true)
        view.setVibrationMenuVisible(true)
        view.setNotificationsMenuVisible(false)
        view.setSoundChecked(appSettings.isSettingsSound())
        view.setMusicChecked(appSettings.isSettingsMusic())
        updateNoAdsMenuItemState()
        observeAdsState()
        // The rotation item is made visible only when behaviourManager.isClosed() is true;
        // otherwise attachView leaves its visibility untouched.
        if (behaviourManager.isClosed()) {
            view.setPiecesRotationMenuVisible(true)
            updatePiecesRotationSwitchState()
        }
        updateInviteFriendsMenuVisibility()
        settingsMenuAnalyticsTracker.trackOpened()
    }

    override fun onClose() {
        appSettings.toggleSettingsSound()
        musicManager.setSoundEnabled(appSettings.isSettingsSound())
        view?.setSoundChecked(appSettings.isSettingsSound())
        // Ad mediation is set opposite to sound: turning sound on gives setEnabled(false), and
        // turning it off gives setEnabled(true).
        adsMediation.setEnabled(!appSettings.isSettingsSound())
        musicManager.applyChanges()
    }

    override fun onOpen() {
        topBarMenuRouter.onOpen()
        musicManager.applyChanges()
    }

    override fun onShow() {
        topBarMenuRouter.onShow()
        musicManager.applyChanges()
    }

    override fun onHide() {
        topBarMenuRouter.onHide()
        musicManager.applyChanges()
    }

    override fun onReset() {
        topBarMenuRouter.onReset()
        musicManager.applyChanges()
    }

    override fun onUpdate() {
        topBarMenuRouter.onUpdate()
        musicManager.applyChanges()
    }

    override fun onSupportClick() {
        presenterScope.launch {
            // The support screen opens only after the metadata provider returns inside the
            // coroutine, so applyChanges runs after openSupport.
            topBarMenuRouter.openSupport(helpshiftMetadataProviderUseCase.invoke())
            musicManager.applyChanges()
        }
    }

    override fun onPiecesRotationClick() {
        presenterScope.launch {
            // Loads the store before reading so the flip starts from the stored value. For
            // example, false is written as true, and then the switch and the analytics event both
            // read true back.
            appDataStore.ensureLoaded()
            appDataStore.setPiecesRotationEnabled(!appDataStore.isPiecesRotationEnabled())
            updatePiecesRotationSwitchState()
            musicManager.applyChanges()
            analyticsManager.trackRotationChanged(appDataStore.isPiecesRotationEnabled())
        }
    }
}
