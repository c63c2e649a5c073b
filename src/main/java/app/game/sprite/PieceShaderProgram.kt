/*
 * Builds one shared GLSL program that draws a puzzle piece in one of three shapes, chosen by an
 * integer uniform: a mask-tinted jigsaw picture, a bordered ring, or a picture with a round hole.
 * link fixes the attribute slots and caches the uniform locations. bind enables the
 * image-coordinate slot, uploads the matrix and resets every uniform except thickness. The setters
 * write into the current program, so they only take effect when called after bind; setBorderColor
 * waits for the next bind.
 */
package app.game.sprite

import android.opengl.GLES20
import org.andengine.opengl.shader.ShaderProgram as DrawOptions
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes
import org.andengine.opengl.shader.exception.ShaderProgramException
import org.andengine.opengl.shader.exception.ShaderProgramLinkException
import org.andengine.opengl.util.GLState
import org.andengine.util.color.Color as Color2

/**
 * u_texture_0 is the jigsaw mask and u_texture_1 is the picture. For a jigsaw, mask green lifts
 * the picture toward white, mask blue darkens it and alpha is (1 - mask red) times vertex alpha:
 * picture 0.4 with green 0.5 and blue 0 gives 0.4 + 0.5 * 0.6 = 0.7. A ring keeps texels whose
 * distance from the centre lies between 0.5 - u_thickness and 0.5. The cutout maps coordinates to
 * -1..1, multiplies x by u_ratio and discards texels closer than 2 * u_radius to the centre.
 */
class PieceShaderProgram private constructor() : DrawOptions(
    """
            uniform mat4 u_modelViewProjectionMatrix;
            attribute vec4 a_position;
            attribute vec4 a_color;
            attribute vec2 a_textureCoordinates;
            attribute vec2 a_imageTextureCoordinates;
            varying vec4 v_color;
            varying vec2 v_textureCoordinates;
            varying vec2 v_imageTextureCoordinates;
            void main() {
                v_color = a_color;
                v_textureCoordinates = a_textureCoordinates;
                v_imageTextureCoordinates = a_imageTextureCoordinates;
                gl_Position = u_modelViewProjectionMatrix * a_position;
            }""",
    """
            precision lowp float;
            varying mediump vec2 v_textureCoordinates;
            varying mediump vec2 v_imageTextureCoordinates;
            uniform sampler2D u_texture_0;
            uniform sampler2D u_texture_1;
            varying lowp vec4 v_color;
            uniform float u_lighting;
            uniform int u_pieceShape;
            uniform float u_thickness;
            uniform float u_borderWidth;
            uniform vec4 u_borderColor;
            uniform float u_smoothness;
            uniform float u_radius;
            uniform float u_ratio;
            
            vec4 drawJigsaw() {
                lowp vec4 imageColor = texture2D(u_texture_1, v_imageTextureCoordinates);
                lowp vec4 maskColor = texture2D(u_texture_0, v_textureCoordinates);
                vec4 result = (1.0 - maskColor.z) * (imageColor  + maskColor.y * (1.0 - imageColor));
                result.w = (1.0 - maskColor.x) * v_color.w;
                return result;
            }
            
            vec4 drawCircle() {
                float outerRadius = 0.5;
                float innerRadius = outerRadius - u_thickness;
                float borderRadius = outerRadius - u_borderWidth;
                vec2 center = vec2(0.5, 0.5);
                float distance = distance(v_textureCoordinates, center);
                vec4 result;
                if (distance > outerRadius || distance < innerRadius) {
                    discard;
                } else if (distance >= borderRadius) {
                    float borderSmoothStart = borderRadius;
                    float borderSmoothEnd = borderRadius + u_smoothness;
                    float borderSmooth = smoothstep(borderSmoothStart, borderSmoothEnd, distance);
                    vec4 borderColor = u_borderColor;
                    vec4 textureColor = texture2D(u_texture_1, v_imageTextureCoordinates);
                    result = mix(textureColor, borderColor, borderSmooth);
                } else {
                    result = texture2D(u_texture_1, v_imageTextureCoordinates);
                }
                // Сглаживание внешней границы кольца
                float outerSmoothStart = outerRadius - u_smoothness;
                float outerSmoothEnd = outerRadius;
                if(distance >= outerSmoothStart && distance <= outerSmoothEnd) {
                    result.w = smoothstep(outerSmoothEnd, outerSmoothStart, distance);
                }
                return result;
            }
            
            vec4 drawCircleCutout() {
                vec2 normalizedUV = (v_textureCoordinates * 2.0) - 1.0;
                normalizedUV.x = normalizedUV.x * u_ratio;
                vec2 center = vec2(0.0, 0.0);
                float distance = distance(normalizedUV, center);
                float radius = u_radius * 2.0;
                if (distance < radius) {
                    discard;
                } else {
                    return texture2D(u_texture_1, v_imageTextureCoordinates);
                }
            }
            
            void main() {
                lowp vec4 resultColor;
                if (u_pieceShape == 0) {
                    resultColor = drawJigsaw();
                } else if(u_pieceShape == 1) {
                    resultColor = drawCircle();
                } else if(u_pieceShape == 2) {
                    resultColor = drawCircleCutout();
                }
                if (u_lighting > 0.0) {
                    resultColor += vec4(u_lighting, u_lighting, u_lighting, 0.0);
                }
                gl_FragColor = resultColor;
            }"""
) {

    // This and the other uniform locations stay -1 until link queries them, and GLES ignores
    // glUniform calls on location -1.
    private var modelViewProjectionMatrixLocation = -1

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

    // Kept on the CPU side and uploaded only in bind; the default is opaque black.
    private var borderColor = Color2(0f, 0f, 0f, 1f)

    companion object {
        // Created on the first getInstance call and reused by every later caller.
        private var instance: PieceShaderProgram? = null

        @JvmStatic
        fun getInstance(): PieceShaderProgram {
            if (instance == null) {
                instance = PieceShaderProgram()
            }
            return instance!!
        }
    }

    override fun bind(
        pGLState: GLState,
        pVertexBufferObjectAttributes: VertexBufferObjectAttributes
    ) {
        // Slot 4 is bound to a_imageTextureCoordinates in link; it is enabled here and disabled
        // again in unbind.
        GLES20.glEnableVertexAttribArray(4)

        super.bind(pGLState, pVertexBufferObjectAttributes)

        // The matrix is reread from GLState on every bind, so each draw uses the current
        // model-view-projection state.
        GLES20.glUniformMatrix4fv(
            modelViewProjectionMatrixLocation, 1,
            false, pGLState.modelViewProjectionGLMatrix, 0
        )

        // Sampler 0 reads texture unit 0 (the mask) and sampler 1 reads unit 1 (the picture). The
        // remaining uniforms are reset so each draw starts as an unlit jigsaw until setters run
        // afterward.
        GLES20.glUniform1i(texture0Location, 0)
        GLES20.glUniform1i(texture1Location, 1)
        GLES20.glUniform1f(lightingLocation, 0f)
        GLES20.glUniform1i(pieceShapeLocation, 0)
        GLES20.glUniform1f(borderWidthLocation, 0f)
        GLES20.glUniform4f(
            borderColorLocation,
            borderColor.red,
            borderColor.green,
            borderColor.blue,
            borderColor.alpha
        )
        GLES20.glUniform1f(smoothnessLocation, 0f)
        GLES20.glUniform1f(radiusLocation, 0f)
        GLES20.glUniform1f(ratioLocation, 0f)
    }

    @Throws(ShaderProgramLinkException::class)
    override fun link(pGLState: GLState) {
        // Attribute slots must be assigned before super.link, because glBindAttribLocation only
        // takes effect when the program links; slot 2 is not assigned.
        GLES20.glBindAttribLocation(
            programID,
            0,
            "a_position"
        )
        GLES20.glBindAttribLocation(
            programID,
            1,
            "a_color"
        )
        GLES20.glBindAttribLocation(
            programID,
            3,
            "a_textureCoordinates"
        )
        GLES20.glBindAttribLocation(
            programID,
            4,
            "a_imageTextureCoordinates"
        )

        super.link(pGLState)

        // Uniform locations exist only after a successful link, so they are looked up here rather
        // than at construction.
        modelViewProjectionMatrixLocation =
            getUniformLocation("u_modelViewProjectionMatrix")

        texture0Location =
            getUniformLocation("u_texture_0")
        texture1Location =
            getUniformLocation("u_texture_1")
        lightingLocation =
            getUniformLocation("u_lighting")
        pieceShapeLocation =
            getUniformLocation("u_pieceShape")
        thicknessLocation =
            getUniformLocation("u_thickness")
        borderWidthLocation =
            getUniformLocation("u_borderWidth")
        borderColorLocation =
            getUniformLocation("u_borderColor")
        smoothnessLocation =
            getUniformLocation("u_smoothness")
        radiusLocation =
            getUniformLocation("u_radius")
        ratioLocation =
            getUniformLocation("u_ratio")
    }

    // Any value above 0 is added to red, green and blue, so 0.2 lifts a red of 0.5 to 0.7; 0 or
    // less leaves the colour unchanged.
    fun setLight(light: Float) {
        GLES20.glUniform1f(lightingLocation, light)
    }

    // The shader branches on 0, 1 and 2, which toShapeIndex produces from the enum.
    fun setPieceShape(pieceShapeType: PieceShapeType) {
        GLES20.glUniform1i(pieceShapeLocation, toShapeIndex(pieceShapeType))
    }

    // The inner ring edge sits at 0.5 - thickness in texture units, so 0.5 fills the whole disc
    // and 0.1 leaves a thin ring. bind does not reset this value, so it carries into later draws.
    fun setThickness(thickness: Float) {
        GLES20.glUniform1f(thicknessLocation, thickness)
    }

    // With borderWidth 0.05, texels from distance 0.45 outward blend from the picture into
    // borderColor across the smoothness band.
    fun setBorderWidth(borderWidth: Float) {
        GLES20.glUniform1f(borderWidthLocation, borderWidth)
    }

    // Only stored here; uploaded to the shader on the next bind.
    fun setBorderColor(borderColor: Color2) {
        this.borderColor = borderColor
    }

    // This also sets the outer fade: alpha falls from 1 at 0.5 - smoothness to 0 at the disc edge
    // at 0.5.
    fun setSmoothness(smoothness: Float) {
        GLES20.glUniform1f(smoothnessLocation, smoothness)
    }

    // The shader doubles this value in -1..1 space, so 0.25 gives a hole whose diameter is half
    // the texture width when ratio is 1.
    fun setRadius(radius: Float) {
        GLES20.glUniform1f(radiusLocation, radius)
    }

    // x is multiplied by ratio before the distance is measured, so 2 halves the hole's width and
    // keeps it round on a quad twice as wide as it is tall.
    fun setRatio(ratio: Float) {
        GLES20.glUniform1f(ratioLocation, ratio)
    }

    @Throws(ShaderProgramException::class)
    override fun unbind(pGLState: GLState) {
        GLES20.glDisableVertexAttribArray(4)
        super.unbind(pGLState)
    }

    // Returns the enum ordinal, which matches the shader's branch numbers only while the enum
    // order stays JIGSAW, CIRCLE, CIRCLE_CUTOUT.
    private fun toShapeIndex(pieceShapeType: PieceShapeType): Int {
        return when (pieceShapeType) {
            PieceShapeType.JIGSAW -> PieceShapeType.JIGSAW.ordinal
            PieceShapeType.CIRCLE -> PieceShapeType.CIRCLE.ordinal
            PieceShapeType.CIRCLE_CUTOUT -> PieceShapeType.CIRCLE_CUTOUT.ordinal
        }
    }
}
