/*
 * Adds a shadow FPS counter to the game screen five seconds after start when enabled, and removes
 * it on stop. startWithDelay keeps at most one pending job. stop cancels that job and detaches any
 * counter already added. setEnabled only affects later startWithDelay calls and does not stop a
 * running job.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

internal class ShadowFpsController(private val scope: CoroutineScope, private val gameArea: PuzzleGameScreen) {

    private var enabled = false
    private var shadowJob: Job? = null
    private var counter: ShadowFpsCounter? = null

    private fun disableCounter() {
        counter?.let {
            gameArea.removeShadowCounter(it)
            counter = null
            Logger.tag("ShadowFPSCounter").log("Disable shadow FPS counter")
        }
    }

    private fun enableCounter() {
        // The null check stops a second counter from being created and added while one is already
        // attached.
        if (counter == null) {
            counter = ShadowFpsCounter(gameArea.shadowProvider)
            counter?.let {
                gameArea.addShadowCounter(it)
                Logger.tag("ShadowFPSCounter").log("Enable shadow FPS counter")
            }
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun startWithDelay() {
        // A call made while a job exists is ignored. Once stop clears the job, a later call can
        // schedule the counter again.
        if (enabled && shadowJob == null) {
            shadowJob = scope.launch {
                    Logger.tag("ShadowFPSCounter").log("Start with delay")
                    delay(5000L)
                    enableCounter()
            }
        }
    }

    fun stop() {
        Logger.tag("ShadowFPSCounter").log("Stop")
        // Cancelling before the delay ends means no counter is created. disableCounter then finds
        // null and does nothing.
        shadowJob?.cancel()
        shadowJob = null
        disableCounter()
    }

}
