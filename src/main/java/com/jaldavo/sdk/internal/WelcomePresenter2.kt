/*
 * Drives the welcome slideshow screen, from attaching the view, through loading and the progress
 * wait, to navigating onward. attachView registers the social and games login listeners and
 * launches setupUI, which binds the background, terms state and a rotating quote, then starts the
 * timing markers. Once the view reports its content is ready, onContentReady waits for a behaviour
 * event or a timeout. It then waits until no popup is open, the screen is resumed and consent is
 * hidden, and finally shows or hides the save button. The popup and resume callbacks feed two
 * state flows read by that wait, and mainScreenJob keeps navigation from running twice at once.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.CoroutineScope
import app.legal.LegalLinks
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomePresenter
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeView
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.game.fragments.welcome.WelcomeConfig
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.social.helpers.SocialStateListener

class WelcomePresenter2(
    scope: CoroutineScope,
    private val welcomeRouter: BrowserCallback,
    private val policyRouter: LegalLinks,
    private val recentImagesInteractor: PuzzleSource,
    private val evritoAnalyticsManager: AnalyticsManager,
    private val appSettings: GameSettings,
    private val socialHelper: SocialNetwork,
    private val googleGames: GoogleGamesService,
    private val registerEmailRepository: AccountStorage,
    private val behaviourManager: BehaviourManager,
    private val termsOfUseManager: AsyncGate,
    private val motivationsProvider: IndexedStringSource,
    private val appDataStore: AsyncSettings,
    private val consentVisibilityProvider: StateHolder2,
    private val facebookSdkManager: FacebookSdkManager,
    private val resolveStartScreenUseCase: ResolveStartScreenUseCase,
) : BasePresenter2<WelcomeView>(scope),
    WelcomePresenter {

    private var mainScreenJob: Job? = null

    /**
     * Computed once when the presenter is built and never refreshed: true only with a connection
     * and while the behaviour manager is not buffering. It gates the quote, the progress wait and
     * two of the timers.
     */
    private val needTermOfUse = DeviceUtils2.hasInternetConnection() && !behaviourManager.isBuffering

    /**
     * Starts as true so the loading wait is not blocked before any popup opens; onPopupOpen and
     * onPopupClose switch it.
     */
    private val isPopupClosed = MutableStateFactory.stateFlowOf(true)

    /**
     * Starts as true and is switched by onPause and onResume; read only by waitLoading.
     */
    private val isResumed = MutableStateFactory.stateFlowOf(true)

    private suspend fun facebookSubscribe() {
        // Recomputes save-button visibility for each value the initialization flow emits, so the
        // caller stays suspended here while that flow keeps emitting.
        facebookSdkManager.isInitialized().collect {
            val isSaveButtonVisible = isButtonSaveVisible()

            view?.setSaveButtonVisible(isSaveButtonVisible)
        }
    }

    private suspend fun getMotivation(): String {
        val motivationIndex = appDataStore.getMotivationIndex()
        return motivationsProvider.getString(motivationIndex)
    }

    /**
     * Runs on the IO dispatcher and always returns the same bundled asset path with the flag set
     * to true.
     */
    private suspend fun getWelcomeBg(): ImageSource = withContext(Dispatchers.IO) {
        recentImagesInteractor.getPuzzleState()

        ImageSource(IMAGE_NAME, true)
    }

    /**
     * The user counts as authorized when the SDK is not initialized, when the social helper is
     * enabled and authorized, or when signed in to games. The button is shown only if neither that
     * nor a confirmed email holds. Example: initialized, not authorized, not signed in, email
     * unconfirmed gives false || false, so it is visible.
     */
    private suspend fun isButtonSaveVisible(): Boolean {
        val isAuthorized = !facebookSdkManager.isInitialized().value ||
                (socialHelper.isEnabled() && socialHelper.isAuthorized())
                || googleGames.isSignedIn()

        return !(isAuthorized || registerEmailRepository.isEmailConfirmed())
    }

    private fun listenTermsOfUseConfirm() {
        coroutineScope.launch {
            termsOfUseManager.events()
                .collect {
                    // Events that arrive while no view is attached are dropped, not queued.
                    val view = view ?: return@collect
                    // Each event re-reads the confirmation instead of trusting the event payload.
                    val isConfirmed = termsOfUseManager.awaitConnected()

                    view.setTermsConfirmed(isConfirmed)
                }
        }
    }

    override fun detachView() {
        super.detachView()
        // Undoes the registrations made in attachView so the listeners do not outlive the view.
        socialHelper.logout(authStateListener)
        googleGames.unregisterListener(profileListener)
    }

    override fun openInstagram() {
        welcomeRouter.onOpenUrl(INSTAGRAM_LINK)
        evritoAnalyticsManager.trackButtonPressed(
            INSTAGRAM_COMMUNITY_BUTTON_ACTION,
            BUTTON_PLACE_SLIDE_SHOW
        )
    }

    override fun openFacebook() {
        welcomeRouter.onOpenUrl(FACEBOOK_LINK)
        evritoAnalyticsManager.trackButtonPressed(
            FACEBOOK_COMMUNITY_BUTTON_ACTION,
            BUTTON_PLACE_SLIDE_SHOW
        )
    }

    override fun openPrivacyPolicy() {
        policyRouter.showPrivacyPolicy()
    }

    override fun attachView(view: WelcomeView) {
        super.attachView(view)
        // Must stay paired with the logout and unregister calls in detachView; each attach also
        // launches a fresh setupUI.
        socialHelper.login(authStateListener)
        googleGames.registerListener(profileListener)

        coroutineScope.launch {
            setupUI(view)
        }
    }

    private fun finishWelcome() {
        // Clears the shared start time, and starts the play-to-main-screen timer only during the
        // first session.
        BlocksStartTime.getInstance()
            .reset()

        if (appSettings.isFirstSession) {
            DurationTimer.markStart(MetricEvent.PLAY_BUTTON_TO_MAIN_SCREEN)
        }
    }

    override fun onPlayButtonUnlocked() {
        // The analytics event is sent only when stopping the timer yields a duration.
        DurationTimer.stop(MetricEvent.SLIDESHOW_TO_PLAY_BUTTON_UNLOCK)
            ?.let {
                evritoAnalyticsManager.trackLoadingGame(TARGET_SLIDE_SHOW_TO_PLAY_BUTTON_UNLOCK, it)
            }
    }

    private fun skipSlideshow() {
        startMainScreen()
    }

    override fun openSpotify() {
        welcomeRouter.onOpenUrl(SPOTIFY_LINK)
        evritoAnalyticsManager.trackButtonPressed(
            SPOTIFY_COMMUNITY_BUTTON_ACTION,
            BUTTON_PLACE_SLIDE_SHOW
        )
    }

    override fun openTikTok() {
        welcomeRouter.onOpenUrl(TIKTOK_LINK)
        evritoAnalyticsManager.trackButtonPressed(
            TIKTOK_COMMUNITY_BUTTON_ACTION,
            BUTTON_PLACE_SLIDE_SHOW
        )
    }

    override fun openYoutube() {
        welcomeRouter.onOpenUrl(YOUTUBE_LINK)
        evritoAnalyticsManager.trackButtonPressed(
            YOUTUBE_COMMUNITY_BUTTON_ACTION,
            BUTTON_PLACE_SLIDE_SHOW
        )
    }

    // A navigation that is still running is not started again
    private fun startMainScreen() = mainScreenJob
        ?.takeIf { it.isActive }
        ?: coroutineScope.launch {
            // The resolved selector decides which router exit is taken, cancel for the package
            // selector and close for tutorial puzzles.
            when (resolveStartScreenUseCase()) {
                SelectorType.PACKAGE_SELECTOR -> welcomeRouter.onCancel()
                SelectorType.TUTORIAL_PUZZLES_SELECTOR -> welcomeRouter.onClose()
            }
            // The flag is cleared right after onComplete so the completion route fires once per
            // set flag.
            if (appSettings.isCommunityPuzzlePlayed) {
                welcomeRouter.onComplete()
                appSettings.setCommunityPuzzlePlayed(false)
            }
        }.also { mainScreenJob = it }

    override fun onPopupClose() {
        coroutineScope.launch {
            // Emitting inside the presenter scope lets waitLoading re-evaluate its combined
            // condition.
            isPopupClosed.emit(true)
        }
    }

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

    override fun openTermsOfUse() {
        policyRouter.showTermsOfUse()
    }

    override fun onRetry() {
        welcomeRouter.onRetry()
    }

    private suspend fun setupNextMotivation() {
        // Advances the stored index with wraparound. Example: index 4 of 5 quotes gives next 5,
        // which is at least 5, so 0 is stored; index 2 stores 3. With no quotes, next 1 is at
        // least 0, so 0 is stored.
        val nextIndex = appDataStore.getMotivationIndex()
        val totalQuotes = motivationsProvider.size()
        val nextElementIndex = nextIndex + 1

        if (nextElementIndex >= totalQuotes) {
            appDataStore.setMotivationIndex(0)
            return
        }

        appDataStore.setMotivationIndex(nextElementIndex)
    }

    private suspend fun setupUI(view: WelcomeView) {
        val bg = getWelcomeBg()
        // Read before binding so the first config already carries the current confirmation; later
        // changes come through listenTermsOfUseConfirm.
        val isConfirmed = termsOfUseManager.awaitConnected()
        // The quote is read before setupNextMotivation advances the index, so this session shows
        // the current quote and the next one is stored. It stays null when the terms-of-use flow
        // is off.
        val quote = needTermOfUse.takeIf { it }
            ?.run { getMotivation() }

        if (needTermOfUse) {
            setupNextMotivation()
        }

        view.bindConfig(
            WelcomeConfig(
                imageSource = bg,
                isTermsConfirmed = isConfirmed,
                needTermOfUse = needTermOfUse,
                quote = quote,
                placeholderConfig = ProviderHolder3.getInstance()
                    .createDefault()
            )
        )

        // Started only after bindConfig so the view already has a config when the first event
        // updates it.
        listenTermsOfUseConfirm()

        if (needTermOfUse) {
            // These two timers start only on the terms-of-use path; waitLoading, reached only on
            // that path, stops the progress-bar one.
            DurationTimer.markStart(MetricEvent.SLIDESHOW_TO_FINISH_PROGRESS_BAR)
            DurationTimer.markStart(MetricEvent.SLIDESHOW_TO_MAIN_SCREEN)
        }

        // Started on every setup and stopped by onPlayButtonUnlocked.
        DurationTimer.markStart(MetricEvent.SLIDESHOW_TO_PLAY_BUTTON_UNLOCK)
    }

    override fun onLogoClicked() {
        evritoAnalyticsManager.trackButtonPressed(
            MJP_LOGO_BUTTON_ACTION,
            BUTTON_PLACE_SLIDE_SHOW
        )
    }

    /**
     * Only a login hides the save button; a logout leaves it unchanged, since visibility is
     * otherwise set by isButtonSaveVisible.
     */
    private val authStateListener = object : SocialStateListener {

        override fun onAuthStateChanged(isLogged: Boolean) {
            val isAuthorized = isLogged

            if (isAuthorized) {
                view?.setSaveButtonVisible(!isAuthorized)
            }
        }

    }

    private val profileListener = object : ProfileListener {

        // Same rule as the social listener: a games login hides the button, a logout changes
        // nothing.
        override fun onLoginStateChanged(isLogged: Boolean) {
            if (isLogged) {
                view?.setSaveButtonVisible(!isLogged)
            }
        }

        override fun onProfileUpdated(profile: UserProfile) {

        }

    }

    override fun onContentReady() {
        coroutineScope.launch {
            if (needTermOfUse) {
                // The progress bar first runs at the long 12000 ms length. If a behaviour event
                // arrives in time, it is reset to 1000 ms and the coroutine waits that second.
                // Example: an event at 3000 ms ends the bar at about 4000 ms. A timeout gives
                // null, so the long bar simply ends.
                view?.setProgressDuration(WALK_THROUGH_TIME_MS_LONG)

                waitBehaviours(WALK_THROUGH_TIME_MS_LONG)
                    ?.let {
                        view?.setProgressDuration(WALK_THROUGH_TIME_MS)
                        CoroutineDelays.delayMillis(WALK_THROUGH_TIME_MS)
                    }

                waitLoading()
            }

            val isButtonSaveVisible = isButtonSaveVisible()

            // The view may have detached during the waits above, so the button update and
            // subscription are skipped then.
            if (hasView().not()) return@launch

            view?.setSaveButtonVisible(isButtonSaveVisible)
            facebookSubscribe()
        }
    }

    private suspend fun waitBehaviours(timeout: Long): ProductInfo? {
        // Returns the first behaviour event, or null if none comes within the timeout.
        return withTimeoutOrNull(timeout) {
            behaviourManager.eventFlow
                .first()
        }
    }

    // Waits until no popup is open, the screen is resumed and the consent dialog is hidden
    private suspend fun waitLoading() {
        // The combined flow emits whenever any input changes, and first suspends until all three
        // conditions hold. The local flags start true, so at the start only the consent state can
        // hold the screen.
        combine(
            flow = isPopupClosed,
            flow2 = isResumed,
            flow3 = consentVisibilityProvider.state,
            transform = { isPopupClosed, isResumed, isConsentOpen ->
                return@combine isPopupClosed && isResumed && !isConsentOpen
            }
        ).first { it }

        DurationTimer.stop(MetricEvent.SLIDESHOW_TO_FINISH_PROGRESS_BAR)
            ?.let {
                evritoAnalyticsManager.trackLoadingGame(
                    TARGET_SLIDE_SHOW_TO_FINISH_PROGRESS_BAR,
                    it
                )
            }

        // The overlay is hidden only after the progress-bar timing is recorded, once all blocking
        // conditions have cleared.
        view?.hideLoadingOverlay()
    }

    override fun onSkipClicked() {
        // Navigation is launched first, then the skip is tracked, then finishWelcome resets
        // timing. A repeated tap while navigation runs reuses the active job.
        skipSlideshow()
        evritoAnalyticsManager.trackButtonPressed(
            SKIP_SLIDESHOW_BUTTON_ACTION
        )
        finishWelcome()
    }

    override fun onPopupOpen() {
        coroutineScope.launch {
            isPopupClosed.emit(false)
        }
    }

    /**
     * Analytics action, place and target labels, community links, the background asset path and
     * the progress durations in milliseconds.
     */
    companion object {
        private const val INSTAGRAM_LINK =
            "https://instagram.com/examplepuzzles?igshid=OGQ5ZDc2ODk2ZA=="
        private const val FACEBOOK_LINK =
            "https://www.facebook.com/ExamplePuzzles?mibextid=LQQJ4d"
        private const val SPOTIFY_LINK = "https://open.spotify.com/user/exampleuser"
        private const val TIKTOK_LINK = "https://www.tiktok.com/@examplepuzzles"
        private const val YOUTUBE_LINK =
            "https://youtube.com/@ExampleStudio?si=MO1hZIHWXJXUekcb"

        private const val INSTAGRAM_COMMUNITY_BUTTON_ACTION = "InstagramCommunity"
        private const val FACEBOOK_COMMUNITY_BUTTON_ACTION = "FacebookCommunity"
        private const val SPOTIFY_COMMUNITY_BUTTON_ACTION = "SpotifyCommunity"
        private const val TIKTOK_COMMUNITY_BUTTON_ACTION = "TikTokCommunity"
        private const val YOUTUBE_COMMUNITY_BUTTON_ACTION = "YoutubeCommunity"
        private const val MJP_LOGO_BUTTON_ACTION = "MJPLogo"
        private const val SKIP_SLIDESHOW_BUTTON_ACTION = "SkipSlideShow"
        private const val BUTTON_PLACE_SLIDE_SHOW = "SlideShow"
        private const val TARGET_SLIDE_SHOW_TO_PLAY_BUTTON_UNLOCK = "SlideShowToPlayButtonUnlock"
        private const val TARGET_SLIDE_SHOW_TO_FINISH_PROGRESS_BAR = "SlideShowToFinishProgressBar"

        private const val IMAGE_NAME = "welcome/image.jpg"
        /**
         * Upper bound for the behaviour wait and the initial progress-bar length.
         */
        private const val WALK_THROUGH_TIME_MS_LONG = 12000L
        /**
         * Progress-bar length and pause used once a behaviour event arrives.
         */
        private const val WALK_THROUGH_TIME_MS = 1000L
    }

}
