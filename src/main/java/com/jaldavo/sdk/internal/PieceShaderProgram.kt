/*
 * Wraps one GLSL program that textures puzzle pieces in one of three shapes, with an optional
 * brightness boost. All callers share one instance from getInstance(). h() fixes attribute slots
 * and caches uniform locations. a() enables the image-coordinate attribute, uploads the matrix and
 * texture units, and resets most uniforms, while m() disables that attribute again. The setters
 * write uniforms directly, so they only reach this program while it is in use, and values set
 * before a() are overwritten by its resets.
 */
package com.jaldavo.sdk.internal

import android.opengl.GLES20
import org.andengine.opengl.shader.exception.ShaderProgramException
import org.andengine.opengl.shader.exception.ShaderProgramLinkException
import org.andengine.opengl.util.GLState
import app.game.sprite.PieceShapeType
import com.rentania.mpuzzle.android.game.data.CutoutData

/**
 * One program draws three piece shapes, picked by the u_pieceShape uniform. Jigsaw output: rgb =
 * (1 - mask.z) * (image + mask.y * (1 - image)), alpha = (1 - mask.x) * vertex alpha. For example,
 * image 0.4 with mask.y 0.5 gives 0.7. Circle draws a ring 0.5 - u_thickness to 0.5 wide in
 * texture space: thickness 0.2 keeps distances 0.3 to 0.5. CutoutData maps UVs to -1..1, scales x by
 * u_ratio and discards inside u_radius * 2.
 */
class PieceShaderProgram private constructor() : I74(
    "\n            uniform mat4 u_modelViewProjectionMatrix;\n            attribute vec4 a_position;\n            attribute vec4 a_color;\n            attribute vec2 a_textureCoordinates;\n            attribute vec2 a_imageTextureCoordinates;\n            varying vec4 v_color;\n            varying vec2 v_textureCoordinates;\n            varying vec2 v_imageTextureCoordinates;\n            void main() {\n                v_color = a_color;\n                v_textureCoordinates = a_textureCoordinates;\n                v_imageTextureCoordinates = a_imageTextureCoordinates;\n                gl_Position = u_modelViewProjectionMatrix * a_position;\n            }",
    "\n            precision lowp float;\n            varying mediump vec2 v_textureCoordinates;\n            varying mediump vec2 v_imageTextureCoordinates;\n            uniform sampler2D u_texture_0;\n            uniform sampler2D u_texture_1;\n            varying lowp vec4 v_color;\n            uniform float u_lighting;\n            uniform int u_pieceShape;\n            uniform float u_thickness;\n            uniform float u_borderWidth;\n            uniform vec4 u_borderColor;\n            uniform float u_smoothness;\n            uniform float u_radius;\n            uniform float u_ratio;\n            \n            vec4 drawJigsaw() {\n                lowp vec4 imageColor = texture2D(u_texture_1, v_imageTextureCoordinates);\n                lowp vec4 maskColor = texture2D(u_texture_0, v_textureCoordinates);\n                vec4 result = (1.0 - maskColor.z) * (imageColor  + maskColor.y * (1.0 - imageColor));\n                result.w = (1.0 - maskColor.x) * v_color.w;\n                return result;\n            }\n            \n            vec4 drawCircle() {\n                float outerRadius = 0.5;\n                float innerRadius = outerRadius - u_thickness;\n                float borderRadius = outerRadius - u_borderWidth;\n                vec2 center = vec2(0.5, 0.5);\n                float distance = distance(v_textureCoordinates, center);\n                vec4 result;\n                if (distance > outerRadius || distance < innerRadius) {\n                    discard;\n                } else if (distance >= borderRadius) {\n                    float borderSmoothStart = borderRadius;\n                    float borderSmoothEnd = borderRadius + u_smoothness;\n                    float borderSmooth = smoothstep(borderSmoothStart, borderSmoothEnd, distance);\n                    vec4 borderColor = u_borderColor;\n                    vec4 textureColor = texture2D(u_texture_1, v_imageTextureCoordinates);\n                    result = mix(textureColor, borderColor, borderSmooth);\n                } else {\n                    result = texture2D(u_texture_1, v_imageTextureCoordinates);\n                }\n                // Сглаживание внешней границы кольца\n                float outerSmoothStart = outerRadius - u_smoothness;\n                float outerSmoothEnd = outerRadius;\n                if(distance >= outerSmoothStart && distance <= outerSmoothEnd) {\n                    result.w = smoothstep(outerSmoothEnd, outerSmoothStart, distance);\n                }\n                return result;\n            }\n            \n            vec4 drawCircleCutout() {\n                vec2 normalizedUV = (v_textureCoordinates * 2.0) - 1.0;\n                normalizedUV.x = normalizedUV.x * u_ratio;\n                vec2 center = vec2(0.0, 0.0);\n                float distance = distance(normalizedUV, center);\n                float radius = u_radius * 2.0;\n                if (distance < radius) {\n                    discard;\n                } else {\n                    return texture2D(u_texture_1, v_imageTextureCoordinates);\n                }\n            }\n            \n            void main() {\n                lowp vec4 resultColor;\n                if (u_pieceShape == 0) {\n                    resultColor = drawJigsaw();\n                } else if(u_pieceShape == 1) {\n                    resultColor = drawCircle();\n                } else if(u_pieceShape == 2) {\n                    resultColor = drawCircleCutout();\n                }\n                if (u_lighting > 0.0) {\n                    resultColor += vec4(u_lighting, u_lighting, u_lighting, 0.0);\n                }\n                gl_FragColor = resultColor;\n            }"
) {
    // Each location stays -1 until h() runs, and GLES20 ignores glUniform calls at location -1, so
    // setters called before h() change nothing.
    private var matrixLocation = -1
    private var texture0Location = -1
    private var texture1Location = -1
    private var lightingLocation = -1
    private var pieceShapeLocation = -1
    private var thicknessLocation = -1
    private var borderWidthLocation = -1
    private var borderColorLocation = -1
    private var smoothnessLocation = -1
    private var radiusLocation = -1
    private var ratioLocation = -1
    // Defaults to opaque black. The value is kept on the CPU side and sent to u_borderColor only
    // inside a(), so a change takes effect from the next a() call.
    private var borderColor = ColorPalette(0.0f, 0.0f, 0.0f, 1.0f)

    @Throws(ShaderProgramLinkException::class)
    override fun h(pGLState: GLState) {
        // c is passed as the GL program handle. glBindAttribLocation bindings apply only at the
        // program's next link, which is why they come before super.h(). No name is bound to slot 2
        // here.
        GLES20.glBindAttribLocation(c, 0, "a_position")
        GLES20.glBindAttribLocation(c, 1, "a_color")
        GLES20.glBindAttribLocation(c, 3, "a_textureCoordinates")
        GLES20.glBindAttribLocation(c, 4, "a_imageTextureCoordinates")
        super.h(pGLState)
        matrixLocation = d("u_modelViewProjectionMatrix")
        texture0Location = d("u_texture_0")
        texture1Location = d("u_texture_1")
        lightingLocation = d("u_lighting")
        pieceShapeLocation = d("u_pieceShape")
        thicknessLocation = d("u_thickness")
        borderWidthLocation = d("u_borderWidth")
        borderColorLocation = d("u_borderColor")
        smoothnessLocation = d("u_smoothness")
        radiusLocation = d("u_radius")
        ratioLocation = d("u_ratio")
    }

    override fun a(pGLState: GLState, pVertexBufferObjectAttributes: VertexAttributes) {
        // Slot 4 carries a_imageTextureCoordinates, which every shape uses for the image lookup.
        // m() disables it again.
        GLES20.glEnableVertexAttribArray(4)
        super.a(pGLState, pVertexBufferObjectAttributes)
        GLES20.glUniformMatrix4fv(matrixLocation, 1, false, pGLState.s(), 0)
        // The mask is read from texture unit 0 and the image from unit 1, so textures must be
        // bound to those units.
        GLES20.glUniform1i(texture0Location, 0)
        GLES20.glUniform1i(texture1Location, 1)
        // These resets select the jigsaw shape with no lighting, border, smoothing or cutout. With
        // u_radius 0 the cutout discards nothing, because a distance is never below 0. With
        // u_ratio 0 the cutout distance ignores x. u_thickness is not reset, so it keeps its last
        // value.
        GLES20.glUniform1f(lightingLocation, 0.0f)
        GLES20.glUniform1i(pieceShapeLocation, 0)
        GLES20.glUniform1f(borderWidthLocation, 0.0f)
        GLES20.glUniform4f(
            borderColorLocation,
            borderColor.red,
            borderColor.green,
            borderColor.blue,
            borderColor.alpha
        )
        GLES20.glUniform1f(smoothnessLocation, 0.0f)
        GLES20.glUniform1f(radiusLocation, 0.0f)
        GLES20.glUniform1f(ratioLocation, 0.0f)
    }

    @Throws(ShaderProgramException::class)
    override fun m(pGLState: GLState) {
        GLES20.glDisableVertexAttribArray(4)
        super.m(pGLState)
    }

    // Values above 0 add the same amount to red, green and blue after the shape is drawn, leaving
    // alpha alone; 0.2 turns a channel of 0.5 into 0.7. Zero or negative values change nothing.
    fun setLighting(light: Float) {
        GLES20.glUniform1f(lightingLocation, light)
    }

    fun setPieceShape(pieceShapeType: PieceShapeType) {
        GLES20.glUniform1i(pieceShapeLocation, shapeToIndex(pieceShapeType))
    }

    // Used only by the circle shape. A thickness of 0.5 or more makes the inner radius 0 or below,
    // so the whole disc is kept.
    fun setThickness(thickness: Float) {
        GLES20.glUniform1f(thicknessLocation, thickness)
    }

    // In the circle shape, distances from 0.5 - borderWidth outward blend the image toward the
    // border color. With borderWidth 0.1 and smoothness 0.05, a fragment at 0.4 shows pure image
    // and one at 0.45 or beyond shows pure border color.
    fun setBorderWidth(borderWidth: Float) {
        GLES20.glUniform1f(borderWidthLocation, borderWidth)
    }

    fun setBorderColor(borderColor: ColorPalette) {
        this.borderColor = borderColor
    }

    fun setSmoothness(smoothness: Float) {
        GLES20.glUniform1f(smoothnessLocation, smoothness)
    }

    // Cutout only. UV (0.6, 0.5) remaps to (0.2, 0); with ratio 2 its distance is 0.4, so radius
    // 0.25 (limit 0.5) discards it.
    fun setRadius(radius: Float) {
        GLES20.glUniform1f(radiusLocation, radius)
    }

    // Multiplies the remapped x before the cutout distance is taken, so ratio 2 halves the hole's
    // horizontal extent and 0.5 doubles it.
    fun setRatio(ratio: Float) {
        GLES20.glUniform1f(ratioLocation, ratio)
    }

    // Values match the u_pieceShape branches of the fragment shader
    private fun shapeToIndex(pieceShapeType: PieceShapeType): Int {
        // This when has no else, so adding a PieceShapeType constant fails compilation until it is
        // given an index here.
        return when (pieceShapeType) {
            PieceShapeType.JIGSAW -> 0
            PieceShapeType.CIRCLE -> 1
            PieceShapeType.CIRCLE_CUTOUT -> 2
        }
    }

    companion object {
        private var instance: PieceShaderProgram? = null

        @JvmStatic
        fun getInstance(): PieceShaderProgram {
            // The instance is created on the first call and reused afterwards. Because the
            // constructor is private, every caller shares this object and its cached uniform
            // locations.
            if (instance == null) {
                instance = PieceShaderProgram()
            }
            return instance!!
        }
    }
}
