/*
 * Provides one shared shader program that draws textured, vertex-coloured geometry, optionally
 * darkens it toward the edges, and scales it by a brightness factor. Drawing parameters live in
 * mutable companion fields that bind uploads each time the program is bound, so a change applies
 * from the next bind. bindAttributeLocations fixes the attribute slots and stores the uniform
 * locations that bind then relies on.
 */
package overlay.vignette

import android.opengl.GLES20
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes
import org.andengine.opengl.util.GLState
import org.andengine.opengl.shader.ShaderProgram as DrawOptions

/**
 * The constructor is private, so the instance is only obtained through getInstance. In the
 * fragment stage the vignette factor is 1 at a distance of 0.15 or less from the centre and 0 at
 * 0.99 or more. Mixing at 0.5 gives colour times (0.5 + 0.5 × factor), so the farthest pixels keep
 * half their colour.
 */
class VignetteShaderProgram private constructor() : DrawOptions(
        """uniform mat4 u_modelViewProjectionMatrix;
                attribute vec4 a_position;
                attribute vec4 a_color;
                attribute vec2 a_textureCoordinates;
                varying vec4 v_color;
                varying vec2 v_textureCoordinates;
                void main() {
                    v_color = a_color;
                    v_textureCoordinates = a_textureCoordinates;
                    gl_Position = u_modelViewProjectionMatrix * a_position;
                }""",
        """precision lowp float;
                uniform sampler2D u_texture_0;
                uniform vec2 u_resolution;
                uniform float u_brightness;
                uniform bool u_isWithVignette;
                varying lowp vec4 v_color;
                varying mediump vec2 v_textureCoordinates;
                void main() {
                    vec2 position = (v_textureCoordinates.xy / u_resolution.xy) - vec2(0.5);
                    float dist = length(position);
                    vec4 texColor = texture2D(u_texture_0, v_textureCoordinates);
                    if(u_isWithVignette) {
                        float vignette = smoothstep(0.99, 0.15, dist);
                        texColor.rgb = mix(texColor.rgb, texColor.rgb * vignette, 0.5);
                    }
                    vec4 fragColor = v_color * texColor;
                    fragColor.rgb *= u_brightness;
                    fragColor.rgb = min(fragColor.rgb, vec3(1.0));
                    gl_FragColor = fragColor;
                }"""
) {
    override fun bind(pGLState: GLState, pVertexBufferObjectAttributes: VertexBufferObjectAttributes) {
        super.bind(pGLState, pVertexBufferObjectAttributes)
        GLES20.glUniformMatrix4fv(uniformModelViewPositionMatrixLocation, 1, false, pGLState.modelViewProjectionGLMatrix, 0)
        GLES20.glUniform1i(uniformTexture0Location, 0)
        // resolution starts empty, so it needs at least two entries before the first bind, or
        // indexing it throws.
        GLES20.glUniform2f(uniformResolutionLocation, resolution[0], resolution[1])
        GLES20.glUniform1f(uniformBrightness, brightness.toFloat())
        // GLSL bool uniforms are set through glUniform1i with 1 or 0.
        GLES20.glUniform1i(uniformIsWithVignette, if (isWithVignette) 1 else 0)
    }

    override fun bindAttributeLocations(pGLState: GLState) {
        // Slots 0, 1 and 3 must match the locations the vertex buffer attributes use.
        GLES20.glBindAttribLocation(this.programID, 0, "a_position")
        GLES20.glBindAttribLocation(this.programID, 1, "a_color")
        GLES20.glBindAttribLocation(this.programID, 3, "a_textureCoordinates")
        super.bindAttributeLocations(pGLState)

        uniformModelViewPositionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix")
        uniformTexture0Location = this.getUniformLocation("u_texture_0")
        uniformResolutionLocation = getUniformLocation("u_resolution")
        uniformBrightness = getUniformLocation("u_brightness")
        uniformIsWithVignette = getUniformLocation("u_isWithVignette")
    }

    companion object SharedState{
        /**
         * Each location stays -1 until it is looked up, and OpenGL ignores uniform uploads to
         * location -1.
         */
        var uniformModelViewPositionMatrixLocation = -1
        var uniformTexture0Location = -1
        var uniformResolutionLocation = -1
        var uniformBrightness = -1
        var uniformIsWithVignette = -1

        /**
         * The instance is created on first access, and Kotlin's default lazy synchronizes that
         * initialization.
         */
        private val lazyInstance: VignetteShaderProgram by lazy(::createInstance)

        fun getInstance(): VignetteShaderProgram {
            return lazyInstance
        }

        private fun createInstance(): VignetteShaderProgram {
            return VignetteShaderProgram()
        }

        var resolution: MutableList<Float> = mutableListOf()
        /**
         * Brightness multiplies RGB before the clamp, so 1.5 turns a 0.8 channel into 1.2, which
         * is stored as 1.0.
         */
        var brightness: Float = 1f
        var isWithVignette: Boolean = true
    }
}
