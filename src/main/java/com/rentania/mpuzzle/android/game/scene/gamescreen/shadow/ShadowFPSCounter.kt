/*
 * Reacts to frame-rate reports by switching shadows off through the given provider when the rate
 * drops below 45. It never switches them back on.
 */
package com.rentania.mpuzzle.android.game.scene.gamescreen.shadow

import fps.FpsCounter
import timber.log.Timber

class ShadowFPSCounter(private val shadowProvider: ShadowProvider) : FpsCounter() {

    companion object {
        private const val MINIMUM_EXCEPT_FPS = 45f
    }

    override fun onFpsUpdate(fps: Float) {
        if (fps < MINIMUM_EXCEPT_FPS) {
            Timber.tag("ShadowFPSCounter").d("Low FPS $fps - switch off shadows")
            shadowProvider.isShadowEnabled = false
        } else {
            Timber.tag("ShadowFPSCounter").d("High FPS $fps")
        }
    }
}
