/*
 * Runs the welcome screen: it builds its content, shows social, legal and save-progress buttons,
 * and moves on to the main screen when the player taps play. When behaviours are still unloaded
 * and the device is online, it first keeps a loading state. The loading state lasts until
 * behaviours arrive or time out, and until no popup is open, the screen is resumed and consent is
 * hidden. The popup and resume callbacks feed two state flows that this wait combines. Sign-in
 * listeners are added on attach and removed on detach, and the save button is hidden once a login
 * is reported.
 */
package com.rentania.mpuzzle.android.game.fragments.welcome

import app.api.dto.Behaviours
import app.auth.AuthListener
import app.auth.AuthProvider
import app.auth.PlayerProfile
import app.device.NetworkUtils
import app.legal.LegalLinks
import app.skin.decor.DecoratorProvider
import com.rentania.data.registeremail.RegisterEmailRepository
import com.rentania.domain.ConfirmationGate
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.providers.AdvertisingProvider
import com.rentania.mpuzzle.android.recentImages.RecentImagesInteractor
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.BlocksStartTimer
import com.rentania.utils.DurationTracker
import com.jaldavo.sdk.internal.ImageSource
import com.rentania.utils.TransitionType
import com.rentania.utils.analytics.EvritoAnalyticsManager
import consent.ConsentVisibilityProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class RewardItemState(
    scope: CoroutineScope,
    private val welcomeRouter: WelcomeRouter,
    private val policyRouter: LegalLinks,
    private val recentImagesInteractor: RecentImagesInteractor,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val appSettings: GameSettings,
    private val socialHelper: SocialNetwork,
    private val googleGames: AuthProvider,
    private val registerEmailRepository: RegisterEmailRepository,
    private val behaviourManager: BehaviourConfig,
    internal val termsOfUseManager: ConfirmationGate,
    private val motivationsProvider: MotivationProvider,
    private val appDataStore: AsyncSettings,
    private val consentVisibilityProvider: ConsentVisibilityProvider,
    private val facebookSdkManager: AdvertisingProvider,
) : BasePresenter<WelcomeView>(scope), WelcomePresenter {

    companion object {
        /**
         * Fallback background used by getWelcomeBg when there is no recent image.
         */
        private var defaultImagePath: String = "welcome/image.jpg"
    }

    /**
     * Read once at construction, so a later change in connectivity or loading does not switch an
     * existing screen between loading and plain mode.
     */
    private val waitForBehaviours: Boolean = NetworkUtils.isInternetAvailable() && !behaviourManager.isBehavioursLoaded

    /**
     * Both flags start true, so waitLoading passes at once unless a pause or popup callback has
     * set one to false.
     */
    private val isPopupClosed = MutableStateFlow(true)
    private val isResumed = MutableStateFlow(true)

    /**
     * Only reacts to a login, hiding the save button. A logout never shows it again here.
     */
    private val facebookStateObserver = object : SocialStateListener {
        override fun fbStateChanged(isLogged: Boolean) {
            if (isLogged) {
                view?.setButtonSaveProgressVisibility(false)
            }
        }
    }

    private val loginStateObserver = object : AuthListener {
        override fun profileChanged(profile: PlayerProfile?) {}

        override fun loginStateChanged(isLogged: Boolean) {
            if (isLogged) {
                view?.setButtonSaveProgressVisibility(false)
            }
        }
    }

    /**
     * The loading path waits up to 12 seconds for behaviours. If they arrive it adds a further 1
     * second of loading, then waits for waitLoading's conditions. The view is checked again after
     * these suspensions, because it may have been detached meanwhile.
     */
    override fun onContentReady() {
        coroutineScope.launch {
            if (waitForBehaviours) {
                val timeout = 12_000L
                view?.startLoading(timeout)
                val behaviours = waitBehaviours(timeout)
                if (behaviours != null) {
                    view?.startLoading(1_000L)
                    delay(1_000L)
                }
                waitLoading()
            }
            val saveButtonVisible: Boolean = isButtonSaveVisible()
            if (!isViewAttached) return@launch
            view?.showButtons(saveButtonVisible)
            facebookSubscribe()
        }
    }

    /**
     * Rechecks save-button visibility on every value of the initialization flow, so the button can
     * appear after the SDK finishes initializing.
     */
    private suspend fun facebookSubscribe() {
        facebookSdkManager.isInitialized()
            .collect {
                val isVisible = isButtonSaveVisible()
                view?.setButtonSaveProgressVisibility(isVisible)
            }
    }

    /**
     * Runs the lookup on the IO dispatcher. A recent image gives its path with false, otherwise
     * the default path with true.
     */
    private suspend fun getWelcomeBg(): ImageSource {
        return withContext(Dispatchers.IO) {
            recentImagesInteractor.getRecentImage()?.let { image ->
                ImageSource(image.path, false)
            } ?: ImageSource(defaultImagePath, true)
        }
    }

    private suspend fun loadMotivation(): String {
        val motivationIndex = appDataStore.getMotivationIndex()
        return motivationsProvider.getMotivation(motivationIndex)
    }

    /**
     * Checks run in order, and any true condition hides the button. For example, with the SDK
     * initialized, no social or auth login and an unverified email, it returns true. The email
     * check is reached only when the earlier checks all pass.
     */
    internal suspend fun isButtonSaveVisible(): Boolean {
        return when {
            !facebookSdkManager.isInitialized().value -> false
            socialHelper.isEnabled && socialHelper.isLogged -> false
            googleGames.isLogged -> false
            registerEmailRepository.isEmailVerified() -> false
            else -> true
        }
    }

    override fun handleClickMainLogo() {
        evritoAnalyticsManager.sendButtonPressed("MJPLogo", "SlideShow")
    }

    override fun handleClickFacebook() {
        // Each community button opens its link first, then sends a button-pressed event with the
        // "SlideShow" source.
        welcomeRouter.openLink("https://www.facebook.com/ExampleStudio")
        evritoAnalyticsManager.sendButtonPressed("FacebookCommunity", "SlideShow")
    }

    override fun handleClickInstagram() {
        welcomeRouter.openLink("https://instagram.com/examplestudio")
        evritoAnalyticsManager.sendButtonPressed("InstagramCommunity", "SlideShow")
    }

    override fun handleClickTiktok() {
        welcomeRouter.openLink("https://www.tiktok.com/@examplestudio")
        evritoAnalyticsManager.sendButtonPressed("TikTokCommunity", "SlideShow")
    }

    override fun handleClickYoutube() {
        welcomeRouter.openLink("https://youtube.com/@ExampleStudio")
        evritoAnalyticsManager.sendButtonPressed("YoutubeCommunity", "SlideShow")
    }

    override fun handleClickSpotify() {
        welcomeRouter.openLink("https://open.spotify.com/user/examplestudio")
        evritoAnalyticsManager.sendButtonPressed("SpotifyCommunity", "SlideShow")
    }

    override fun handlePrivacyPolicyClick() {
        policyRouter.showPrivacyPolicy()
    }

    override fun handleTermsOfUseClick() {
        policyRouter.showTermsOfUse()
    }

    /**
     * Each terms-of-use confirmation re-queries whether the terms are still needed and updates
     * their visibility accordingly.
     */
    private fun listenTermsOfUseConfirm() {
        coroutineScope.launch {
            termsOfUseManager
                .onConfirm
                .collect {
                    view?.setTermsOfUseVisibility(termsOfUseManager.needTermsOfUse())
                }
        }
    }

    /**
     * The first-session check limits the play-to-main-screen tracker to first sessions. The blocks
     * timer starts on every play.
     */
    private fun startSessionTimers() {
        BlocksStartTimer
            .create()
            .start()

        if (appSettings.isFirstSession()) {
            DurationTracker.start(TransitionType.PLAY_BUTTON_TO_MAIN_SCREEN)
        }
    }

    private fun finishSlideShow() {
        navigateToMainScreen()
    }

    // Advances to the next motivation, wrapping around to the first one.
    private suspend fun setupNextMotivation() {
        val currMotivationIndex = appDataStore.getMotivationIndex()
        val motivationAmount = motivationsProvider.motivationsAmount
        // For example, index 2 with 3 motivations gives 3, which is not below 3, so it wraps to 0.
        // With 0 motivations the result is always 0.
        val motivationIndex = (currMotivationIndex + 1).takeIf { it < motivationAmount } ?: 0
        appDataStore.setMotivationIndex(motivationIndex)
    }

    override fun onPlay() {
        finishSlideShow()

        evritoAnalyticsManager.sendButtonPressed("SkipSlideShow")
        startSessionTimers()
    }

    override fun onPlayButtonShow() {
        DurationTracker
            .stopAndGet(TransitionType.SLIDESHOW_TO_PLAY_BUTTON_UNLOCK)?.let {
                evritoAnalyticsManager.sendLoadingGameEvent("SlideShowToPlayButtonUnlock", it.toLong())
            }
    }

    /**
     * The motivation is read before the index is advanced, so this screen shows the current
     * motivation and the next loading screen shows the following one. Both steps happen only in
     * loading mode, and the motivation is null otherwise.
     */
    private suspend fun setupUI(view: WelcomeView) {
        val isLoading = waitForBehaviours
        val bg = getWelcomeBg()
        val needTermsOfUse: Boolean = termsOfUseManager.needTermsOfUse()
        val motivation = if (isLoading) loadMotivation() else null
        if (isLoading) setupNextMotivation()
        val slideshowLogo = DecoratorProvider.getDecorator().slideshowLogo
        val config = WelcomeConfig(
            bg = bg,
            needTermOfUse = needTermsOfUse,
            isLoading = isLoading,
            motivation = motivation,
            logo = slideshowLogo
        )
        view.showContent(config)

        listenTermsOfUseConfirm()
        // These two trackers start only in loading mode. waitLoading later stops the progress-bar
        // tracker.
        if (isLoading) {
            DurationTracker
                .start(TransitionType.SLIDESHOW_TO_FINISH_PROGRESS_BAR)

            DurationTracker
                .start(TransitionType.SLIDESHOW_TO_MAIN_SCREEN)
        }
        // Started in every mode, and stopped by onPlayButtonShow.
        DurationTracker
            .start(TransitionType.SLIDESHOW_TO_PLAY_BUTTON_UNLOCK)
    }

    private fun navigateToMainScreen() {
        welcomeRouter.movePackageSelector()
        // The feed-downloads step happens only once per set flag, because the flag is cleared
        // right after moving there.
        if (appSettings.isCommunityPuzzlePlayed()) {
            welcomeRouter.moveFeedDownloads()
            appSettings.setCommunityPuzzlePlayed(false)
        }
    }

    private suspend fun waitBehaviours(timeout: Long): Behaviours? {
        // Returns null if no behaviours are emitted within the timeout, and onContentReady then
        // skips the extra one-second loading.
        return withTimeoutOrNull(timeout) {
            behaviourManager.behaviourFlow.first()
        }
    }

    // Suspends until no popup is open, the screen is resumed and the consent popup is hidden.
    private suspend fun waitLoading() {
        combine(
            isPopupClosed,
            isResumed,
            consentVisibilityProvider.state
        ) { isPopupClosed, isResumed, loadingPopupVisible ->
            isPopupClosed && isResumed && !loadingPopupVisible
        }.first { it }

        // The progress-bar event is sent only when the tracker returns a duration.
        DurationTracker
            .stopAndGet(TransitionType.SLIDESHOW_TO_FINISH_PROGRESS_BAR)?.let {
                evritoAnalyticsManager.sendLoadingGameEvent("SlideShowToFinishProgressBar", it.toLong())
            }

        view?.hideLoading()
    }

    /**
     * The lifecycle and popup callbacks emit inside coroutines because emit is a suspend function.
     * The new values reach any waitLoading currently waiting.
     */
    override fun onPause() {
        coroutineScope.launch {
            isResumed.emit(false)
        }
    }

    override fun onResume() {
        coroutineScope.launch {
            isResumed.emit(true)
        }
    }

    override fun onPopupOpen() {
        coroutineScope.launch {
            isPopupClosed.emit(false)
        }
    }

    override fun onPopupClose() {
        coroutineScope.launch {
            isPopupClosed.emit(true)
        }
    }

    /**
     * Listeners are registered before the UI setup is launched, so a login reported during setup
     * still hides the save button.
     */
    override fun attachView(view: WelcomeView) {
        super.attachView(view)
        socialHelper.addStateListener(facebookStateObserver)
        googleGames.addListener(loginStateObserver)

        coroutineScope.launch {
            setupUI(view)
        }
    }

    override fun detachView() {
        super.detachView()
        socialHelper.removeStateListener(facebookStateObserver)
        googleGames.removeListener(loginStateObserver)
    }

    override fun onSaveGameClick() {
        welcomeRouter.showSaveGameDialog()
    }
}
