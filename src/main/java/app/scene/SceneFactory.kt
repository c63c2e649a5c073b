package app.scene

import app.spotlight.Spot
import app.spotlight.SpotlightSprite
import kotlin.math.max
import kotlin.math.min
import org.andengine.engine.Engine
import org.andengine.util.color.Color

object SceneFactory{
    // Each color channel is multiplied by the brightness and clamped to [0, 1]; alpha is kept.
    fun applyBrightness(color: Color, brightness: Float): Color =
        Color(max(0f, min(color.red * brightness, 1f)), max(0f, min(color.green * brightness, 1f)), max(0f, min(color.blue * brightness, 1f)), color.alpha)
    /**
     * Spans the full game screen, starting at the origin.
     */
    fun createFocusEntity(gameArea: GameScreen, engine: Engine, vararg spots: Spot) =
        SpotlightSprite(0f, 0f, gameArea.widthScreen, gameArea.heightScreen, engine.vertexBufferObjectManager, *spots)
}
