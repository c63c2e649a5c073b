/*
 * GLSL texture shader kept as a single instance. The vertex stage passes color and texture
 * coordinates through and projects the position by the model-view-projection matrix. The fragment
 * stage can shade toward the edges, tints by vertex color, scales by brightness and clamps each
 * channel to 1. Resolution, brightness and the vignette flag live in the companion and are sent as
 * uniforms on every bind, so a setter takes effect on the next bind. link must run before bind
 * because it fills in the uniform locations that bind uses.
 */
package com.jaldavo.sdk.internal

import android.opengl.GLES20
import org.andengine.opengl.util.GLState
import com.rentania.mpuzzle.android.opengl.carousel.opengl.ShaderProgram

class TextureShaderProgram private constructor() : ShaderProgram(
    //language=GLSL
    "uniform mat4 u_modelViewProjectionMatrix;\n" +
            "                attribute vec4 a_position;\n" +
            "                attribute vec4 a_color;\n" +
            "                attribute vec2 a_textureCoordinates;\n" +
            "                varying vec4 v_color;\n" +
            "                varying vec2 v_textureCoordinates;\n" +
            "                void main() {\n" +
            "                    v_color = a_color;\n" +
            "                    v_textureCoordinates = a_textureCoordinates;\n" +
            "                    gl_Position = u_modelViewProjectionMatrix * a_position;\n" +
            "                }",  //language=GLSL
    "precision lowp float;\n" +
            "                uniform sampler2D u_texture_0;\n" +
            "                uniform vec2 u_resolution;\n" +
            "                uniform float u_brightness;\n" +
            "                uniform bool u_isWithVignette;\n" +
            "                varying lowp vec4 v_color;\n" +
            "                varying mediump vec2 v_textureCoordinates;\n" +
            "                void main() {\n" +
            "                    vec2 position = (v_textureCoordinates.xy / u_resolution.xy) - vec2(0.5);\n" +
            "                    float dist = length(position);\n" +
            "                    vec4 texColor = texture2D(u_texture_0, v_textureCoordinates);\n" +
            "                    if(u_isWithVignette) {\n" +
            "                        float vignette = smoothstep(0.99, 0.15, dist);\n" +
            "                        texColor.rgb = mix(texColor.rgb, texColor.rgb * vignette, 0.5);\n" +
            "                    }\n" +
            "                    vec4 fragColor = v_color * texColor;\n" +
            "                    fragColor.rgb *= u_brightness;\n" +
            "                    fragColor.rgb = min(fragColor.rgb, vec3(1.0));\n" +
            "                    gl_FragColor = fragColor;\n" +
            "                }"
) {
    companion object {
        /**
         * Because the constructor is private, this provider is the only way this class hands out
         * the program.
         */
        private val instanceProvider: DeferredValue<TextureShaderProgram> = deferredValue { createInstance() }
        val instance: TextureShaderProgram
            get() = instanceProvider.value
        /**
         * Each location stays -1 until link fills it in from the linked program.
         */
        private var modelViewProjectionLocation: Int = -1
        private var textureLocation: Int = -1
        private var resolutionLocation: Int = -1
        private var brightnessLocation: Int = -1
        private var withVignetteLocation: Int = -1
        /**
         * This starts empty, so setResolution must be given at least two values before bind, which
         * reads indices 0 and 1.
         */
        private var resolution: List<Float> = mutableListOf<Float>()
        private var brightness: Float = 1f
        private var withVignette: Boolean = true

        private fun createInstance(): TextureShaderProgram {
            return TextureShaderProgram()
        }

        fun setBrightness(brightness: Float) {
            this.brightness = brightness
        }

        fun setResolution(resolution: List<Float>) {
            this.resolution = resolution
        }

        fun setWithVignette(withVignette: Boolean) {
            this.withVignette = withVignette
        }
    }

    override fun bind(pGLState: GLState, pVertexBufferObjectAttributes: RenderState) {
        super.bind(pGLState, pVertexBufferObjectAttributes)
        GLES20.glUniformMatrix4fv(modelViewProjectionLocation, 1, false, pGLState.s(), 0)
        // The texture sampler reads from texture unit 0.
        GLES20.glUniform1i(textureLocation, 0)
        // These two values become u_resolution. With a resolution of (1,1), the coordinates
        // (0.5,0.5) map to position (0,0) in the fragment shader.
        GLES20.glUniform2f(resolutionLocation, resolution[0], resolution[1])
        GLES20.glUniform1f(brightnessLocation, brightness)
        // The GLSL bool uniform is set as an int: 1 for true, 0 for false.
        GLES20.glUniform1i(withVignetteLocation, if (withVignette) 1 else 0)
    }

    override fun link(pGLState: GLState) {
        // Attribute bindings take effect only when the program is next linked, so they come before
        // super.link. a_textureCoordinates uses index 3, not 2.
        GLES20.glBindAttribLocation(programId, 0, "a_position")
        GLES20.glBindAttribLocation(programId, 1, "a_color")
        GLES20.glBindAttribLocation(programId, 3, "a_textureCoordinates")
        super.link(pGLState)
        // Uniform locations are read after super.link because they exist only for a linked
        // program.
        modelViewProjectionLocation = getUniformLocation("u_modelViewProjectionMatrix")
        textureLocation = getUniformLocation("u_texture_0")
        resolutionLocation = getUniformLocation("u_resolution")
        brightnessLocation = getUniformLocation("u_brightness")
        withVignetteLocation = getUniformLocation("u_isWithVignette")
    }
}
