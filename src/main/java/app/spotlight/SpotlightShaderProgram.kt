/*
 * Shader program that shades a rectangle at a uniform dim and cuts soft-edged holes at each spot.
 * The vertex shader only transforms positions and passes colour through. The fragment shader sums
 * each spot's transparency from the pixel's distance to it, then scales alpha down. bind uploads
 * the matrix, dim and spot uniforms in window pixel coordinates. link fixes the attribute
 * locations before linking.
 */
package app.spotlight

import org.andengine.opengl.shader.ShaderProgram as DrawOptions
import android.opengl.GLES20
import org.andengine.opengl.shader.exception.ShaderProgramLinkException
import org.andengine.opengl.util.GLState
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes

class SpotlightShaderProgram(private val height: Float, private val dim: Float, private vararg val spots: Spot) : DrawOptions(VERTEX_SHADER, FRAGMENT_SHADER) {
    companion object {
        private const val VERTEX_SHADER =
                """
            uniform mat4 u_modelViewProjectionMatrix;
            attribute vec4 a_position;
            attribute vec4 a_color;
            varying vec4 v_color;
            void main() {
                gl_Position = u_modelViewProjectionMatrix * a_position;
                v_color = a_color;
            }
        """

        /**
         * Example: with radius 100 and edge 0.5, a pixel 50 away has ratio 0.5, so transparency is
         * 1 and alpha is 0. At 100 or more away, alpha is u_dim times the vertex alpha. Between
         * those distances the edge fades smoothly. Overlapping spots add up, and the outer
         * smoothstep keeps the sum within [0, 1].
         */
        private const val FRAGMENT_SHADER =
                """
            precision lowp float;
            varying vec4 v_color;
            uniform float u_dim;
            uniform int u_spotsAmount;
            struct Spot {
                vec2 position;
                float radius;
                float edge;
            };
            uniform Spot spots[2];
            
            //Степень прозначности в пределах [0.0, 1.0], чем ближе к фокусу тем больше число.
            float calcDimTransparency(Spot spot) {
                float distance = length(gl_FragCoord.xy - spot.position);
                float distanceRatio = distance / spot.radius;
                return smoothstep(1.0, spot.edge, distanceRatio);
            }
            
            void main() {
                float dimTransparency = 0.0;
                for(int spotIndex = 0; spotIndex < u_spotsAmount; spotIndex++) {
                    dimTransparency += calcDimTransparency(spots[spotIndex]);
                }
                float dimAlpha = 1.0 - smoothstep(0.0, 1.0, dimTransparency);
                gl_FragColor = vec4(v_color.rgb, u_dim * dimAlpha * v_color.a);
            }
        """
    }

    private fun setUniformInt(uniformName: String, parameter: Int) {
        GLES20.glUniform1i(getUniformLocation(uniformName), parameter)
    }

    override fun bind(pGLState: GLState, pVertexBufferObjectAttributes: VertexBufferObjectAttributes) {
        // attribute location 3 is not used by this shader
        GLES20.glDisableVertexAttribArray(3)

        super.bind(pGLState, pVertexBufferObjectAttributes)

        // Set after super.bind, so the program is in use when uniforms are written.
        setUniform("u_modelViewProjectionMatrix", pGLState.modelViewProjectionGLMatrix)
        setUniform("u_dim", dim)
        // Uses the integer setter because u_spotsAmount is declared as an int uniform.
        setUniformInt("u_spotsAmount", spots.size)
        spots.forEachIndexed { index, spot ->
            // gl_FragCoord has its origin at the bottom, so the y axis is flipped
            setUniform("spots[$index].position", spot.x, height - spot.y)
            setUniform("spots[$index].radius", spot.radius)
            setUniform("spots[$index].edge", spot.edge)
        }
    }

    @Throws(ShaderProgramLinkException::class)
    override fun link(pGLState: GLState) {
        // Locations 0 and 1 are bound before super.link because bindings only take effect at link
        // time.
        GLES20.glBindAttribLocation(programID, 0, "a_position")
        GLES20.glBindAttribLocation(programID, 1, "a_color")

        super.link(pGLState)
    }

    override fun unbind(pGLState: GLState) {
        GLES20.glEnableVertexAttribArray(3)

        super.unbind(pGLState)
    }
}
