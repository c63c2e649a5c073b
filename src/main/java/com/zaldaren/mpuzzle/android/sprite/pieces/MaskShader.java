/*
 * Supplies one shared GLSL program that draws a piece image through a mask texture. The vertex
 * stage passes both texture coordinate sets through, and the fragment stage samples the mask from
 * texture unit 0 and the image from unit 1. Mask red sets transparency (alpha is 1 minus red),
 * green blends the image toward white and blue scales it toward black; an image channel of 0.4
 * with green 0.5 and blue 0 gives 0.4 + 0.5 × 0.6 = 0.7. link binds the attribute locations before
 * linking and stores the uniform locations in static fields afterwards, and bind reads those
 * fields, so link must run before the first bind.
 */
package com.zaldaren.mpuzzle.android.sprite.pieces;

import android.opengl.GLES20;

import org.andengine.opengl.b.g;
import org.andengine.opengl.d.a.c_2;

public class MaskShader extends g {

    public static final String ATTRIBUTE_IMAGE_TEXTURECOORDINATES = "a_imageTextureCoordinates";

    public static final String VARYING_IMAGE_TEXTURECOORDINATES = "v_imageTextureCoordinates";
    /**
     * Fixed slot for the image coordinates; the vertex buffer must supply them at this location,
     * because link binds the name here and bind enables it.
     */
    public static final int ATTRIBUTE_IMAGE_TEXTURECOORDINATES_LOCATION = 4;

    //language=GLSL
    public static final String VERTEXSHADER = ""
            + "uniform mat4 u_modelViewProjectionMatrix;\n"
            + "attribute vec4 a_position;\n"
            + "attribute vec4 a_color;\n"
            + "attribute vec2 a_textureCoordinates;\n"
            + "attribute vec2 " + MaskShader.ATTRIBUTE_IMAGE_TEXTURECOORDINATES + ";\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_textureCoordinates;\n"
            + "varying vec2 " + MaskShader.VARYING_IMAGE_TEXTURECOORDINATES + ";\n"
            + "void main() {\n"
            + "   v_color = a_color;\n"
            + "   v_textureCoordinates = a_textureCoordinates;\n"
            + "   " + MaskShader.VARYING_IMAGE_TEXTURECOORDINATES + " = " + MaskShader.ATTRIBUTE_IMAGE_TEXTURECOORDINATES + ";\n"
            + "   gl_Position = u_modelViewProjectionMatrix * a_position;\n"
            + "}";
    //language=GLSL
    public static final String FRAGMENTSHADER = ""
            + "precision lowp float;\n"
            + "uniform sampler2D u_texture_0;\n"
            + "uniform sampler2D u_texture_1;\n"
            + "varying lowp vec4 v_color;\n"
            + "varying mediump vec2 v_textureCoordinates;\n"
            + "varying mediump vec2 " + MaskShader.VARYING_IMAGE_TEXTURECOORDINATES + ";\n"
            + "void main() {\n"
            + "lowp vec4 color = texture2D(u_texture_1, " + MaskShader.VARYING_IMAGE_TEXTURECOORDINATES + ");\n"
            + "lowp vec4 mask_color = texture2D(u_texture_0, v_textureCoordinates);\n"

            + "lowp vec4 color1 = (1.0 - mask_color.z)*(color  + mask_color.y*(1.0 - color));\n"
            + " color1.w =(1.0 - mask_color.x);\n"
            + "gl_FragColor = color1;\n"
            + "}";

    /**
     * These stay -1 until link queries them; because they are static, every use of the single
     * instance shares them.
     */
    public static int sUniformModelViewPositionMatrixLocation = -1;
    public static int sUniformTexture0Location = -1;
    private static int sUniformTexture1Location = -1;

    private MaskShader() {
        super(MaskShader.VERTEXSHADER, MaskShader.FRAGMENTSHADER);
    }


    private static MaskShader INSTANCE;

    /**
     * Creates the program object on the first request and returns that same object afterwards.
     */
    public static MaskShader getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MaskShader();
        }
        return INSTANCE;
    }

    @Override
    public void bind(final org.andengine.opengl.util.g pGLState, final c_2 pVertexBufferObjectAttributes) {
        // Location 4 is enabled here and disabled again in unbind, so the extra attribute is
        // active only while this program is bound.
        GLES20.glEnableVertexAttribArray(ATTRIBUTE_IMAGE_TEXTURECOORDINATES_LOCATION);
        super.bind(pGLState, pVertexBufferObjectAttributes);

        GLES20.glUniformMatrix4fv(sUniformModelViewPositionMatrixLocation, 1, false, pGLState.r(), 0);

        // Sampler values are texture unit numbers, so the mask must be bound on unit 0 and the
        // image on unit 1.
        GLES20.glUniform1i(sUniformTexture0Location, 0);
        GLES20.glUniform1i(sUniformTexture1Location, 1);
    }

    @Override
    protected void link(final org.andengine.opengl.util.g pGLState) {
        // Attribute bindings only take effect at link time, so they must come before super.link;
        // location 2 is left unassigned.
        GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
        GLES20.glBindAttribLocation(this.mProgramID, 1, "a_color");
        GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");
        GLES20.glBindAttribLocation(this.mProgramID, MaskShader.ATTRIBUTE_IMAGE_TEXTURECOORDINATES_LOCATION, MaskShader.ATTRIBUTE_IMAGE_TEXTURECOORDINATES);

        super.link(pGLState);

        // Uniform locations exist only after linking, so they are queried here.
        MaskShader.sUniformModelViewPositionMatrixLocation = this.getUniformLocation("u_modelViewProjectionMatrix");
        MaskShader.sUniformTexture0Location = this.getUniformLocation("u_texture_0");
        MaskShader.sUniformTexture1Location = this.getUniformLocation("u_texture_1");
    }

    @Override
    public void unbind(final org.andengine.opengl.util.g pGLState) {
        GLES20.glDisableVertexAttribArray(ATTRIBUTE_IMAGE_TEXTURECOORDINATES_LOCATION);
        super.unbind(pGLState);
    }
}
