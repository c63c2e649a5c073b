/*
 * A GLSL shader pair for piece shadows. The vertex stage shifts each vertex right and down in clip
 * space by u_shadow_offset. The fragment stage keeps the vertex colour but scales its alpha by one
 * minus the mask's red channel, so mask texels with red 0 get the full shadow alpha and texels
 * with red 1 are transparent. The uniform locations are static fields filled when the program
 * links, and PieceShadow writes the offset through them.
 */
package app.game.sprite;

import android.opengl.GLES20;

import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;

import org.andengine.opengl.shader.ShaderProgram;

public class ShadowShaderProgram extends ShaderProgram
{
    private static ShadowShaderProgram instance;

    /**
     * These stay -1 until link runs; GL ignores uniform writes to location -1.
     */
    public static int modelViewProjectionLocation = -1;
    public static int textureLocation = -1;
    public static int shadowOffsetLocation = -1;

    private ShadowShaderProgram()
    {
        super("uniform mat4 u_modelViewProjectionMatrix;\n" +
                "uniform float u_shadow_offset;\n" +
                "attribute vec4 a_position;\n" +
                "attribute vec4 a_color;\n" +
                "attribute vec2 a_textureCoordinates;\n" +
                "varying vec4 v_color;\n" +
                "varying vec2 v_textureCoordinates;\n" +
                "void main() {\n" +
                "   v_color = a_color;\n" +
                "   v_textureCoordinates = a_textureCoordinates;\n" +
                "   gl_Position = u_modelViewProjectionMatrix * a_position;\n" +
                "   gl_Position.x = gl_Position.x+u_shadow_offset;\n" +
                "   gl_Position.y = gl_Position.y-u_shadow_offset;\n" +
                "}",
                "precision lowp float;\n" +
                        "uniform sampler2D u_texture_0;\n" +
                        "varying lowp vec4 v_color;\n" +
                        "varying mediump vec2 v_textureCoordinates;\n" +
                        "void main() {\n" +
                        "lowp vec4 color = v_color;\n" +
                        "lowp vec4 mask_color = texture2D(u_texture_0, v_textureCoordinates);\n" +
                        "color.w =(1.0 - mask_color.x)*color.w;\n" +
                        "gl_FragColor = color;\n" +
                        "}");
    }

    /**
     * The program is created on first request and shared by every shadow sprite.
     */
    public static ShadowShaderProgram getInstance()
    {
        if(instance == null)
            instance = new ShadowShaderProgram();
        return instance;
    }

    @Override
    public void bind(org.andengine.opengl.util.GLState pGLState, VertexBufferObjectAttributes pVertexBufferObjectAttributes)
    {
        super.bind(pGLState, pVertexBufferObjectAttributes);
        GLES20.glUniformMatrix4fv(modelViewProjectionLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
        GLES20.glUniform1i(textureLocation, 0);
        // Resets the offset to 0.005 on each bind; a sprite can write another value while the
        // program is bound.
        GLES20.glUniform1f(shadowOffsetLocation, 0.005f);
    }

    @Override
    protected void link(org.andengine.opengl.util.GLState pGLState)
            throws ShaderProgramLinkException
    {
        // Attribute indices must be bound before linking to take effect; index 3 for texture
        // coordinates matches the vertex layout the sprites pass in.
        GLES20.glBindAttribLocation(mProgramID, 0, "a_position");
        GLES20.glBindAttribLocation(mProgramID, 1, "a_color");
        GLES20.glBindAttribLocation(mProgramID, 3, "a_textureCoordinates");

        super.link(pGLState);
        modelViewProjectionLocation = getUniformLocation("u_modelViewProjectionMatrix");
        shadowOffsetLocation =  getUniformLocation("u_shadow_offset");
        textureLocation = getUniformLocation("u_texture_0");
    }

    @Override
    public void unbind(org.andengine.opengl.util.GLState pGLState)
            throws ShaderProgramException
    {
        super.unbind(pGLState);
    }
}
