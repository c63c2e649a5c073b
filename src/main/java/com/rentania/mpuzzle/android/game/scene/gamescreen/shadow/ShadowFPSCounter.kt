package com.rentania.mpuzzle.android.game.scene.gamescreen.shadow

import fps.FpsCounter
import logging.Logger

class ShadowFPSCounter(private val shadowProvider: ShadowProvider) : FpsCounter() {

    companion object {
        private const val MINIMUM_EXCEPT_FPS = 45f
    }

    override fun onFpsUpdate(fps: Float) {
        // One reading below 45 turns shadows off; nothing in this class ever turns them back on.
        if (fps < MINIMUM_EXCEPT_FPS) {
            Logger.tag("ShadowFPSCounter").d("Low FPS $fps - switch off shadows")
            shadowProvider.isShadowEnabled = false
        } else {
            Logger.tag("ShadowFPSCounter").d("High FPS $fps")
        }
    }
}
