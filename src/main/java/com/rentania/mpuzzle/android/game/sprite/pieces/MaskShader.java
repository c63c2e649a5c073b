/*
 * Singleton GLES 2.0 shader that draws a piece from two textures. Texture unit 0 is sampled as a
 * mask with the standard coordinates, and unit 1 as the image with a second coordinate set at
 * attribute location 4. link binds all four attributes to fixed locations before linking, then
 * caches the uniform locations in static fields. bind enables location 4 and sets the matrix, both
 * samplers and lighting on every use; unbind disables location 4 again. Vertex buffers drawn with
 * this shader must supply image coordinates at location 4 alongside position, color and texture
 * coordinates.
 */
package com.rentania.mpuzzle.android.game.sprite.pieces;

import android.opengl.GLES20;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class MaskShader extends ShaderProgram {
    // ===========================================================
    // Constants
    // ===========================================================

    public static final String VERTEXSHADER =
            "uniform mat4 u_modelViewProjectionMatrix;\n" +
                    "attribute vec4 a_position;\n" +
                    "attribute vec4 a_color;\n" +
                    "attribute vec2 a_textureCoordinates;\n" +
                    "attribute vec2 a_imageTextureCoordinates;\n" +
                    "varying vec4 v_color;\n" +
                    "varying vec2 v_textureCoordinates;\n" +
                    "varying vec2 v_imageTextureCoordinates;\n" +
                    "void main() {\n" +
                    "   v_color = a_color;\n" +
                    "   v_textureCoordinates = a_textureCoordinates;\n" +
                    "   v_imageTextureCoordinates = a_imageTextureCoordinates;\n" +
                    "   gl_Position = u_modelViewProjectionMatrix * a_position;\n" +
                    "}";


    /**
     * Fixed index for the image coordinate attribute, bound in link and enabled in bind. It must
     * differ from the three standard locations bound next to it.
     */
    public static final int ATTRIBUTE_IMAGE_TEXTURECOORDINATES_LOCATION = 4;
    public static final String ATTRIBUTE_IMAGE_TEXTURECOORDINATES = "a_imageTextureCoordinates";
    public static final String VARYING_IMAGE_TEXTURECOORDINATES = "v_imageTextureCoordinates";

    /**
     * Mask z scales the colour toward black after mask y has pushed it toward white. A positive
     * u_lighting is then added, and alpha becomes (1 - mask x) times vertex alpha. Example: image
     * 0.5, mask y 0.4, z 0.25 gives 0.75*(0.5+0.4*0.5)=0.525, and mask x of 1 makes the pixel
     * fully transparent.
     */
    public static final String FRAGMENTSHADER =
            "precision lowp float;\n" +
                    "uniform sampler2D u_texture_0;\n" +
                    "uniform sampler2D u_texture_1;\n" +
                    "uniform float  u_lighting;\n" +
                    "varying lowp vec4 v_color;\n" +
                    "varying mediump vec2 v_textureCoordinates;\n" +
                    "varying mediump vec2 v_imageTextureCoordinates;\n" +
                    "void main() {\n" +
                    "lowp vec4 color = texture2D(u_texture_1, v_imageTextureCoordinates);\n" +
                    "lowp vec4 mask_color = texture2D(u_texture_0, v_textureCoordinates);\n" +
                    "lowp vec4 color1 = (1.0 - mask_color.z)*(color  + mask_color.y*(1.0 - color));\n" +
                    "if(u_lighting > 0.){\n" +
                    "color1 = (color1 + u_lighting);}\n" +
                    " color1.w =(1.0 - mask_color.x)*v_color.w;\n" +
                    "gl_FragColor = color1;\n}";


    /**
     * Created on the first getInstance call and then reused, so every caller shares one program
     * and the static uniform locations.
     */
    private static MaskShader INSTANCE;

    // ===========================================================
    // Fields
    // ===========================================================

    public static int sUniformTexture0Location = -1;

    /**
     * Stays -1 until link runs. GL ignores glUniform calls at location -1, so binding before
     * linking sets nothing.
     */
    private static int sUniformTexture1Location = -1;

    public static int sUniformLightingLocation = -1;

    /**
     * Filled after each link and read by every bind to upload the model-view-projection matrix.
     */
    public static int sUniformModelViewPositionMatrixLocation = -1;

    // ===========================================================
    // Constructors
    // ===========================================================

    private MaskShader() {
        // Private, so getInstance is the only way to obtain the shader.
        super(VERTEXSHADER, FRAGMENTSHADER);
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================

    public static MaskShader getInstance() {
        // Creates the instance lazily on first request.
        if (INSTANCE == null)
            INSTANCE = new MaskShader();
        return INSTANCE;
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    @Override
    protected void link(final GLState pGLState) throws ShaderProgramLinkException {
        // glBindAttribLocation takes effect only at the next link, so these calls must come before
        // super.link. Otherwise a_imageTextureCoordinates could land at an index the driver
        // chooses rather than 4.
        GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_POSITION_LOCATION, ShaderProgramConstants.ATTRIBUTE_POSITION);
        GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_COLOR_LOCATION, ShaderProgramConstants.ATTRIBUTE_COLOR);
        GLES20.glBindAttribLocation(this.mProgramID, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES_LOCATION, ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES);
        GLES20.glBindAttribLocation(this.mProgramID, ATTRIBUTE_IMAGE_TEXTURECOORDINATES_LOCATION, ATTRIBUTE_IMAGE_TEXTURECOORDINATES);

        super.link(pGLState);

        // Uniform locations exist only after a successful link, so they are looked up here and
        // cached for bind.
        sUniformModelViewPositionMatrixLocation = this.getUniformLocation(ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX);
        sUniformTexture0Location = this.getUniformLocation("u_texture_0");
        sUniformTexture1Location = this.getUniformLocation("u_texture_1");
        sUniformLightingLocation = this.getUniformLocation("u_lighting");
    }

    @Override
    public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        // Location 4 is enabled here and disabled in unbind, so no enabled array is left at that
        // index when this shader is not in use.
        GLES20.glEnableVertexAttribArray(ATTRIBUTE_IMAGE_TEXTURECOORDINATES_LOCATION);
        super.bind(pGLState, pVertexBufferObjectAttributes);

        // Set after super.bind so the program is current, since glUniform calls apply only to the
        // current program.
        GLES20.glUniformMatrix4fv(sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
        // Sampler 0 reads texture unit 0 (the mask), so the caller must bind the mask texture to
        // that unit.
        GLES20.glUniform1i(sUniformTexture0Location, 0);

        // Sampler 1 reads texture unit 1, where the caller must bind the image texture.
        GLES20.glUniform1i(sUniformTexture1Location, 1);
        // Lighting is reset to 0 on every bind, so the brightening branch is skipped unless the
        // uniform is set again after binding.
        GLES20.glUniform1f(sUniformLightingLocation, 0);
    }

    @Override
    public void unbind(final GLState pGLState) throws ShaderProgramException {
        // Undoes the enable from bind before the base class releases the program.
        GLES20.glDisableVertexAttribArray(ATTRIBUTE_IMAGE_TEXTURECOORDINATES_LOCATION);
        super.unbind(pGLState);
    }

}
