/*
 * Decides on shadows by watching frame rate. After a start request it waits five seconds, then
 * registers a ShadowFPSCounter on the game screen's update loop. Stopping cancels the wait and
 * unregisters the counter.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.shadow

import timber.log.Timber
import app.scene.GameScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShadowFPSController(private val scope: CoroutineScope, private val gameArea: GameScreen) {

    private var shadowJob: Job? = null
    private var fpsCounter: ShadowFPSCounter? = null

    var isEnabled: Boolean = false

    fun startWithDelay() {
        // Ignored when disabled or when a job already exists. The job is not cleared after it
        // finishes, so a repeat call does nothing until stop().
        if (!isEnabled || shadowJob != null) return
        shadowJob = scope.launch {
            Timber.tag("ShadowFPSCounter").d("Start with delay")
            // Waits five seconds, given in milliseconds, before frame rate is measured.
            delay(5000)
            enableFpsCounter()
        }
    }

    fun stop() {
        Timber.tag("ShadowFPSCounter").d("Stop")
        shadowJob?.cancel()
        shadowJob = null
        disableFpsCounter()
    }

    private fun disableFpsCounter() {
        fpsCounter?.let {
            gameArea.unregisterUpdateHandler(it)
            fpsCounter = null
            Timber.tag("ShadowFPSCounter").d("Disable shadow FPS counter")
        }
    }

    private fun enableFpsCounter() {
        if (fpsCounter == null) {
            val counter = ShadowFPSCounter(gameArea.shadowProvider)
            fpsCounter = counter
            gameArea.registerUpdateHandler(counter)
            Timber.tag("ShadowFPSCounter").d("Enable shadow FPS counter")
        }
    }
}
