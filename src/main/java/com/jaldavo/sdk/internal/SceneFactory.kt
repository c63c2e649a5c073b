/*
 * Stateless helpers. One scales a color's brightness, and the other builds a full-screen GameLayer
 * from a screen's size and the engine's buffer manager.
 */
package com.jaldavo.sdk.internal

import kotlin.math.max
import kotlin.math.min
import org.andengine.engine.Engine

object SceneFactory {

    fun adjustBrightness(color: ColorPalette, brightness: Float): ColorPalette {
        // Each RGB channel is multiplied and then clamped to 0..1, and alpha is kept. For example,
        // red 0.6 at brightness 2 gives 1.0.
        return ColorPalette(
            max(0f, min(color.red * brightness, 1f)),
            max(0f, min(color.green * brightness, 1f)),
            max(0f, min(color.blue * brightness, 1f)),
            color.alpha
        )
    }
    fun  createGameLayer(gameArea: PuzzleGameScreen, engine: Engine, vararg spots:Spot):GameLayer{
        // The layer sits at 0,0 and is sized rootWidth by rootHeight.
        return GameLayer(0f,0f,gameArea.rootWidth,gameArea.rootHeight,engine.vertexBufferObjectManager, *spots)
    }
}
