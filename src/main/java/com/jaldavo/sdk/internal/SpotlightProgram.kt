/*
 * Builds a GL ES 2.0 shader program that fills geometry with its vertex color, scales alpha by a
 * dim factor and lowers that alpha near each spot. The vertex shader transforms positions by the
 * model-view-projection matrix and forwards the color. The fragment shader adds up a falloff value
 * for each spot and turns the sum into an alpha multiplier. Attribute names are bound before the
 * base h runs, uniforms are uploaded in a, and attribute 3 is switched off in a and back on in m.
 */
package com.jaldavo.sdk.internal

import android.opengl.GLES20
import org.andengine.opengl.shader.exception.ShaderProgramLinkException
import org.andengine.opengl.util.GLState

/**
 * Shader program that draws a dim layer, made more transparent around each [Spot].
 */
internal class SpotlightProgram constructor(
    private val height: Float,
    private val dim: Float,
    vararg spots: Spot,
) : I74(
    VERTEXSHADER,
    FRAGMENTSHADER
) {
    /**
     * Holds the spots that every call to a uploads.
     */
    private val spots: Array<out Spot> = spots

    private fun setUniformInt(uniformName: String, value: Int) =
        GLES20.glUniform1i(d(uniformName), value)

    override fun a(pGLState: GLState, pVertexBufferObjectAttributes: VertexAttributes) {
        // Attribute 3 is not used here; it is disabled while bound and enabled again on unbind.
        GLES20.glDisableVertexAttribArray(3)
        super.a(pGLState, pVertexBufferObjectAttributes)
        l("u_modelViewProjectionMatrix", pGLState.s())
        j("u_dim", dim)
        // Tells the fragment shader loop how many entries of the spots array to read.
        setUniformInt("u_spotsAmount", spots.size)
        spots.forEachIndexed { index, spot ->
            k("spots[${index}].position", spot.x, height - spot.y)
            j("spots[${index}].radius", spot.radius)
            j("spots[${index}].edge", spot.edge)
        }
    }

    /**
     * glBindAttribLocation takes effect only when the program is next linked, so a_position is
     * bound to 0 and a_color to 1 before the base call.
     */
    @Throws(ShaderProgramLinkException::class)
    override fun h(pGLState: GLState) {
        GLES20.glBindAttribLocation(
            c,
            0,
            "a_position"
        )

        GLES20.glBindAttribLocation(
            c,
            1,
            "a_color"
        )

        super.h(pGLState)
    }

    override fun m(pGLState: GLState) {
        GLES20.glEnableVertexAttribArray(3)
        super.m(pGLState)
    }

    companion object {

        /**
         * Sets the size of the spots uniform array declared in the fragment shader.
         */
        private const val SPOTS_AMOUNT: Int = 2

        /**
         * Each vertex is multiplied by u_modelViewProjectionMatrix, and a_color is passed on as
         * v_color.
         */
        private val VERTEXSHADER: String =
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
         * Each spot adds smoothstep(1.0, edge, distance / radius) to a sum, and the alpha becomes
         * u_dim * v_color.a * (1 - smoothstep(0, 1, sum)); a sum of 0 leaves the alpha at u_dim *
         * v_color.a, and a sum of 1 or more gives alpha 0.
         */
        private val FRAGMENTSHADER: String =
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
            uniform Spot spots[$SPOTS_AMOUNT];
            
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
}
