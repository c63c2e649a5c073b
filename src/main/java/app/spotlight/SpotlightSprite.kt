/*
 * Black rectangle drawn through the spotlight shader, so it dims whatever lies beneath except
 * around the given spots.
 */
package app.spotlight

import org.andengine.util.color.Color as Color2
import org.andengine.entity.primitive.Rectangle as BaseRectangle
import org.andengine.opengl.vbo.VertexBufferObjectManager

class SpotlightSprite(x: Float, y: Float, width: Float, height: Float, vboManager: VertexBufferObjectManager, vararg focusSpots: Spot) : BaseRectangle(x, y, width, height, vboManager) {
    companion object {
        /**
         * Passed as u_dim, the shade's alpha away from any spot.
         */
        private const val DEFAULT_DIM_TRANSPARENCY = 0.6f
    }

    init {
        this.shaderProgram = SpotlightShaderProgram(height, DEFAULT_DIM_TRANSPARENCY, *focusSpots)
        this.color = Color2(0.0f, 0.0f, 0.0f)
    }
}
