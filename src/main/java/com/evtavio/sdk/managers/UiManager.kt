package com.evtavio.sdk.managers

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evtavio.sdk.R
import com.evtavio.sdk.data.enums.InternalBannerSize
import com.evtavio.sdk.data.enums.PauseAdEnum
import com.evtavio.sdk.data.models.AdConfiguration
import com.evtavio.sdk.data.models.InternalAudioAd
import com.evtavio.sdk.data.models.ReportAdConfiguration
import com.evtavio.sdk.data.models.RewardedBannerAdConfiguration
import com.evtavio.sdk.data.models.SkippableBannerAdConfiguration
import com.evtavio.sdk.interfaces.managers.IAdPauseManager
import com.evtavio.sdk.interfaces.managers.IUiManager
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.repositories.SessionRepository
import com.evtavio.sdk.services.BannerLoadResult
import com.evtavio.sdk.services.BannerLoaderService
import com.evtavio.sdk.services.VolumeService
import com.evtavio.sdk.services.exceptionhandler.ErrorHandler
import com.evtavio.sdk.services.exceptionhandler.UnknownError
import com.evtavio.sdk.utility.URLUtils

internal class UiManager(
    val context: Context,
    private val playbackManager: PlaybackManager,
    private val amDebug: IAMDebug,
    private val clickthroughManager: ClickthroughManager,
    private val adPauseManager: IAdPauseManager,
    private val sessionRepository: SessionRepository,
    private val volumeService: VolumeService,
    private val errorHandler: ErrorHandler,
    private val bannerLoader: BannerLoaderService = BannerLoaderService(context, errorHandler, clickthroughManager),
) : IUiManager {

    /* ----------------------------------------------------------
    *  Constants
    * ---------------------------------------------------------*/
    private val milliSecondsDivisor = 60

    private val rectangleFallbackDrawable = R.drawable.fallback_banner_rectangle
    private val leaderboardFallbackDrawable = R.drawable.fallback_banner_leaderboard

    private var bannerSize: InternalBannerSize = InternalBannerSize.NO_BANNER

    /* ----------------------------------------------------------
    *  State
    * ---------------------------------------------------------*/
    private var audioAd: InternalAudioAd? = null
    /**
     * The banner loader reads this through the isAdCompleted lambda, so it always sees the current
     * value rather than the one at call time.
     */
    private var adCompleted = false
    private var adProgressBar: ProgressBar? = null
    private var adPlaybackStarted = false

    private var adUnitId: String? = null

    /**
     * Placeholder in the report URL that reportAd replaces with the ad id.
     */
    private val adIdPrefix = "{{AD_ID}}"

    private var bannerLeaderBoard: ViewGroup? = null

    private var bannerRectangle: ViewGroup? = null

    private var countdownText: TextView? = null
    private var infoIcon: ImageView? = null

    private var muteButton: View? = null
    private var raiseVolumeButton: View? = null
    private var unmuteButton: View? = null
    private var stopButton: View? = null
    private var reportButton: Button? = null

    private var unmutePrompt: View? = null
    private var skipButton: View? = null

    private var skippable = false

    /**
     * The argument order is: content loaded, banner view, ad, skip, countdown, progress bar,
     * report button, info icon, mute, unmute. It must match the call in notifyBannerDisplayed.
     */
    override var onBannerDisplayed: MutableList<(Boolean, View?, InternalAudioAd, View?, View?, View?, View?, View?, View?, View?) -> Unit> =
        mutableListOf()

    /**
     * The arguments are: ad unit id, ad id, content loaded, bitmap (null on failure) and companion
     * clickthrough URL.
     */
    var onBannerContentDisplayed: MutableList<(String?, String?, Boolean, Bitmap?, String?) -> Unit> =
        mutableListOf()

    /* ----------------------------------------------------------
    *  Callback Methods
    * ---------------------------------------------------------*/
    private var onPauseReasonAdded: (PauseAdEnum) -> Unit = {
        updateUnmutePrompt()
    }

    private var onPauseReasonRemoved: (PauseAdEnum) -> Unit = {
        updateUnmutePrompt()
    }

    /**
     * Do not reassign this lambda after construction. Init registers the instance held at that
     * moment, and unsubscribeCallbacks removes by the current reference.
     */
    var onAdPlaybackStarted: (InternalAudioAd) -> Unit = { audioAd ->
        hideUnmutePrompt()
        adPlaybackStarted = true
        when (bannerSize) {
            InternalBannerSize.MEDIUM_RECTANGLE -> {
                handleBanner(audioAd, bannerRectangle, rectangleFallbackDrawable)
            }

            InternalBannerSize.MOBILE_LEADERBOARD -> {
                handleBanner(audioAd, bannerLeaderBoard, leaderboardFallbackDrawable)
            }

            else -> {}
        }
    }

    /**
     * Overrides the bannerSize set in playAd with the ready ad's value. updateUnmutePrompt does
     * not read bannerSize, so the order of these two steps does not matter.
     */
    private var onAdReadyToPlay: (InternalAudioAd) -> Unit = { audioAd ->
        updateUnmutePrompt()
        bannerSize = audioAd.bannerSize.toInternal()
    }

    private var onAdResume: () -> Unit = {
        hideUnmutePrompt()
    }

    /* ----------------------------------------------------------
    *  Event Listeners Registration
    * ---------------------------------------------------------*/
    init {
        // These registrations rely on the callback properties above being initialized first.
        // Kotlin runs property initializers and init blocks in source order, so moving this block
        // above those declarations would register nulls.
        playbackManager.onAdResume.add(onAdResume)
        playbackManager.onAdPlaybackStarted.add(onAdPlaybackStarted)
        adPauseManager.onPauseReasonAdded.add(onPauseReasonAdded)
        adPauseManager.onPauseReasonRemoved.add(onPauseReasonRemoved)
        playbackManager.onAdReadyToPlay.add(onAdReadyToPlay)
    }

    /* ----------------------------------------------------------
    *  Public UI Methods
    * ---------------------------------------------------------*/

    /**
     * Initializes UI components based on the provided ad configuration.
     *
     * This method configures the appropriate UI elements based on the ad type.
     * - For `SkippableBannerAdConfiguration`, it initializes the skippable banner ad components.
     * - For `RewardedBannerAdConfiguration`, it initializes the rewarded banner ad components.
     */
    override fun initializeUiElements(context: Context, configuration: AdConfiguration?) {
        // Both containers are cleared so that initializeBanners leaves only the container for the
        // new configuration's size set. A configuration without a banner keeps neither.
        bannerLeaderBoard = null
        bannerRectangle = null

        clearAllViewElements()

        when (configuration) {
            is SkippableBannerAdConfiguration -> {
                initializeSkippableBannerUiElements(configuration)
            }

            is RewardedBannerAdConfiguration -> {
                initializeRewardedBannerUiElements(configuration)
            }
        }

        // Runs for every configuration, including null. In that case the info icon and report
        // button references become null.
        initializeReportAd(configuration?.reportAdConfiguration)
    }

    /**
     * Finalizes the ad playback process.
     *
     * This method resets ad-related variables and updates the UI to reflect the ad's completion
     * state. It prepares the UI for the next ad or default state.
     */
    fun onAdPlaybackCompleted() {
        // Set before bannerLoader.cleanup() so any load that is still pending sees the ad as
        // completed.
        adCompleted = true
        audioAd = null
        adUnitId = null
        adPlaybackStarted = false

        // Cleaning up the states.
        unmutePrompt?.visibility = View.GONE
        countdownText?.visibility = View.GONE
        adProgressBar?.visibility = View.GONE
        skipButton?.visibility = View.GONE
        muteButton?.visibility = View.GONE
        unmuteButton?.visibility = View.GONE
        bannerLeaderBoard?.visibility = View.GONE
        bannerRectangle?.visibility = View.GONE
        stopButton?.visibility = View.GONE

        // Hide the report elements.
        reportButton?.visibility = View.GONE
        infoIcon?.visibility = View.GONE

        bannerLoader.cleanup()
    }

    /**
     * Resets the UI state for the given ad and stores it.
     *
     * @param audioAd The ad to play.
     */
    fun playAd(audioAd: InternalAudioAd?) {
        // Runs before audioAd is replaced, so it acts on the views configured for the previous ad.
        resetStateForNewAd()
        this.audioAd = audioAd

        // A null ad yields NO_BANNER and a non-skippable state. onAdPlaybackStarted then loads no
        // banner.
        bannerSize = audioAd?.bannerSize?.toInternal() ?: InternalBannerSize.NO_BANNER
        skippable = audioAd?.isSkippable == true
    }

    /**
     * Prepares the UI for an ad.
     *
     * Initializes or cleans up UI elements based on the ad configuration.
     *
     * @param adConfiguration Configuration containing UI element references.
     * @param adUnitId A unique identifier for the ad unit.
     */
    fun prepareForAd(adConfiguration: AdConfiguration?, adUnitId: String) {
        // Any exception thrown while wiring views is recorded as code 600 instead of propagating.
        // adUnitId is assigned last, so it keeps its previous value if setup throws.
        try {
            // Reset before wiring the views, so a banner load started for this ad is not treated
            // as completed.
            adCompleted = false

            initializeUiElements(context, adConfiguration)
            setTurnUpVolumeClickListener()
            setSkipButtonClickListener()
            setMuteButtonClickListener()
            setUnmuteButtonClickListener()
            setStopButtonClickListener()
            this.adUnitId = adUnitId
        } catch (e: Exception) {
            amDebug.log("Failed to setup UI elements due to an invalid configuration.")
            errorHandler.recordError(
                UnknownError(600, "Failed to setup UI elements: ${e.message}"), audioAd?.id
            )
        }
    }

    /**
     * Sets the maximum value of the progress bar based on the given time in milliseconds.
     *
     * @param maxTimeMs The total time in milliseconds that represents the maximum value for the
     * progress bar. The value is divided by [milliSecondsDivisor].
     */
    fun setProgressBarMaxValue(maxTimeMs: Long) {
        // Integer division truncates. For example, 30000 ms / 60 = 500, and 59 ms gives a max of
        // 0.
        adProgressBar?.max = (maxTimeMs / milliSecondsDivisor).toInt()
    }

    /* ----------------------------------------------------------
    *  Button Visibility and State
    * ---------------------------------------------------------*/
    /* ---------------------------------------------
     * Mute Button Visibility
     * ----------------------------------------------*/
    /**
     * Shows the mute button and hides the unmute and skip buttons.
     */
    fun showMuteButton() {
        // The countdown and the three buttons are mutually exclusive. INVISIBLE keeps their layout
        // space so surrounding views do not shift.
        hideCountdownTimer()
        skipButton?.visibility = View.INVISIBLE
        unmuteButton?.visibility = View.INVISIBLE
        muteButton?.visibility = View.VISIBLE
    }

    /* ---------------------------------------------
     * Skip Button Visibility
     * ----------------------------------------------*/
    /**
     * Shows the skip button and hides the unmute and mute buttons.
     */
    fun showSkipButton() {
        hideCountdownTimer()
        unmuteButton?.visibility = View.INVISIBLE
        muteButton?.visibility = View.INVISIBLE
        skipButton?.visibility = View.VISIBLE
    }

    /* ---------------------------------------------
     * Unmute Button Visibility
     * ----------------------------------------------*/
    /**
     * Shows the unmute button and hides the mute and skip buttons.
     */
    fun showUnmuteButton() {
        hideCountdownTimer()
        skipButton?.visibility = View.INVISIBLE
        muteButton?.visibility = View.INVISIBLE
        unmuteButton?.visibility = View.VISIBLE
    }

    /**
     * Unsubscribes from playback and pause events, cleans up the banner loader and
     * clears all UI element references.
     */
    fun unsubscribeCallbacks() {
        // Removes the exact lambda instances that init added. Without this, the managers keep
        // calling into this instance and its views.
        playbackManager.onAdResume.remove(onAdResume)
        playbackManager.onAdPlaybackStarted.remove(onAdPlaybackStarted)
        adPauseManager.onPauseReasonAdded.remove(onPauseReasonAdded)
        adPauseManager.onPauseReasonRemoved.remove(onPauseReasonRemoved)
        playbackManager.onAdReadyToPlay.remove(onAdReadyToPlay)

        bannerLoader.cleanup()

        // Cleaning views
        skipButton = null
        muteButton = null
        unmuteButton = null
        raiseVolumeButton = null
        stopButton = null
        unmutePrompt = null
        countdownText = null
        adProgressBar = null

        infoIcon = null
        reportButton = null
        bannerLeaderBoard = null
        bannerRectangle = null

        // With audioAd null, the next initializeUiElements call clears the remaining view
        // references.
        audioAd = null
    }

    /**
     * Updates the countdown timer display with the remaining time.
     *
     * Ensures the countdown timer is visible and its text shows the remaining time.
     *
     * @param remainingTimeMs The remaining time.
     */
    fun updateCountdownFromTimer(remainingTimeMs: Long) {
        // The first update reveals the countdown, which also hides the skip, mute and unmute
        // buttons. The countdown and those buttons are never shown together by this path.
        if (countdownText?.visibility != View.VISIBLE) {
            showCountdownTimer()
        }

        // The raw millisecond count is shown with no formatting.
        countdownText?.text = remainingTimeMs.toString()
    }

    /**
     * Updates the progress bar based on the given progress percentage.
     *
     * @param progressPercent Progress as a percentage (0–100).
     */
    fun updateProgressFromTimer(progressPercent: Float) {
        // Without a progress bar there is nothing to update. For example, 37.5% of a max of 500
        // gives 187.5, truncated to 187.
        val maxProgress = adProgressBar?.max ?: return
        val progress = (progressPercent * maxProgress / 100).toInt()

        adProgressBar?.progress = progress
    }

    /* ----------------------------------------------------------
    *  Banner Setup
    * ---------------------------------------------------------*/
    private fun handleBanner(
        audioAd: InternalAudioAd,
        bannerView: ViewGroup?,
        fallbackDrawable: Int
    ) {
        bannerLoader.loadBanner(
            companionBanner = audioAd.creative.companionBanner,
            adUnitId = audioAd.adUnitId,
            bannerView = bannerView,
            fallbackDrawable = ContextCompat.getDrawable(context, fallbackDrawable),
            isAdCompleted = { adCompleted },
            onBannerLoaded = { result ->
                when (result) {
                    is BannerLoadResult.Success -> {
                        notifyBannerDisplayed(true, bannerView, audioAd, result.bitmap)
                        handleReportAdButtonsVisibility()
                    }

                    is BannerLoadResult.Fallback -> {
                        notifyBannerDisplayed(false, bannerView, audioAd, result.fallbackBitmap)
                        handleReportAdButtonsVisibility()
                    }

                    is BannerLoadResult.Failed -> {
                        amDebug.log("Banner loading failed: ${result.error}")
                        notifyBannerDisplayed(false, bannerView, audioAd, null)
                        handleReportAdButtonsVisibility()
                    }
                }
            }
        )
    }

    /**
     * Every banner result, including failure, resets the report flow to the info icon.
     */
    private fun handleReportAdButtonsVisibility() {
        // Show the info icon and hide the report button
        infoIcon?.let { toggleVisibility(it, true) }
        reportButton?.let { toggleVisibility(it, false) }
    }

    /* ----------------------------------------------------------
    *  UI Hiding/Showing
    * ---------------------------------------------------------*/

    /* ---------------------------------------------
     * Countdown Timer Invisibility
     * ----------------------------------------------*/
    /**
     * Hides the ad progress bar and countdown timer.
     */
    private fun hideCountdownTimer() {
        countdownText?.visibility = View.INVISIBLE
        adProgressBar?.visibility = View.INVISIBLE
    }

    /* ---------------------------------------------
     * Unmute Prompt Invisibility
     * ----------------------------------------------*/
    /**
     * Hides the mute prompt and stop button.
     *
     * Sets the visibility of the mute prompt and stop button to GONE.
     */
    private fun hideUnmutePrompt() {
        unmutePrompt?.visibility = View.GONE
        stopButton?.visibility = View.GONE
    }

    /* ----------------------------------------------------------
    *  UI Elements Initialization
    * ---------------------------------------------------------*/

    /**
     * Stores the banner container for the given banner size and hides both banner containers.
     *
     * @param bannerView Container used to display the banner.
     */
    private fun initializeBanners(bannerSize: InternalBannerSize, bannerView: ViewGroup) {
        // Any size other than MOBILE_LEADERBOARD is stored as the rectangle container.
        if (bannerSize == InternalBannerSize.MOBILE_LEADERBOARD) {
            bannerLeaderBoard = bannerView
        } else {
            bannerRectangle = bannerView
        }

        // The leaderboard is hidden with GONE, which frees its layout space. The rectangle below
        // uses INVISIBLE, which keeps its space reserved.
        bannerLeaderBoard?.let {
            it.isClickable = true
            it.visibility = View.GONE
        }

        bannerRectangle?.let {
            it.isClickable = true
            it.visibility = View.INVISIBLE
        }
    }

    /**
     * Report interactions are wired only when both views are present. With only one present, it is
     * stored but has no listener.
     */
    private fun initializeReportAd(reportAdConfiguration: ReportAdConfiguration?) {
        infoIcon = reportAdConfiguration?.infoIcon
        reportButton = reportAdConfiguration?.reportAdButton

        reportButton?.let { reportButton ->
            infoIcon?.let { infoIcon ->
                setupComponentInteractions(reportButton, infoIcon)
            }
        }
    }

    /**
     * Initializes UI components for Rewarded Audio Ads.
     *
     * This method stores the countdown text, progress bar, banner container, unmute prompt,
     * raise volume button and stop button from the configuration.
     *
     * The unmute prompt and stop button are hidden by default.
     *
     * @param rewardedAudioAdConfiguration Configuration containing rewarded audio ad UI elements.
     */
    private fun initializeRewardedBannerUiElements(rewardedAudioAdConfiguration: RewardedBannerAdConfiguration) {
        countdownText = rewardedAudioAdConfiguration.countdownConfiguration.countdownText

        initializeBanners(
            rewardedAudioAdConfiguration.bannerConfiguration.bannerSize.toInternal(),
            rewardedAudioAdConfiguration.bannerConfiguration.bannerContainer
        )

        adProgressBar = rewardedAudioAdConfiguration.countdownConfiguration.timerFill
        unmutePrompt = rewardedAudioAdConfiguration.unmutePrompt.unmutePrompt
        raiseVolumeButton = rewardedAudioAdConfiguration.unmutePrompt.raiseVolumeButton
        stopButton = rewardedAudioAdConfiguration.unmutePrompt.stopAdButton

        unmutePrompt?.visibility = View.GONE
        stopButton?.visibility = View.GONE
    }

    /**
     * Initializes UI components for Skippable Audio Ads.
     *
     * This method stores the countdown text, progress bar, banner container, skip button,
     * mute button and unmute button from the configuration.
     *
     * The unmute prompt, skip, mute and unmute buttons are hidden by default.
     *
     * @param skippableAudioAdConfiguration Configuration containing skippable audio ad UI elements.
     */
    private fun initializeSkippableBannerUiElements(skippableAudioAdConfiguration: SkippableBannerAdConfiguration) {
        countdownText = skippableAudioAdConfiguration.countdownConfiguration.countdownText

        initializeBanners(
            skippableAudioAdConfiguration.bannerConfiguration.bannerSize.toInternal(),
            skippableAudioAdConfiguration.bannerConfiguration.bannerContainer
        )

        adProgressBar = skippableAudioAdConfiguration.countdownConfiguration.timerFill
        skipButton = skippableAudioAdConfiguration.skipButton
        muteButton = skippableAudioAdConfiguration.muteButton
        unmuteButton = skippableAudioAdConfiguration.unmuteButton

        unmutePrompt?.visibility = View.GONE
        skipButton?.visibility = View.GONE
        muteButton?.visibility = View.GONE
        unmuteButton?.visibility = View.GONE
    }

    /* ----------------------------------------------------------
    *  Utility Methods
    * ---------------------------------------------------------*/
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun notifyBannerDisplayed(
        isContentLoaded: Boolean,
        bannerView: View?,
        audioAd: InternalAudioAd,
        bitmap: Bitmap? = null
    ) {
        // The positional order here is the contract with onBannerDisplayed listeners. Reordering
        // these views silently swaps them for every subscriber.
        onBannerDisplayed.forEach {
            it(
                isContentLoaded,
                bannerView,
                audioAd,
                skipButton,
                countdownText,
                adProgressBar,
                reportButton,
                infoIcon,
                muteButton,
                unmuteButton
            )
        }

        onBannerContentDisplayed.forEach {
            it(
                audioAd.adUnitId,
                audioAd.id,
                isContentLoaded,
                bitmap,
                audioAd.creative.companionBanner?.clickthroughUrl
            )
        }

        // The clickthrough URL is attached only when the real banner loaded. Fallback and failed
        // banners stay clickable but pass a null URL. The field adUnitId from prepareForAd is used
        // here, not audioAd.adUnitId.
        val bannerUrl = if (isContentLoaded) audioAd.creative.companionBanner?.clickthroughUrl else null
        setupBannerClickThrough(bannerView, bannerUrl, adUnitId)
    }

    private fun reportAd() {
        // Nothing opens unless both the ad id and the ad unit id are set. Both are null after
        // completion or before prepareForAd. replace() substitutes every occurrence of the
        // placeholder.
        audioAd?.id?.let { adId ->
            adUnitId?.let {
                val url = sessionRepository.getAdReportURL().replace(adIdPrefix, adId)
                URLUtils.openURL(context, url)
            }
        }
    }

    /**
     * Resets the state of UI elements for a new ad.
     * 
     * This includes:
     * - Hiding the skip, mute and unmute buttons, the report button and the info icon.
     * - Clearing any existing click listeners from the banner views.
     *
     * This is invoked by [playAd] to ensure a clean UI.
     */
    private fun resetStateForNewAd() {
        skipButton?.visibility = View.GONE
        muteButton?.visibility = View.GONE
        unmuteButton?.visibility = View.GONE
        reportButton?.visibility = View.GONE
        infoIcon?.visibility = View.GONE

        // Drops the previous ad's clickthrough so tapping the banner before the new banner loads
        // cannot open the old URL.
        bannerRectangle?.setOnClickListener(null)
        bannerLeaderBoard?.setOnClickListener(null)
    }

    /* ----------------------------------------------------------
    *  Button Click Listeners
    * ---------------------------------------------------------*/

    /**
     * Sets a click listener for the "Mute" button.
     *
     * Mutes the ad and shows the "Unmute" button.
     */
    private fun setMuteButtonClickListener() {
        // Listeners read fields when tapped, and prepareForAd reinstalls them for each
        // configuration.
        muteButton?.setOnClickListener {
            playbackManager.muteAd()
            showUnmuteButton()
        }
    }

    /**
     * Sets a click listener for the "Skip" button.
     *
     * Skips the ad.
     */
    private fun setSkipButtonClickListener() {
        skipButton?.setOnClickListener {
            playbackManager.skipAd()
        }
    }

    /**
     * Sets a click listener for the stop ad button.
     *
     * Cancels the ad.
     */
    private fun setStopButtonClickListener() {
        stopButton?.setOnClickListener {
            playbackManager.cancelAd()
        }
    }

    /**
     * Sets a click listener for the "Turn Up Volume" button.
     *
     * Raises the volume to the current ad's volume threshold via [VolumeService.setMinVolume].
     */
    private fun setTurnUpVolumeClickListener() {
        raiseVolumeButton?.setOnClickListener {
            // Tapping does nothing when no ad is stored.
            audioAd?.let {
                volumeService.setMinVolume(it.features.playback.volumeThreshold)
            }
        }
    }

    /**
     * Sets a click listener for the "Unmute" button.
     *
     * Unmutes the ad and shows the "Mute" button.
     */
    private fun setUnmuteButtonClickListener() {
        unmuteButton?.setOnClickListener {
            playbackManager.unmuteAd()
            showMuteButton()
        }
    }

    private fun setupBannerClickThrough(
        bannerView: View?,
        callToActionUrl: String?,
        adUnitId: String?,
    ) {
        bannerView?.setOnClickListener {
            clickthroughManager.clickThrough(context, callToActionUrl, adUnitId)
        }
    }

    /**
     * The two views alternate. Tapping the icon reveals the report button, and reporting restores
     * the icon.
     */
    private fun setupComponentInteractions(reportButton: Button, infoIcon: ImageView) {
        infoIcon.setOnClickListener {
            toggleVisibility(infoIcon, false)
            toggleVisibility(reportButton, true)
        }

        reportButton.setOnClickListener {
            reportAd()
            toggleVisibility(reportButton, false)
            toggleVisibility(infoIcon, true)
        }
    }

    /**
     * Shows the countdown timer and progress bar.
     *
     * Sets the visibility of countdown text and progress bar to VISIBLE and hides the skip,
     * mute and unmute buttons.
     */
    private fun showCountdownTimer() {
        countdownText?.visibility = View.VISIBLE
        adProgressBar?.visibility = View.VISIBLE

        skipButton?.visibility = View.GONE
        muteButton?.visibility = View.GONE
        unmuteButton?.visibility = View.GONE
    }

    /**
     * Shows the mute prompt and optionally the stop button.
     *
     * The stop button is only shown if playback has not started yet.
     */
    private fun showUnmutePrompt() {
        unmutePrompt?.visibility = View.VISIBLE

        // The stop button is offered only before playback starts. Once playback starts,
        // onAdPlaybackStarted hides both the prompt and the button.
        if (!adPlaybackStarted) {
            stopButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Toggles the visibility of a view between VISIBLE and GONE.
     *
     * @param view The view to change visibility for.
     * @param show If true, the view will be shown; if false, it will be hidden.
     */
    private fun toggleVisibility(view: View, show: Boolean) {
        // GONE removes the view from layout, unlike the INVISIBLE used by the button toggles.
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Updates the prompt for unmuting ads.
     *
     * Shows the unmute prompt when a non-standard ad is loaded and the phone volume was lowered;
     * hides it otherwise.
     */
    private fun updateUnmutePrompt() {
        // Checks run in priority order: no ad, standard ad, then lowered phone volume. This reads
        // playbackManager.audioAd, not this class's stored ad.
        if (playbackManager.audioAd == null) {
            hideUnmutePrompt()

            return
        }

        if (playbackManager.audioAd?.isStandard == true) {
            hideUnmutePrompt()

            return
        }

        if (adPauseManager.hasPauseReason(PauseAdEnum.PhoneVolumeLowered)) {
            showUnmutePrompt()

            return
        }

        hideUnmutePrompt()
    }

    /* ----------------------------------------------------------
    *  Cleanup
    * ---------------------------------------------------------*/

    /**
     * Clears the UI element references when no ad is set, ensuring they are reinitialized later.
     */
    private fun clearAllViewElements() {
        // Clears references only when no ad is stored. While an ad is set, views from the previous
        // configuration survive unless the new configuration overwrites them.
        if (audioAd == null) {
            skipButton = null
            muteButton = null
            unmuteButton = null
            raiseVolumeButton = null
            stopButton = null
            unmutePrompt = null

            countdownText = null
            adProgressBar = null
        }
    }

    /* ----------------------------------------------------------
     * WebView Client
     * ----------------------------------------------------------*/
    class CustomWebViewClient(
        val clickthroughManager: ClickthroughManager,
        val context: Context,
        val adUnitId: String?,
    ) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Runs after every page that finishes loading in this WebView.
            view?.loadUrl("javascript:document.body.style.setProperty('content-security-policy', \"default-src 'self' 'unsafe-inline'\");")
        }

        /**
         * Always returns true, so the WebView never navigates by itself. Every requested URL goes
         * to clickthroughManager instead. A null request still blocks navigation.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url?.toString()?.let { url ->
                this.clickthroughManager.clickThrough(
                    this.context,
                    url,
                    adUnitId,
                )
            }

            return true
        }
    }
}
