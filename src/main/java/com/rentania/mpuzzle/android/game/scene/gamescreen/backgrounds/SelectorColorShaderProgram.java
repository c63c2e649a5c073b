package com.rentania.mpuzzle.android.game.scene.gamescreen.backgrounds;

import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;

/**
 * The one shared program for the pieces selector's background: its texture tinted with the
 * vertex colour, the container colour of the chosen background. GameArea loads it with the scene.
 */
public class SelectorColorShaderProgram extends ShaderProgram {
    private static SelectorColorShaderProgram instance;

    private SelectorColorShaderProgram() {
        super("uniform mat4 " + ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX + ";\n"
                        + "attribute vec4 " + ShaderProgramConstants.ATTRIBUTE_POSITION + ";\n"
                        + "attribute vec4 " + ShaderProgramConstants.ATTRIBUTE_COLOR + ";\n"
                        + "attribute vec2 " + ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES + ";\n"
                        + "varying vec4 v_color;\n"
                        + "varying vec2 v_textureCoordinates;\n"
                        + "void main() {\n"
                        + "   v_color = " + ShaderProgramConstants.ATTRIBUTE_COLOR + ";\n"
                        + "   v_textureCoordinates = " + ShaderProgramConstants.ATTRIBUTE_TEXTURECOORDINATES + ";\n"
                        + "   gl_Position = " + ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX + " * " + ShaderProgramConstants.ATTRIBUTE_POSITION + ";\n"
                        + "}",
                "precision lowp float;\n"
                        + "uniform sampler2D u_texture_0;\n"
                        + "varying lowp vec4 v_color;\n"
                        + "varying mediump vec2 v_textureCoordinates;\n"
                        + "void main() {\n"
                        + "   gl_FragColor = v_color * texture2D(u_texture_0, v_textureCoordinates);\n"
                        + "}");
    }

    public static SelectorColorShaderProgram getInstance() {
        if (instance == null)
            instance = new SelectorColorShaderProgram();
        return instance;
    }
}
