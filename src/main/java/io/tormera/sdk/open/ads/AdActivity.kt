/*
 * Hosts a fullscreen rewarded or interstitial ad. onCreate takes the ad's communication object
 * from the launching intent and fills the view model with its content, player and config, plus a
 * behaviour chosen by monetization manager type and ad format; it then starts the countdown,
 * player and Compose screen. Failures posted to the view model's showError are logged and finish
 * the activity. The system bar style follows the view model's isFullscreen flag and is reapplied
 * on resume, on focus change and on each emission while started. onDestroy turns the final state
 * into a tracking event, passes the resulting error to the behaviour's onClosed, unregisters the
 * communication and releases the view model.
 */
package io.tormera.sdk.open.ads

import core.AdFormat
import core.AdPlacement
import core.AdTheme
import core.AdType
import core.AdViewModel
import core.BehaviourContext
import core.CommunicationRegistry
import core.Countdown
import core.CustomInterstitialBehaviour
import core.CustomMonetizationManager
import core.CustomRewardedBehaviour
import core.FullscreenBehaviour
import core.Logger
import core.OnBackHandler
import core.PlayerListener
import core.ServiceLocator
import core.StandardInterstitialBehaviour
import core.StandardMonetizationManager
import core.StandardRewardedBehaviour
import core.TrackingEvent
import core.loggerTag

import android.os.Bundle
import android.view.WindowManager

import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.ui.geometry.Offset
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import io.tormera.sdk.BaseActivity
import io.tormera.sdk.ShowError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class AdActivity : BaseActivity() {

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes and holds
     * all ad state that the activity and onDestroy read.
     */
    val viewModel: AdViewModel by viewModels()

    /**
     * Registered with this activity in onCreate.
     */
    val onBackHandler = OnBackHandler()
    val logger = Logger(loggerTag(AdActivity::class.java))

    companion object {

        // Runs for every value posted to showError once onCreate has started observing it,
        // including a null error.
        fun handleShowError(activity: AdActivity, error: ShowError?) {
            activity.logger.error("onError - ${error?.type}")
            activity.finish()
        }

        // Checks the ad's size against the container. For a 400x800 container, a banner needs at
        // least 200 wide and 400 high. A fullscreen ad must lie within 100..300 wide and 200..600
        // high. A null placement always fails.
        fun isAdSizeValid(
            activity: AdActivity,
            adWidth: Float,
            adHeight: Float,
            containerWidth: Float,
            containerHeight: Float,
            type: AdPlacement?,
        ): Boolean {
            return when (type) {
                null -> {
                    false
                }

                AdPlacement.BANNER -> {
                    val size = Offset(containerWidth / 2, containerHeight / 2)
                    adWidth >= size.x && adHeight >= size.y
                }

                AdPlacement.FULLSCREEN -> {
                    val horizontalMin = containerWidth / 4
                    val horizontalMax = containerWidth * 3 / 4
                    val verticalMin = containerHeight / 4
                    val verticalMax = containerHeight * 3 / 4
                    adWidth in horizontalMin..horizontalMax && adHeight in verticalMin..verticalMax
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Observation starts before the intent lookup so that the error posted in the catch below
        // still finishes the activity.
        viewModel.showError.observe(this) {
            handleShowError(this, it)
        }

        val communication = try {
            CommunicationRegistry.fromIntent(intent)
        } catch (e: IllegalStateException) {
            // Returning here leaves viewModel.communication null, which onDestroy treats as a
            // forced system close.
            viewModel.showError.p(ShowError(ShowError.Type.FORCE_CLOSED_BY_SYSTEM))
            return
        }

        viewModel.communication = communication
        viewModel.adContent = communication.adInfo.content
        viewModel.adPlayer = communication.adInfo.player
        // Closing is allowed when the remote settings are absent.
        viewModel.isCloseEnabled = communication.remoteConfig.settings?.isCloseEnabled ?: true

        val format = communication.adInfo.format
        // Only rewarded and interstitial formats are accepted; any other format throws out of
        // onCreate.
        val adType = when (format) {
            AdFormat.REWARDED -> AdType.REWARDED
            AdFormat.INTERSTITIAL -> AdType.INTERSTITIAL
            else -> throw IllegalArgumentException("Unsupported ad type: $format")
        }

        val behaviourContext = BehaviourContext(
            communication.environment,
            communication.adSession,
            communication.storage,
            communication.remoteConfig,
            communication.adInfo,
            Dispatchers.b(),
            Dispatchers.c(),
        )

        // The monetization manager decides which behaviour drives the fullscreen ad
        val behaviour: FullscreenBehaviour = when (val manager = communication.monetizationManager) {
            is StandardMonetizationManager -> when (adType) {
                // Each manager type pairs with one behaviour per ad type, four combinations in
                // all; any other manager type throws.
                AdType.REWARDED -> StandardRewardedBehaviour(
                    manager, behaviourContext, Logger(loggerTag(StandardRewardedBehaviour::class.java))
                )

                AdType.INTERSTITIAL -> StandardInterstitialBehaviour(
                    manager, behaviourContext, Logger(loggerTag(StandardInterstitialBehaviour::class.java))
                )
            }

            is CustomMonetizationManager -> when (adType) {
                AdType.REWARDED -> CustomRewardedBehaviour(
                    manager, behaviourContext, Logger(loggerTag(CustomRewardedBehaviour::class.java))
                )

                AdType.INTERSTITIAL -> CustomInterstitialBehaviour(
                    manager, behaviourContext, Logger(loggerTag(CustomInterstitialBehaviour::class.java))
                )
            }

            else -> throw IllegalStateException("Unknown monetization manager")
        }

        viewModel.fullscreenBehaviour = behaviour
        // The starting progress and the countdown length both come from the chosen behaviour, so
        // it must be stored first.
        viewModel.progress = behaviour.initialProgress()

        // Converts seconds to milliseconds, for example 15 s gives 15000 ms, which is kept as a
        // float for the UI and as a long for the Countdown.
        val durationMs = behaviour.durationSeconds() * 1000L
        viewModel.countdownDuration.value = durationMs.toFloat()
        viewModel.countdown = Countdown(durationMs, onFinish = { viewModel.onCountdownFinished() })
        viewModel.sessionSubscription = communication.adSession.addListener(PlayerListener(viewModel))
        viewModel.showSystemBars.value = communication.adSession.options.display.showSystemBars
        viewModel.start()
        viewModel.refresh()
        // Fullscreen is the inverse of the session's showSystemBars option.
        viewModel.isFullscreen.value = !viewModel.showSystemBars.value
        // The player is assumed present; a missing one throws here.
        viewModel.adPlayer!!.attach(viewModel, this)

        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so bar styling only runs
            // while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.isFullscreen.collect(FullscreenStateCollector(this@AdActivity))
            }
        }

        applySystemBarsStyle()

        onBackHandler.register(this)

        // Keeps the display awake for as long as the ad window is shown.
        window.run { addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }

        // An enabled callback here replaces the default back behaviour, leaving the decision to
        // the view model.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onBackPressed(this@AdActivity)
        }

        setContent {
            AdTheme {
                AdScreen(this@AdActivity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Starts from the last error posted, or null when the ad ran without one.
        var error = viewModel.showError.value

        if (viewModel.communication == null) {
            error = ShowError(ShowError.Type.FORCE_CLOSED_BY_SYSTEM)
        }

        // In this case the communication may be missing, so the report goes through the
        // application-wide event sender, and the method stops before any use of communication.
        if (error?.type == ShowError.Type.FORCE_CLOSED_BY_SYSTEM) {
            val eventSender = ServiceLocator.getInstance(applicationContext).eventSender
            val forcedError = error
            CoroutineScope(Dispatchers.b()).launch {
                eventSender.reportError(forcedError)
            }
            return
        }

        val communication = viewModel.communication!!
        val eventSender = communication.services.eventSender

        // Sends show_failed with the error details. Entries from segmentControl are added last, so
        // any matching keys, segment_control_state included, take their values from it.
        if (error != null) {
            val segmentControl = communication.adInfo.segmentControl
            eventSender.send(
                TrackingEvent(
                    "show_failed", mapOf(
                        "reason" to error.type.nameBeautified,
                        "detailed_reason" to error.message,
                        "segment_control_state" to null,
                    ) + (segmentControl?.toMap() ?: emptyMap())
                ), communication.adInfo
            )
            // From here onClosed receives the generic ERROR_WHILE_SHOWING type rather than the
            // original error type.
            error = ShowError(ShowError.Type.ERROR_WHILE_SHOWING)
        }

        // An ad closed before completion without an error counts as complete when
        // completeOnAppClose is true or absent. Otherwise it is reported as aborted, and the abort
        // becomes the error passed to onClosed.
        if (!viewModel.completed && error == null) {
            val details = communication.remoteConfig.settings
            val hasToReward = details?.completeOnAppClose ?: true
            if (hasToReward) {
                eventSender.send(
                    TrackingEvent(
                        "show_complete", mapOf(
                            "reason" to ShowError.Type.FORCE_CLOSED_BY_APPLICATION.nameBeautified,
                        )
                    ), communication.adInfo
                )
            } else {
                error = ShowError(ShowError.Type.FORCE_CLOSED_BY_APPLICATION)
                eventSender.send(
                    TrackingEvent(
                        "show_aborted", mapOf(
                            "reason" to error.type.nameBeautified,
                        )
                    ), communication.adInfo
                )
            }
        }

        viewModel.fullscreenBehaviour!!.onClosed(error)

        // Drops the registry entry by id so a later intent lookup cannot reuse this communication.
        CommunicationRegistry.communications.remove(communication.id)
        // Uses a standalone scope, since the activity's lifecycleScope is being cancelled during
        // destruction.
        CoroutineScope(viewModel.releaseContext).launch {
            viewModel.release()
        }
    }

    override fun onResume() {
        super.onResume()

        applySystemBarsStyle()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        applySystemBarsStyle()

        // Forwards the focus change to the view model on its focusContext, outside the activity's
        // lifecycle.
        CoroutineScope(viewModel.focusContext).launch {
            viewModel.onWindowFocusChanged(hasFocus)
        }
    }

    fun applySystemBarsStyle() {
        val isFullscreen = viewModel.isFullscreen.value
        // Does nothing while no window is attached.
        val window = this.window ?: return

        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // The inset types sent to the controller depend on isFullscreen.
        if (isFullscreen) {
            controller.e(WindowInsetsCompat.Type.h())
            controller.a(WindowInsetsCompat.Type.g())
        } else {
            controller.a(WindowInsetsCompat.Type.i())
        }

        controller.d(2)
    }

    private class FullscreenStateCollector(
        private val activity: AdActivity
    ) : FlowCollector<Boolean> {

        /**
         * Ignores the emitted value and reads the current isFullscreen value through
         * applySystemBarsStyle.
         */
        override suspend fun emit(value: Boolean) {
            activity.applySystemBarsStyle()
        }
    }
}
