/*
 * Decides whether the current ad should be paused by comparing the music-stream volume, as a
 * fraction of its maximum, against a per-ad threshold, and adds or removes the PhoneVolumeLowered
 * pause reason to match. It also requests and gives up transient audio focus around ad playback,
 * and tracks whether wired headphones are attached. Pause-manager and playback-manager callbacks
 * registered in init drive focus changes. setAd stores the ad and its threshold, rereads the
 * volume and, on first use, registers a settings observer, a focus listener and a device callback.
 * onChange rereads the volume on each settings change, and unsubscribeCallbacks undoes the
 * registrations so a later setAd registers them again.
 */
package com.evtavio.sdk.managers

import android.content.Context
import android.database.ContentObserver
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Handler
import android.provider.Settings
import com.evtavio.sdk.data.enums.PauseAdEnum
import com.evtavio.sdk.data.models.InternalAudioAd
import com.evtavio.sdk.interfaces.managers.IAdPauseManager
import com.evtavio.sdk.interfaces.managers.IDeviceManager
import com.evtavio.sdk.interfaces.managers.IPlaybackManager
import com.evtavio.sdk.interfaces.utility.IAMDebug
import com.evtavio.sdk.interfaces.utility.IAudioFocusRequestBuilder
import com.evtavio.sdk.services.exceptionhandler.ErrorHandler
import com.evtavio.sdk.services.exceptionhandler.UnknownError
import com.evtavio.sdk.utility.AudioFocusHandlerFactory
import com.evtavio.sdk.utility.IAudioFocusHandler

// Manages changes in configuration of the devices audio output.
// Used to pause an ad if the volume is changed beyond certain thresholds.
internal class DeviceManager(
    private val context: Context,
    private val handler: Handler,
    private val amDebug: IAMDebug,
    private val audioFocusRequestBuilder: IAudioFocusRequestBuilder,
    private val playbackManager: IPlaybackManager,
    private var pauseManager: IAdPauseManager,
    private val evtavioSettings: EvtavioSettings,
    private val errorHandler: ErrorHandler
) : ContentObserver(handler), IDeviceManager {
    companion object {
        /**
         * Shared by every instance and written only by the device callback below. Only wired
         * headphones and headsets set or clear it, so other output devices leave it unchanged.
         */
        var isHeadphonesConnected: Boolean = false
    }

    private var audioAd: InternalAudioAd? = null
    private var audioDeviceCallback: AudioDeviceCallback? = null
    private var audioFocusHandler: IAudioFocusHandler? = null
    private var audioManager: AudioManager? = null
    private var changeListener: AudioManager.OnAudioFocusChangeListener? = null
    /**
     * Set only when a focus request returns GRANTED and cleared only when an abandon returns
     * GRANTED or a request throws. abandonAudioFocus does nothing while it is false.
     */
    private var hasAudioFocus = false
    private var maxVolume: Int = 0
    /**
     * Fraction of maximum volume, taken from the current ad, or 0 when the ad or its setting is
     * absent. At 0 every volume counts as at or above it, so the volume pause is never added.
     */
    private var volumeThresholdForCurrentAd: Float = 0.0f
    private var isInitialised = false
    /**
     * True from playback start until releaseAudioFocusForAds; gates the focus-loss handling and
     * the background-mode exception in abandonAudioFocus.
     */
    private var isAdSequencePlaying = false

    /**
     * Every listener here receives the volume fraction each time it is reread.
     */
    override var onCurrentVolumeUpdated: List<((Float) -> Unit)> = mutableListOf()

    /**
     * These lambdas are stored in fields so that unsubscribeCallbacks can remove the same
     * references it added in init. They are declared above init because Kotlin runs initializers
     * in order, and init would otherwise add uninitialised values.
     */
    private var onAdPlaybackStarted: (InternalAudioAd) -> Unit = {
        isAdSequencePlaying = true
        requestAudioFocusForAds()
    }
    private var onAdPauseReasonRemoved: (PauseAdEnum) -> Unit = {
        if (it == PauseAdEnum.AppInBackground) {
            // Coming back to the foreground rereads the volume, since in background mode onChange
            // skips volume updates.
            updateVolumeParameters()
        }
        if (it == PauseAdEnum.PauseMethodCalled && evtavioSettings.backgroundModeEnabled) {
            // Focus is requested again when a pause-method pause clears in background mode, or
            // when returning to the foreground during an ad sequence.
            requestAudioFocus(changeListener)
        } else if (isAdSequencePlaying && it == PauseAdEnum.AppInBackground) {
            requestAudioFocus(changeListener)
        }
    }
    private var onAdPauseReasonAdded: (PauseAdEnum) -> Unit = {
        // Only the app leaving the foreground should release audio focus here.
        if (it == PauseAdEnum.AppInBackground && isAdSequencePlaying && hasAudioFocus) {
            abandonAudioFocus(changeListener)
        }
    }

    init {
        pauseManager.onPauseReasonRemoved.add(onAdPauseReasonRemoved)
        pauseManager.onPauseReasonAdded.add(onAdPauseReasonAdded)
        playbackManager.onAdPlaybackStarted.add(onAdPlaybackStarted)
        getVolume()
    }

    private fun getCurrentVolumeAndUpdateCallbacks(): Float {
        return try {
            val currentVolume = getVolume()
            // map is used only to call each listener in turn; the resulting list is discarded.
            onCurrentVolumeUpdated.map { function -> function(currentVolume) }
            currentVolume
        } catch (e: Exception) {
            errorHandler.recordError(UnknownError(message = "DeviceManager: error occurred while detecting ad and volume state: ${e.message}"), audioAd?.id)
            amDebug.log("An error occurred while detecting ad and volume state: ${e.message}")
            // On failure the volume reads as 0, which is below any positive threshold and can
            // therefore add the volume pause.
            0f
        }
    }

    private fun getDeviceVolume(): Int {
        return try {
            // Falls back to 1 when no AudioManager exists yet or the call throws.
            audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 1
        } catch (e: Exception) {
            errorHandler.recordError(UnknownError(message = "DeviceManager: error occurred while getting device volume: ${e.message}"), audioAd?.id)
            amDebug.log("Failed to get device volume: ${e.message}")
            1
        }
    }

    private fun getMaxVolume(): Int {
        return try {
            // Falls back to the value cached in startObservingVolumeChanges, which stays 0 until
            // that method has run.
            audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: maxVolume
        } catch (e: Exception) {
            errorHandler.recordError(UnknownError(message = "DeviceManager: error occurred while getting device max volume: ${e.message}"), audioAd?.id)
            amDebug.log("Failed to get volume: ${e.message}")
            maxVolume
        }
    }

    private fun getVolume(): Float {
        return try {
            // Float division of the current level by the maximum, e.g. level 6 of maximum 15 gives
            // 0.4, which pauses an ad whose threshold is 0.5.
            getDeviceVolume().toFloat() / getMaxVolume()
        } catch (e: Exception) {
            errorHandler.recordError(UnknownError(message = "DeviceManager: error occurred while getting device volume: ${e.message}"), audioAd?.id)
            amDebug.log("Failed to get volume: ${e.message}")
            1f
        }
    }

    private fun handleInitialVolumeCheck(currentVolume: Float) {
        if (isVolumeAboveThreshold(currentVolume)) {
            // Used when volume changes are not processed: a sufficient volume can lift an existing
            // volume pause, but this path never adds one.
            pauseManager.removePauseReason(PauseAdEnum.PhoneVolumeLowered)
        }
    }

    private fun handleVolumeThresholdLogic(currentVolume: Float) {
        // Below the threshold adds the volume pause, and at or above it removes the pause, so the
        // pause state follows each reading.
        if (isVolumeBelowThreshold(currentVolume)) {
            pauseManager.addPauseReason(PauseAdEnum.PhoneVolumeLowered)
        } else if (wasVolumeRestoredAboveThreshold(currentVolume)) {
            pauseManager.removePauseReason(PauseAdEnum.PhoneVolumeLowered)
        }
    }

    private fun initializeAudioManagerIfNeeded() {
        try {
            if (audioManager == null) {
                audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                if (audioFocusHandler == null) {
                    // The focus handler is built only together with a newly obtained AudioManager.
                    audioFocusHandler = AudioFocusHandlerFactory.createHandler(audioManager!!, audioFocusRequestBuilder)
                }
            }
        } catch (e: Exception) {
            errorHandler.recordError(UnknownError(message = "DeviceManager: error occurred while trying to get system-level service AUDIO_SERVICE: ${e.message}"), audioAd?.id)
            amDebug.log("error while trying to get system-level service AUDIO_SERVICE: ${e.message}")
        }
    }

    private fun isVolumeAboveThreshold(currentVolume: Float): Boolean {
        return currentVolume >= volumeThresholdForCurrentAd
    }

    private fun isVolumeBelowThreshold(currentVolume: Float): Boolean {
        return currentVolume < volumeThresholdForCurrentAd
    }

    private fun requestAudioFocusForAds() {
        if (changeListener != null) {
            requestAudioFocus(changeListener!!)
        } else {
            amDebug.log("Change listener is null.")
        }
    }

    private fun setupAudioDeviceCallback() {
        try {
            // Tracks whether headphones are attached to the device.
            audioDeviceCallback = object : AudioDeviceCallback() {
                override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
                    // any matches if at least one reported device is wired headphones or a wired
                    // headset.
                    if (addedDevices.any { it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET }) {
                        isHeadphonesConnected = true
                    }
                }

                override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
                    if (removedDevices.any { it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET }) {
                        isHeadphonesConnected = false
                    }
                }
            }
        } catch (e: Exception) {
            errorHandler.recordError(UnknownError(message = "DeviceManager: error occurred while setting up audio device callback: ${e.message}"), audioAd?.id)
            amDebug.log("Failed to find an audio device: ${e.message}")
        }
    }

    private fun shouldProcessVolumeChanges(): Boolean {
        // Volume can pause an ad only with background mode off and an ad that is skippable or
        // rewarded. Every other case goes through handleInitialVolumeCheck.
        return !evtavioSettings.backgroundModeEnabled &&
                (audioAd?.isSkippable == true || audioAd?.isRewarded == true)
    }

    // Observes the current volume of the devices audio output.
    private fun startObservingVolumeChanges() {
        // Runs the setup once. Each early return below leaves isInitialised false, so the next
        // setAd tries again.
        if (isInitialised) return

        try {
            // Initialize managers
            if (audioManager == null) {
                audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                audioFocusHandler = AudioFocusHandlerFactory.createHandler(audioManager!!, audioFocusRequestBuilder)
            }
        } catch (e: Exception) {
            errorHandler.recordError(UnknownError(message = "DeviceManager: error occurred while initializing audio manager: ${e.message}"), audioAd?.id)

            amDebug.log("An error occurred while initializing audio manager: ${e.message}")
            // Without an AudioManager, none of the observer, listener or device callback is
            // registered.
            return
        }

        // Setup content observer for volume changes
        context.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            this
        )
        // Cached so getMaxVolume still has a value when a later query fails.
        maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 1

        // Setup audio focus change listener
        changeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            onAudioFocusChange(focusChange)
        }

        // Setup device connection callback
        try {
            setupAudioDeviceCallback()
            audioManager?.registerAudioDeviceCallback(audioDeviceCallback, null)
        } catch (e: Exception) {
            errorHandler.recordError(UnknownError(message = "DeviceManager: Failed to register device callback: ${e.message}"), audioAd?.id)
            amDebug.log("Failed to register device callback: ${e.message}")
            return
        }
        // Reached only after the device callback registers without throwing.
        isInitialised = true
    }

    private fun updatePauseStateBasedOnVolume(currentVolume: Float) {
        if (shouldProcessVolumeChanges()) {
            handleVolumeThresholdLogic(currentVolume)
        } else {
            handleInitialVolumeCheck(currentVolume)
        }
    }

    private fun wasVolumeRestoredAboveThreshold(currentVolume: Float): Boolean {
        return currentVolume >= volumeThresholdForCurrentAd
    }

    override fun abandonAudioFocus(changeListener: AudioManager.OnAudioFocusChangeListener?) {
        try {
            // In background mode focus is not given up while an ad sequence plays, so audio keeps
            // focus while the app is backgrounded.
            if ((evtavioSettings.backgroundModeEnabled && isAdSequencePlaying) || !hasAudioFocus) {
                return
            }

            if (changeListener == null) {
                amDebug.log("Cannot abandon audio focus: changeListener is null")
                return
            }

            if (audioFocusHandler == null) {
                amDebug.log("Cannot abandon audio focus: audioFocusHandler is null")
                return
            }

            // A missing handler counts as a failed abandon, which leaves hasAudioFocus true.
            val result = audioFocusHandler?.abandonAudioFocus(changeListener) ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED

            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                hasAudioFocus = false
            } else {
                amDebug.log("Failed to abandon audio focus, result: $result")
            }
        } catch (e: Exception) {
            errorHandler.recordError(UnknownError(message = "DeviceManager: error occurred while abandoning audio focus: ${e.message}"), audioAd?.id)
            amDebug.log("Failed to abandon audio focus: ${e.message ?: "Unknown error"}")
        }
    }

    fun onApplicationFocusRestored() {
        updateVolumeParameters()
    }

    override fun onAudioFocusChange(focusChange: Int) {
        if (evtavioSettings.backgroundModeEnabled) {
            // Handled only in background mode and posted to the handler, so pause-reason changes
            // happen on that handler's thread. Focus changes other than gain, loss and transient
            // loss are ignored.
            handler.post {
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        if (isAdSequencePlaying) {
                            // Regaining focus mid-sequence resumes the ad by clearing the same
                            // reason that focus loss adds below.
                            pauseManager.removePauseReason(PauseAdEnum.PauseMethodCalled)
                        }
                    }
                    AudioManager.AUDIOFOCUS_LOSS,
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        if (isAdSequencePlaying) {
                            pauseManager.addPauseReason(PauseAdEnum.PauseMethodCalled)
                        }
                    }
                }
            }
        }
    }

    // Callback function when any change is made to the devices output.
    override fun onChange(selfChange: Boolean) {
        // The uri-less overload fires for any settings change, so the volume is reread rather than
        // inferred from the change.
        super.onChange(selfChange)

        // Process volume changes only when background mode is disabled.
        if (!evtavioSettings.backgroundModeEnabled) {
            updateVolumeParameters()
        }
    }

    fun releaseAudioFocusForAds() {
        // Cleared before abandoning so the background-mode check in abandonAudioFocus doesn't keep
        // focus for a finished sequence.
        isAdSequencePlaying = false
        abandonAudioFocus(changeListener)
    }

    override fun requestAudioFocus(changeListener: AudioManager.OnAudioFocusChangeListener?) {
        try {
            if (changeListener == null) {
                amDebug.log("Cannot request audio focus: changeListener is null")
                return
            }

            // Builds the AudioManager and focus handler on demand, so a request can succeed even
            // before startObservingVolumeChanges has run.
            if (audioFocusHandler == null) {
                if (audioManager == null) {
                    audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                }
                audioFocusHandler = AudioFocusHandlerFactory.createHandler(audioManager!!, audioFocusRequestBuilder)
            }

            val result = audioFocusHandler?.requestAudioFocus(
                changeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            ) ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED

            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                hasAudioFocus = true
            } else {
                amDebug.log("Failed to request audio focus, result: $result")
            }
        } catch (e: Exception) {
            errorHandler.recordError(UnknownError(message = "DeviceManager: error occurred while requesting audio focus: ${e.message}"), audioAd?.id)
            amDebug.log("Failed to set audio focus: ${e.message ?: "Unknown error"}")
            // A thrown request always leaves the manager recorded as not holding focus.
            hasAudioFocus = false
        }
    }

    fun setAd(ad: InternalAudioAd?) {
        audioAd = ad
        // The threshold is stored before the volume is reread so the comparison uses the new ad's
        // value. A null ad resets it to 0.
        volumeThresholdForCurrentAd = ad?.features?.playback?.volumeThreshold ?: 0f
        updateVolumeParameters()
        // After the first successful setup, later calls only refresh the volume state.
        startObservingVolumeChanges()
    }

    fun unsubscribeCallbacks() {
        pauseManager.onPauseReasonRemoved.remove(onAdPauseReasonRemoved)
        pauseManager.onPauseReasonAdded.remove(onAdPauseReasonAdded)
        playbackManager.onAdPlaybackStarted.remove(onAdPlaybackStarted)
        try {
            context.contentResolver.unregisterContentObserver(this)
            if (audioDeviceCallback != null) {
                audioManager?.unregisterAudioDeviceCallback(audioDeviceCallback!!)
            }
        } catch (e: Exception) {
            // Unregistering failures are only logged here, not sent to the error handler.
            amDebug.log("DeviceManager: error unregistering observers: ${e.message}")
        }
        // Resetting this lets the next setAd register the observer, listener and device callback
        // again.
        isInitialised = false
    }

    override fun updateVolumeParameters() {
        // Ensures an AudioManager exists before reading so the fallback values are used only when
        // the system service can't be obtained.
        initializeAudioManagerIfNeeded()
        updatePauseStateBasedOnVolume(getCurrentVolumeAndUpdateCallbacks())
    }
}
